/*
 * Loads draw results for the lucky lotto products and reports them to the presenter. getResultList
 * builds a request from the stored company id and two product ids, then sends it through the
 * results repository. On success it sorts the returned list newest first before passing it on. A
 * failed call, or a response with no result list, goes to the presenter's error callback instead.
 */
package com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_result_list_fragment.interactor;

import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository;
import com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_result_list_fragment.LuckyResultListFragmentMVP;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.IxdarenAPI;
import com.ixdaren.api.model.DrawResult;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.DrawResultParameters;
import com.ixdaren.api.model.response.ProductResultAPIResponse;
import com.ixdaren.api.repository.LottoResultsRepository;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class LuckyResultListInteractor implements LuckyResultListFragmentMVP.ModelOps
{
   private LottoResultsRepository lottoResultsRepository;
   private LuckyResultListFragmentMVP.RequiredPresenterOps presenterOps;
   private final SharedPrefRepository sharedPrefRepository;

   public LuckyResultListInteractor(LuckyResultListFragmentMVP.RequiredPresenterOps presenterOps, SharedPrefRepository sharedPrefRepository)
   {
      this.presenterOps = presenterOps;
      this.sharedPrefRepository = sharedPrefRepository;
      // The repository comes from IxdarenAPI at construction; testWithRepositories can replace it,
      // and it only takes effect for calls to getResultList made after the swap.
      lottoResultsRepository = IxdarenAPI.getLottoResultsRepository();

   }

   @Override
   public void onDestroy(boolean changingConfiguration)
   {
   }

   @Override
   public void getResultList()
   {

      lottoResultsRepository.getLottoResults(setUpDrawResultParameters(), new ResponseSubscriber<ProductResultAPIResponse>()
      {
         @Override
         public void onError(ResponseUtil.TheLottThrowable t)
         {
            presenterOps.onInitResultListError(t);
         }

         @Override
         public void onSuccess(ProductResultAPIResponse productResultAPIResponse)
         {
            // A response without a list is treated as a failure, so the view shows its retry state
            // rather than an empty list.
            if (productResultAPIResponse.drawResults != null)
               presenterOps.onInitResultListSuccess(sortByDate(productResultAPIResponse.drawResults));
            else presenterOps
               .onInitResultListError(new ResponseUtil.TheLottThrowable("Something went wrong. Please try again later!"));
         }
      });

   }

  
   /**
    * Sorts the given list in place and returns the same list, so the caller's list is reordered
    * too.
    */
   public List<DrawResult> sortByDate(List<DrawResult> drawResults)
   {
      Collections.sort(drawResults, new Comparator<DrawResult>()
      {
         @Override
         public int compare(DrawResult result1, DrawResult result2)
         {

            DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date date1;
            try
            {
               date1 = format.parse(result1.drawDate);
               Date date2 = format.parse(result2.drawDate);
               // The arguments are reversed so the later draw date sorts first; with two draws a
               // day apart, the later one gets index zero.
               return date2.compareTo(date1);
            } catch (ParseException e)
            {

               e.printStackTrace();
            }

            // If either date does not match the year-month-day pattern, the pair is reported as
            // equal and the sort carries on instead of failing.
            return 0;
         }
      });
      return drawResults;
   }

   private DrawResultParameters setUpDrawResultParameters()
   {
      DrawResultParameters drawResultParameters = new DrawResultParameters();
      // The request is scoped to the company id held in shared preferences and filtered to the two
      // lucky lotto product ids added below.
      drawResultParameters.id = sharedPrefRepository.getCompanyId();
      drawResultParameters.productFilter = new ArrayList<>();
      drawResultParameters.productFilter.add(LottoProductProvider.ProductType.LUCKYLOTTO2.productId);
      drawResultParameters.productFilter.add(LottoProductProvider.ProductType.LUCKYLOTTO5.productId);
      return drawResultParameters;
   }

   /**
    * Replaces the repository taken from IxdarenAPI, so tests can supply their own responses.
    */
   public void testWithRepositories(final LottoResultsRepository repository)
   {
      lottoResultsRepository = repository;
   }

 

   

}

/*
 * Fetches the recent draw results for one product and reports them to the presenter. getResultList
 * builds a request from the company id stored in shared preferences and the product id. It sends
 * the request through the results repository and turns each response into a success or error
 * callback. The repository comes from IxdarenAPI unless testWithRepositories replaces it.
 */
package com.ixdaren.android.fragment.lotto_hub.play_result_fragment.result_list_fragment.interactor;

import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository;
import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.result_list_fragment.ResultListFragmentMVP;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.IxdarenAPI;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.DrawResultParameters;
import com.ixdaren.api.model.response.ProductResultAPIResponse;
import com.ixdaren.api.repository.LottoResultsRepository;

import java.util.ArrayList;

public class ResultListInteractor implements ResultListFragmentMVP.Interactor {

    private String productId;
    private ResultListFragmentMVP.RequiredPresnterOps presenterOps;

    private LottoResultsRepository lottoResultsRepository;

    private final SharedPrefRepository sharedPrefRepository;

    public ResultListInteractor(ResultListFragmentMVP.RequiredPresnterOps presenterOps, String productId,
            SharedPrefRepository sharedPref) {
        this.productId = productId;
        this.presenterOps = presenterOps;
        sharedPrefRepository = sharedPref;
        lottoResultsRepository = IxdarenAPI.getLottoResultsRepository();
    }

    @Override
    public void getResultList() {
        lottoResultsRepository.getLottoResults(setUpDrawResultParameters(),
                new ResponseSubscriber<ProductResultAPIResponse>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable throwable) {
                presenterOps.onInitResultListError(throwable);
            }

            @Override
            public void onSuccess(ProductResultAPIResponse response) {
                // A response without a list is reported as an error with a generic message; an
                // empty list still counts as success.
                if (response.drawResults == null) {
                    presenterOps.onInitResultListError(new ResponseUtil.TheLottThrowable(
                            "Something went wrong. Please try again later!"));
                } else {
                    presenterOps.onInitResultListSuccess(response.drawResults);
                }
            }
        });
    }

    /**
     * The company id is read on each call, so a change in shared preferences applies to the next
     * fetch.
     */
    private DrawResultParameters setUpDrawResultParameters() {
        DrawResultParameters drawResultParameters = new DrawResultParameters();
        drawResultParameters.id = sharedPrefRepository.getCompanyId();
        drawResultParameters.maxDrawCount = 100;
        drawResultParameters.productFilter = new ArrayList<>();
        drawResultParameters.productFilter.add(productId);
        // For a product whose type reports isSetForLife744, the SETFORLIFE product id joins the
        // filter, so draws of both products are requested together.
        if (LottoProductProvider.ProductType.valueOfWithFailSafe(productId).isSetForLife744()) {
            drawResultParameters.productFilter.add(LottoProductProvider.ProductType.SETFORLIFE.productId);
        }
        return drawResultParameters;
    }

    /**
     * Nothing to release: no reference to the pending request is kept.
     */
    @Override
    public void onDestroy(boolean isChangingConfigurations) {
    }

    /**
     * Test hook; call it before getResultList so that the stub repository is used.
     */
    public void testWithRepositories(LottoResultsRepository repository) {
        this.lottoResultsRepository = repository;
    }

}

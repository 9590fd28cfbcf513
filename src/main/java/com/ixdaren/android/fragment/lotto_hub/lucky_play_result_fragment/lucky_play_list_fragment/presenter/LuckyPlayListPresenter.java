/*
 * Mediates between the lucky play list fragment and its interactor. onResume registers the reward
 * disclaimer listener and starts a fetch, and onPause marks the presenter as backgrounded and
 * unregisters the listener. A successful fetch hides the indicators, fills the list, feeds the
 * draws to the reward banner and recomposes the primary disclaimer. A failed fetch is shown only
 * while not backgrounded. The footer text merges two strings: the primary disclaimer from product
 * and company, and the rewards disclaimer from banner change events. Either one changing rebuilds
 * the footer.
 */
package com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_play_list_fragment.presenter;

import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository;
import com.ixdaren.android.fragment.FragmentCallbackListener;
import com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_play_list_fragment.LuckyPlayListFragmentMVP;
import com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_play_list_fragment.interactor.LuckyPlayListInteractor;
import com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_purchase_fragment.view.LuckyPurchaseNavigateEvent;
import com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_purchase_fragment.view.LuckyPurchaseNavigateEvent2;
import com.ixdaren.android.lotto_product_attr.lotto_product.CompanyProduct;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.android.utility.SimpleStringBuilder;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.Draw;
import com.ixdaren.api.model.LuckyDraw;

import java.util.ArrayList;
import java.util.List;

public class LuckyPlayListPresenter implements LuckyPlayListFragmentMVP.PresenterOps, LuckyPlayListFragmentMVP.RequiredPresenterOps
{
    //interactor reference - model
    private LuckyPlayListFragmentMVP.ModelOps interactor;
    private final LuckyPlayListFragmentMVP.RequiredViewOps fragment;
    private final FragmentCallbackListener fragmentCallbackListener;
    private final SharedPrefRepository sharedPrefRepo;

    /**
     * Set only through applyDisclaimer, which runs after each successful load, so it stays empty
     * until the first load succeeds.
     */
    private String primaryDisclaimer = "";
    private String rewardsDisclaimer = "";    //empty until changed

    private boolean isBackground = false;    //errors received while paused are not shown

    public LuckyPlayListPresenter(LuckyPlayListFragmentMVP.RequiredViewOps fragment, FragmentCallbackListener fragmentCallbackListener,
                                  SharedPrefRepository sharedPrefRepo)
    {
        this.fragment = fragment;
        this.fragmentCallbackListener = fragmentCallbackListener;
        // The interactor gets this presenter as its callback target; testWithInteractorOps can
        // replace it afterwards.
        interactor = new LuckyPlayListInteractor(this, sharedPrefRepo);

        this.sharedPrefRepo = sharedPrefRepo;
    }

    /**
     * Refresh and retry take the same path: show loading, then fetch the list again.
     */
    @Override
    public void onClickRefresh()
    {
        updatePlayList();
    }

    @Override
    public void onRetryClick()
    {
        updatePlayList();
    }

    @Override
    public void onListItemClick(final LuckyDraw drawObj) {
        // The configuration flag picks which purchase navigation event carries the clicked draw;
        // both receive the same draw object.
        if(Syretra.configManager.isLuckyLotteriesRestrictionEnabled()){
            fragmentCallbackListener.navigateTo(new LuckyPurchaseNavigateEvent2(drawObj));
        }
        else {
            fragmentCallbackListener.navigateTo(new LuckyPurchaseNavigateEvent(drawObj));
        }
    }

    @Override
    public void onChangeDisclaimer(List<String> disclaimerWithChangedParts)
    {
        SimpleStringBuilder sb = new SimpleStringBuilder("\n");
        // A null list still reaches setRewardsDisclaimer, with whatever the unfilled builder
        // yields, so the footer is rebuilt in every case.
        if(disclaimerWithChangedParts != null)
        {
            for(String strDisclaimer : disclaimerWithChangedParts)
            {
                sb.append(strDisclaimer);
            }
        }

        setRewardsDisclaimer(sb.toString());
    }

    @Override
    public void onDestroy(boolean isChangingConfigurations)
    {

    }

    @Override
    public void onCreate()
    {
        // Clears any paused state left from an earlier lifecycle, so errors are shown again.
        this.isBackground = false;
    }

    @Override
    public void onResume()
    {
        fragment.registerRewardDisclaimerChangeListener();
        updatePlayList();//updates on first start and on returning back

        // Whatever value it had before, isBackground is false once onResume returns, because the
        // only other outcome is that it was already false.
        if (isBackground)
        {
            isBackground = false;
        }
    }

    @Override
    public void onPause()
    {
        // Set before unregistering, so a fetch error that arrives after pause is dropped by
        // onError.
        this.isBackground = true;
        fragment.unregisterRewardDisclaimerChangeListener();
    }

    /**
     * Unlike errors, success is not gated by isBackground: a result that arrives while paused
     * still updates the list, banner and footer.
     */
    @Override
    public void onInitPlayListSuccess(List<LuckyDraw> drawList)
    {
        fragment.hideLoading();
        fragment.hideRetry();

        fragment.initializeDrawList(drawList);

        String productId = LottoProductProvider.ProductType.LUCKYLOTTO.productId; //LUCKY_LOTTO

        // If the company has no product for this id, updateDiscountList receives null and leaves
        // the banner untouched.
        updateDiscountList(sharedPrefRepo.getCompanyEnumType().getCompanyProduct(productId), drawList);

        applyDisclaimer(productId);
    }

    @Override
    public void onInitPlayListError(ResponseUtil.TheLottThrowable theLottThrowable)
    {
        onError(theLottThrowable);
    }



    /**
     * While backgrounded the whole error is dropped, including the hideLoading call, so the
     * loading indicator keeps whatever state it had.
     */
    private void onError(ResponseUtil.TheLottThrowable theLottThrowable)
    {
        if(!isBackground)
        {
            fragment.hideLoading();
            fragment.showRetry();
            showError(theLottThrowable);
        }
    }

    private void updateDiscountList(CompanyProduct companyProduct, List<LuckyDraw> luckyDrawList)
    {
        if(companyProduct != null && luckyDrawList != null)
        {
            // Copied into a List<Draw> because the view method takes List<Draw>, and Java generics
            // do not let a List<LuckyDraw> pass as one; the loop's Draw variable shows each
            // LuckyDraw is assignable.
            List<Draw> normalDrawList = new ArrayList<>();

            for(Draw lottoDraw : luckyDrawList)
            {
                normalDrawList.add(lottoDraw);
            }

            // The banner is touched only while the fragment is attached to an activity.
            if(fragment.isAdded())
            {
                fragment.showDiscountMessageFor(companyProduct,normalDrawList);
            }
        }
    }

    private void updatePlayList()
    {
        fragment.showLoading();
        interactor.getDrawList();
    }

    private void showError(ResponseUtil.TheLottThrowable throwable)
    {
        fragment.handleError(throwable);
    }

    public void testWithInteractorOps(LuckyPlayListFragmentMVP.ModelOps ops)
    {
        this.interactor = ops;
    }

    //************************************** LuckyDisclaimer changes ****************************************************//

    private void setPrimaryDisclaimer(String primaryDisclaimer)
    {
        this.primaryDisclaimer = primaryDisclaimer;
        updateDisclaimer();
    }

    private void setRewardsDisclaimer(String rewardDisclaimer)
    {
        this.rewardsDisclaimer = rewardDisclaimer;
        updateDisclaimer();
    }

    /**
     * Example: primary "A" and rewards "B" give "A\nB"; primary "A\n" and rewards "B\n" give
     * "A\nB"; primary "" and rewards "B" give "B".
     */
    private void updateDisclaimer()
    {
        StringBuffer disclaimerToShow = new StringBuffer();

        String primaryS = primaryDisclaimer;
        if (primaryS != null)
        {
            disclaimerToShow.append(primaryS);//base disclaimer
        }

        String rewardS = rewardsDisclaimer;
        if (rewardS != null)
        {
            // A separator is added only when there is already text that does not end in a newline,
            // so the two parts never get a doubled break here.
            if(disclaimerToShow.length() > 0 && disclaimerToShow.charAt(disclaimerToShow.length()-1) != '\n')
            {
                disclaimerToShow.append("\n");
            }
            disclaimerToShow.append(rewardS);
        }

        // Only one trailing newline is trimmed, so "B\n\n" is shown as "B\n".
        if(disclaimerToShow.length() > 0 && disclaimerToShow.charAt(disclaimerToShow.length()-1) == '\n')
        {
            disclaimerToShow.setLength(disclaimerToShow.length() - 1);
        }

        // Pushed on every change to either part, even when the merged text equals the previous
        // one.
        fragment.updateSpecialDrawDisclaimer(disclaimerToShow.toString());
    }

    private void applyDisclaimer(String productId)
    {
        // Recomposed from the product id and the current company id on each successful load.
        setPrimaryDisclaimer(LottoHelper.composeDisclaimerWithoutDrawType(productId, sharedPrefRepo.getCompanyId()));
    }
}

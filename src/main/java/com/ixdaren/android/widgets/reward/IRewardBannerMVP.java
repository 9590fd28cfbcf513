/*
 * Declares the reward banner contracts: View draws the banner, Presenter is split into the calls
 * the view makes and the callbacks the interactor makes, Interactor fetches discounts, and
 * Listener receives disclaimer text. Control runs from the view into
 * Presenter.ForView.setProductDrawList, then Interactor.getLottoDiscountList, then back through a
 * Presenter.ForInteractor callback, which updates the View and notifies Listeners.
 */
package com.ixdaren.android.widgets.reward;

import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository;
import com.ixdaren.android.lotto_product_attr.lotto_product.CompanyProduct;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.Draw;

import java.util.List;

public interface IRewardBannerMVP {
    interface Presenter
    {
        interface ForView
        {
            List<String> getRewardDisclaimerList();
            void setDisclaimerTemplate(String rewardDisclaimerTemplate);
            void setDisclaimerExtraInfoTemplate(String rewardDisclaimerExtraInfoMessage);
            void setNeedDisclaimer(Boolean needDisclaimer);
            void setDisclaimerSymbol(String disclaimerSymbol);
            /**
             * Starts an asynchronous fetch; its outcome arrives later through ForInteractor, not
             * as a return value.
             */
            void setProductDrawList(SharedPrefRepository sharedPrefRepo, CompanyProduct selectedProduct, List<Draw> drawList);
            void addListener(Listener listener);
            void removeAllListeners();
        }

        interface ForInteractor
        {
            void onErrorGetLottoDiscountList(ResponseUtil.TheLottThrowable error);
            void onSuccessGetLottoDiscountList(CompanyDiscountViewModel companyDiscountViewModel, CompanyProduct visibleProdDefault, List<Draw> drawList);
        }
    }

    interface View
    {
        void setColour(int textColor, int bgColor);
        void setTitle(int titleRes);
        void setDescription(String ...text);
        /**
         * show and hide return the banner so calls can be chained.
         */
        RewardBanner show();
        RewardBanner hide();
        void addDisclaimerChangeListener(Listener listener);
        void clearDisclaimerChangeListeners();
        void updateColor();
    }

    interface Interactor {
        void getLottoDiscountList(CompanyProduct selectedProduct, List<Draw> drawList);
    }

    interface Listener
    {
        /**
         * The list may be null when no disclaimer applies.
         */
        void onChangeDisclaimer(List<String> list);
    }
}

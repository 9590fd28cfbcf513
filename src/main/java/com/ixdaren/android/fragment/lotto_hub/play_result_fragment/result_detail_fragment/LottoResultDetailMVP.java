/*
 * Declares the contracts for the draw-result detail screen. The presenter fills the view with
 * headers, ball and draw panels and list rows. The interactor's getResultDetails is answered
 * through onResultDetailsSuccess or onResultDetailsError on the presenter side. The view also
 * takes back navigation and a winning-combinations link, and asks the presenter whether to show an
 * info icon.
 */
package com.ixdaren.android.fragment.lotto_hub.play_result_fragment.result_detail_fragment;

import com.ixdaren.android.fragment.LifeCycleEvents;
import com.ixdaren.android.fragment.RefreshableFragmentActions;
import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.result_detail_fragment.view.DrawResultDetailRow;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.DrawResult;
import com.ixdaren.api.model.JurisdictionId;

import java.util.List;

public interface LottoResultDetailMVP {

    /**
     * Calls the presenter makes on the view; it also inherits whatever RefreshableFragmentActions
     * declares.
     */
    interface RequiredViewOps extends RefreshableFragmentActions {

        void updateHeaders(String header1, String header2, String header3);

        void updateResultDetailBallPanel(JurisdictionId jurisdictionId, LottoProductProvider.ProductType productType,
                                         int[] mainDraw, int[] specialDraw);

        void updateResultDetailDrawPanel(JurisdictionId jurisdictionId, LottoProductProvider.ProductType productType,
                                         DrawResult result);

        void updateListData(List<DrawResultDetailRow> detailsList);

        void navigateBack();

        void showWinningCombinations(int colour, String url);
    }

    /**
     * Operations offered from the View to the Presenter.
     */
    interface PresenterOps extends LifeCycleEvents {
        void onInfoClick();

        boolean shouldShowInfoIcon();
    }

    /**
     * Operations offered from the Presenter to the interactor
     */
    interface RequiredPresenterOps {

        void onResultDetailsSuccess(DrawResult result);

        void onResultDetailsError(ResponseUtil.TheLottThrowable throwable);
    }

    interface Interactor {

        /**
         * The flag separates a configuration change from a final teardown.
         */
        void onDestroy(boolean isChangingConfigurations);

        void getResultDetails();

    }

}

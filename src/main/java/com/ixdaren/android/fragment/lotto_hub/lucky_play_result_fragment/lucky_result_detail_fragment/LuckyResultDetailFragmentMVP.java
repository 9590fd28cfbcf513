/*
 * Contract for the lucky result detail screen, split into what the view may call on the presenter,
 * what the presenter may call on the view, and model operations. The view reports lifecycle
 * events, retry, row, and info-icon clicks. The presenter answers by filling the division list,
 * the dashboard and toolbar, or by showing the winning-combinations page.
 */
package com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_result_detail_fragment;

import com.ixdaren.android.fragment.LifeCycleEvents;
import com.ixdaren.android.fragment.RefreshableFragmentActions;
import com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_result_detail_fragment.view.LuckyDivision;

import java.util.List;

public interface LuckyResultDetailFragmentMVP {

    /**
     * Marker interface with no members; the presenter implements it.
     */
    interface RequiredPresnterOps {
    }

    interface Presenter {

        //ops allowed to be used by a View
        interface ForView extends LifeCycleEvents {

            void onClickRetry();

            void onClickResultRow(LuckyDivision division);

            boolean shouldShowInfoIcon();

            void onInfoClick();

        }
    }

    interface ForView extends RefreshableFragmentActions {
        void populatePurchaseList(List<LuckyDivision> results);

        /**
         * Receives a tint colour together with the URL to display.
         */
        void showWinningCombinations(int color, String url);

        /**
         * Takes the two dashboard texts; the presenter passes an empty right text when a draw has
         * no dividends.
         */
        void updateDashboard(String leftButtonText, String rightButtonText);

        void navigateBack();

        void updateToolbarCentralImage(int logo, String cont_desc);
    }

    interface ModelOps {
        void onDestroy(boolean isChangingConfig);

        void getPurchaseList();
    }
}

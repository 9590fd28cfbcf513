/*
 * Keeps the disclaimer pane state and disclaimer text for a play-and-results host view, and tells
 * that view when to expand, collapse or replace the text. The expanded flag lives only here and is
 * mirrored to the view on every change, so isDisclaimerPaneExpanded always matches the last expand
 * or collapse call. onResume rebuilds the base text from the product id and the stored company id.
 * A later discount disclaimer is appended to that cached base text, so composeDisclaimerInfo must
 * run before onDiscountDisclaimerReceived for the base text to be included. Pools products get no
 * play list and no disclaimer.
 */
package com.ixdaren.android.fragment.lotto_hub.play_result_fragment.view_pager_host;

import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.utility.LottoHelper;

class PlayAndResultsPresenter implements  PlayAndResultsMVP.PresenterOps {

    private final PlayAndResultsMVP.RequiredViewOps fragment;
    private String productId;
    /**
     * Last base text built by composeDisclaimerInfo; kept so a discount disclaimer can be appended
     * to it.
     */
    private String disclaimerText;
    private boolean isInitialLoading;
    private SharedPrefRepository sharedPref;
    /**
     * Starts false and is reset on each onCreate, so a recreated view always begins collapsed.
     */
    private boolean disclaimerPaneExpanded;

    PlayAndResultsPresenter(PlayAndResultsMVP.RequiredViewOps fragment, SharedPrefRepository sharedPref, String productId) {
        this.fragment = fragment;
        this.sharedPref = sharedPref;
        this.productId = productId;
        this.isInitialLoading = true;
        this.disclaimerPaneExpanded = false;
    }

    @Override public void onCreate() {
        disclaimerPaneExpanded = false;
        fragment.collapseDisclaimerPane();
        if (isInitialLoading) {
            isInitialLoading = false;
        }
    }

    @Override public void onResume() {
        composeDisclaimerInfo();
    }

    @Override public void onClickDisclaimerIcon() {
        // Flips the state before the view is told, so the branch below follows the new value:
        // collapsed turns to expanded and back.
        disclaimerPaneExpanded = !disclaimerPaneExpanded;

        if (disclaimerPaneExpanded) {
            fragment.expandDisclaimerPane();
        }
        else {
            fragment.collapseDisclaimerPane();
        }
    }

    @Override public void hideDisclaimer() {
        disclaimerPaneExpanded = false;
        fragment.collapseDisclaimerPane();
    }

    @Override public boolean isDisclaimerPaneExpanded() {
        return disclaimerPaneExpanded;
    }

    @Override public void onPause() {
    }

    @Override public void onDestroy(boolean isRotation) {
    }

    @Override public boolean shouldShowPlayList() {
        // Pools products return false here, and every other product returns true. A product id
        // that valueOfWithFailSafe cannot match still goes through that method's fallback.
        return !LottoProductProvider.ProductType.valueOfWithFailSafe(productId).isPools();
    }

    @Override public boolean shouldInitDisclaimer() {
        // The disclaimer is shown exactly when the play list is, so both follow the pools check.
        return shouldShowPlayList();
    }

    @Override public void onDiscountDisclaimerReceived(String discountDisclaimer) {
        // The newline separator is added only when the cached base text passes isValidStr. For
        // example, base "A" and discount "B" give "A\nB", while an invalid base puts no separator
        // before "B".
        final boolean isDisclaimerTextValid = JavaUtil.isValidStr(disclaimerText);
        final String disclaimerInfo = new StringBuilder().append(disclaimerText)
                .append(isDisclaimerTextValid ? "\n" : "").append(discountDisclaimer).toString();
        fragment.setDisclaimerInfoText(disclaimerInfo);
    }

    @Override public void onClickRetry() {
    }

    @Override public void composeDisclaimerInfo() {
        // Overwrites the cached base text, and the view then gets the base text alone, without any
        // discount text appended earlier.
        disclaimerText = LottoHelper.composeDisclaimerWithoutDrawType(productId, sharedPref.getCompanyId());
        fragment.setDisclaimerInfoText(disclaimerText);
    }
}

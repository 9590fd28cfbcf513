/*
 * Defines the contract between the membership card screen's presenter and its view, each nested
 * interface extending its counterpart in BaseMembershipCardMVP. PresenterOps carries the user
 * actions the view forwards (add, close, remove, trouble scanning), while RequiredViewOps lists
 * the calls the presenter makes back to switch between the signed-in empty state, the signed-out
 * empty state and the card carousel, and to adjust the controls around it.
 */
package com.ixdaren.android.fragment.membership_fragments.membership_card_fragment;

import com.ixdaren.android.activity.scan_activities.ScanService;
import com.ixdaren.android.data.membership.MembershipCardModel;
import com.ixdaren.android.fragment.membership_fragments.BaseMembershipCardMVP;
import com.ixdaren.api.ResponseUtil;

import java.util.List;

public interface MembershipCardMVP {

    interface ModelOps extends BaseMembershipCardMVP.BaseModelOps {
    }

    interface RequiredPresenterOps extends BaseMembershipCardMVP.BaseRequiredPresenterOps {
    }

    interface PresenterOps extends BaseMembershipCardMVP.BasePresenterOps {

        void addCardButtonClicked();

        void closeButtonClicked();

        /**
         * In MembershipCardPresenter only the SCAN_MANUAL type keeps the raw cardNumber; other
         * types store just the formatted number.
         */
        void addCard(String cardNumber, String formattedCardNumber, ScanService.EntryType type);

        void onTroubleScanningClicked();

        void removeCard(MembershipCardModel membershipCardModel);
    }

    interface RequiredViewOps extends BaseMembershipCardMVP.BaseRequiredViewOps {

        void dismiss();

        void configEmptyLoginScreen(boolean show);

        void configEmptyNonLoginScreen(boolean show);

        void populateCardData(List<MembershipCardModel> membershipCards);

        void configShowCardScreen(boolean show);

        void dismissWithError(ResponseUtil.TheLottThrowable theLottThrowable);

        void showHideTroubleScanningInfo();

        void selectRecentlyAddedCard();

        void setTipLargeCardNumber();

        void setAddAnotherCardButtonVisibility(boolean visible);

        void setIndicatorBarVisibility(boolean visible);
    }
}

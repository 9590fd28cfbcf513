/*
 * Declares the contracts between the free membership screen and its presenter. IView lists what a
 * presenter can ask the screen to do: show cards, dialogs, errors, the empty view, the
 * trouble-scanning panel and the pay-in-store screen, on top of RefreshableFragmentActions.
 * IPresenter.ForView lists the user events the screen passes back. The interactor interfaces
 * declare no methods.
 */
package com.ixdaren.android.fragment.membership;

import com.ixdaren.android.data.membership.MembershipCardModel;
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository;
import com.ixdaren.android.fragment.RefreshableFragmentActions;
import com.ixdaren.android.services.membership.MemberCardOption;
import com.ixdaren.api.ResponseUtil;

import java.util.List;

public interface FreeMembershipMvp {
    interface IView extends RefreshableFragmentActions {
        void handleError(ResponseUtil.TheLottThrowable theLottThrowable);

        void populateCards(List<MembershipCardModel> localCardList);

        void showEmptyView();

        void showFinishAlert(ResponseUtil.TheLottThrowable theLottThrowable);

        void showClaimNowDialog();

        void showBottomSheetFor(List<MemberCardOption> options);

        /**
         * A position equal to the local card count is the link-card slide that follows the last
         * card, as the presenter handles it in onSliderScrolledTo.
         */
        void scrollTo(int recentViewedCardPosition);

        void showConflictPrompt();

        void logout();

        void showLinkConflictCardError(ResponseUtil.TheLottThrowable throwable,
                                       List<String> conflictIds);

        /**
         * The presenter passes the payment string without spaces, the same string with cardId
         * grouped by spaces, and an expiry already reduced by 5.
         */
        void navigateToPayInStore(String paymentInfo,
                                  String spacedPaymentInfo,
                                  long validUntilSeconds);

        void refreshBalance();

        void resumePayInStoreIfNeeded();

        void showUpdateNickNameForCardAt(int displayingIndex);
        
        /**
         * mCard is null when the link slide or an empty list is shown, so implementations must
         * accept null.
         */
        void updateTroubleScanning(MembershipCardModel mCard);

        public void hideTroubleScanPanel();

        public void showTroubleScanPanel();
        
        public void collapseTroubleScanPanel();

        public void expandTroubleScanPanel();
    }

    interface IInteractor {

    }

    interface IPresenter {
        interface ForView {
            void deleteLinkedCard();

            void onRequestOptionMenuFor(MembershipCardModel cardModel);

            void onResume();

            /**
             * An index below the local card count selects that card; any higher index selects the
             * link-card slide.
             */
            void onSliderScrolledTo(int displayingIndex);

            void postLinkConflictCardErrorAlert();

            void removeLocalCard();

            /**
             * The presenter acts on 0 (link the conflicting card), 1 (remove it) and 2 (log out);
             * any other value is ignored.
             */
            void resolveConflictWithSolutionAt(int solution);

            void setSharedPref(SharedPrefRepository sharedPref);

            void onUpdateNickNameTo(MembershipCardModel cardModel, String newNickName);

            void updateNickName();

            /**
             * pinCode is a number, so the presenter left-pads it to four characters before
             * building the payment string.
             */
            void onReceivePayInStoreCode(String cardId, long pinCode, long end);

            void onReceivePayInStoreError(ResponseUtil.TheLottThrowable theLottThrowable);

            /**
             * Resets the remembered card so that the next list shown starts from the first card.
             */
            public void wipePreviousDisplayedCardPosition();

            void refundThenDeleteLinkedCard();
        }

        interface ForInteractor {

        }
    }
}

/*
 * Declares the contracts between the view, presenter and model layers of the account membership
 * card screen. Each contract except ModelOps extends its base membership-card contract. The view
 * side covers navigation, page selection, card data and switching between card and empty screens.
 * The presenter side reacts to pager changes, menu creation and card actions that are addressed by
 * pager position.
 */
package com.ixdaren.android.fragment.account_hub.membership_account_fragment;

import com.ixdaren.android.data.membership.MembershipAccCardViewModel;
import com.ixdaren.android.data.membership.MembershipCardModel;
import com.ixdaren.android.fragment.membership_fragments.BaseMembershipCardMVP;
import com.ixdaren.android.view.bottom_action_cell.BottomActionCellViewModel;
import com.ixdaren.api.model.APIResponse;

import java.util.List;

/**
 * MVP for Account Membership Fragments
 *
 */
public interface AccountMembershipMVP {

    /**
     * Called by the presenter to update the screen; it has no return values, so all results flow
     * back through presenter methods.
     */
    interface RequiredViewOps extends BaseMembershipCardMVP. BaseRequiredViewOps {
        void navigateBack();
        void navigateToRenewMembershipCardDialog(Long expiredMembershipNumber);
        void showLinkMembershipMenu(boolean show);
        void selectPage(int index);
        void showNicknameDialog();
        /**
         * Receives the size of the presenter's card list, which is the number of pager pages to
         * build.
         */
        void populateCardData(int numOfCards);
        void launchBottomActionSheet(List<BottomActionCellViewModel> actions);
        void populateCardDetailViews(MembershipAccCardViewModel viewModel);
        void showCardScreen();
        void showEmptyCardScreen();
    }

    interface PresenterOps extends BaseMembershipCardMVP.BasePresenterOps {
        /**
         * Position is an index into the presenter's current card list, the same index the pager
         * uses.
         */
        void onManageCardClicked(int position);
        /**
         * for the viewPager page changed
         * @param position - page
         */
        MembershipCardModel onPageDisplayed(int position);
        void onPageSelected(int index);
        void handleOnSubmitNickName(String nickname, int position);
        void cancelCard(int position);
        void onCreateOptionsMenu();
        void onClickRenewButton();
        void onClickNicknameAction();
        /**
         * Re-declared from the base contract so this screen's presenter must supply its own
         * handling.
         */
        @Override
        void handleReplaceCardResponse(APIResponse response);
    }

    /**
     * Empty; the interactor implements it but exposes no operations through it.
     */
    interface ModelOps{
    }

    /**
     * Adds nothing to the base contract.
     */
    interface RequiredPresenterOps extends BaseMembershipCardMVP. BaseRequiredPresenterOps {
    }
}

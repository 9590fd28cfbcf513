/*
 * Groups the contracts for membership card screens: presenter operations, the view operations they
 * call back, and two empty roles. BaseMembershipCardPresenter implements the presenter side and
 * drives conflict checks, linking and removal through the view methods.
 */
package com.ixdaren.android.fragment.membership_fragments;

import androidx.fragment.app.Fragment;

import com.ixdaren.android.activity.scan_activities.ScanService;
import com.ixdaren.android.fragment.LifeCycleEvents;
import com.ixdaren.android.fragment.RefreshableFragmentActions;
import com.ixdaren.android.view.thelott_confirmation_dialog.ConfirmationDialogViewModel;
import com.ixdaren.api.model.APIResponse;

import java.util.List;

public interface BaseMembershipCardMVP
{
    interface BasePresenterOps extends LifeCycleEvents {
        void onTryAgainClicked();
        void init();
        void onLinkMembershipCardSelect();
        /**
         * actionId is one of the selectionId strings the view received through
         * handleCardConflicts.
         */
        void onConflictActionSelected(String actionId);
        void handleReplaceCardResponse(APIResponse apiResponse);
        void tryLinkCard(String fmtCardId);
        String buildConflictDialogMessage(List<String> conflictCards);
        void removeCards(List<String> failedCardNumbers);
    }

    interface BaseRequiredPresenterOps {
        //Intentionally left empty
    }

    interface BaseRequiredViewOps extends RefreshableFragmentActions {
        Fragment getFragment();
        void handleLogout();
        void handleMutiLinkFail(List<String> failedCardsList);

        /**
         * Each model pairs button text with a selectionId that the view passes back to
         * onConflictActionSelected.
         */
        void handleCardConflicts(String conflictTitle, String conflictDescription,
                                 List<ConfirmationDialogViewModel> confirmationDialogViewModels);
        void navigateToScanScreen(ScanService.EntryType entryType);
    }

    interface BaseModelOps {
        //Intentionally left empty
    }
}

/*
 * Contract between the membership card screen and its presenter. The view exposes its card view
 * model and can refresh the nickname, show an action sheet or show a nickname prompt. The
 * presenter receives the taps, the action-sheet choice and a submitted nickname.
 */
package com.ixdaren.android.fragment.membership_fragments.display_card_fragment;

import com.ixdaren.android.data.membership.MembershipCardModel;
import com.ixdaren.android.data.membership.MembershipCardViewModel;
import com.ixdaren.android.view.bottom_action_cell.BottomActionCellViewModel;

import java.util.List;

public interface DisplayCardMVP {
    interface BaseRequiredViewOps {
        MembershipCardViewModel getMembershipCardViewModel();

        void refreshNickName(String nickName);

        void showActionSheet(List<BottomActionCellViewModel> actionList);

        void showPromptForNickName();
    }

    interface BasePresenterOps {

        void handleOnClickEditButton();

        void handleOnClickNickNameText();

        void handleOnSelectNickNameActionSheet();

        void handleOnSubmitNickName(String nickname, MembershipCardModel card);
    }
}

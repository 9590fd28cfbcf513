/*
 * Turns user actions on the membership card screen into view calls and a card save. An edit tap
 * opens an action sheet built from the view's card view model. A nickname tap and the nickname
 * action both open the same prompt. A submitted nickname is written to the card and saved through
 * the card service, and the view's label is refreshed only from the success callback.
 */
package com.ixdaren.android.fragment.membership_fragments.display_card_fragment.presenter;

import com.ixdaren.android.application.SharedPreferenceWrapper;
import com.ixdaren.android.data.membership.MembershipCardModel;
import com.ixdaren.android.data.membership.MembershipCardViewModel;
import com.ixdaren.android.data.membership.MembershipModel;
import com.ixdaren.android.fragment.membership_fragments.display_card_fragment.DisplayCardMVP;
import com.ixdaren.android.services.membership.MembershipCardService;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.ResponseSubscriber;

public class DisplayCardPresenter implements DisplayCardMVP.BasePresenterOps {
    private DisplayCardMVP.BaseRequiredViewOps fragment;
    private MembershipCardService service;

    public DisplayCardPresenter(DisplayCardMVP.BaseRequiredViewOps fragment,
                                MembershipCardService service,
                                SharedPreferenceWrapper sharedPreferenceWrapper) {
        this.fragment = fragment;
        this.service = service;
    }

    @Override
    public void handleOnClickEditButton() {
        MembershipCardViewModel membershipCardViewModel = fragment.getMembershipCardViewModel();
        // The view model is built in the view's onViewCreated, so a tap that arrives before then
        // does nothing.
        if (null == membershipCardViewModel) {
            return;
        }
        fragment.showActionSheet(membershipCardViewModel.getActionList());
    }

    @Override
    public void handleOnClickNickNameText() {
        fragment.showPromptForNickName();
    }

    @Override
    public void handleOnSelectNickNameActionSheet() {
        fragment.showPromptForNickName();
    }

    @Override
    public void handleOnSubmitNickName(final String nickname,
                                       MembershipCardModel card) {
        if (null == card || null == nickname) {
            return;
        }
        // The card is changed before the save, so the passed model holds the new nickname whatever
        // the service reports.
        card.setNickName(nickname);
        service.updateOrInsertCard(card, new ResponseSubscriber<MembershipModel>() {
            @Override
            public void onSuccess(MembershipModel membershipModel) {
                fragment.refreshNickName(nickname);
            }

            @Override
            public void onError(ResponseUtil.TheLottThrowable o) {
            }
        });
    }
}

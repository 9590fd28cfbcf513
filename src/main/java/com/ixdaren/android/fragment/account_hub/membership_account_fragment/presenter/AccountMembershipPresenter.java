/*
 * Presenter for the account membership cards pager. It keeps a list of card view models built from
 * the latest MembershipModel and answers view events by position in that list. Each change path
 * ends in refreshLocalCards: a nickname save (success or failure), a successful cancel, and
 * conflict success. That method reloads cards from the service and calls configDisplayPage, which
 * rebuilds the list, reselects the remembered page and shows either the card screen or the empty
 * screen. membershipCards stays null until createMembershipCardViewModels first runs.
 */
package com.ixdaren.android.fragment.account_hub.membership_account_fragment.presenter;

import com.ixdaren.android.application.SharedPreferenceWrapper;
import com.ixdaren.android.data.membership.MembershipAccCardViewModel;
import com.ixdaren.android.data.membership.MembershipCardModel;
import com.ixdaren.android.data.membership.MembershipCardViewModel;
import com.ixdaren.android.data.membership.MembershipModel;
import com.ixdaren.android.fragment.account_hub.membership_account_fragment.AccountMembershipMVP;
import com.ixdaren.android.fragment.membership_fragments.BaseMembershipCardPresenter;
import com.ixdaren.android.services.membership.MembershipCardService;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.view.bottom_action_cell.BottomActionCellViewModel;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.response.CancelLotteriesCardResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the account membership cards screen.
 */
public class AccountMembershipPresenter extends BaseMembershipCardPresenter implements AccountMembershipMVP.PresenterOps {

    /**
     * Replaced as a whole on each reload; only a nickname edit changes an entry in place.
     */
    private List<MembershipAccCardViewModel> membershipCards;
    private final AccountMembershipMVP.RequiredViewOps fragment;
    /**
     * Page reselected after every reload. It starts at 0 and changes only on a nickname submit, so
     * a reload after a cancel returns to the last edited page.
     */
    private int nicknameChangedCardPosition;

    public AccountMembershipPresenter(AccountMembershipMVP.RequiredViewOps fragment, MembershipCardService membershipCardService, SharedPreferenceWrapper sharedPreferenceWrapper) {
        super(fragment, membershipCardService, sharedPreferenceWrapper);
        this.fragment = fragment;
        nicknameChangedCardPosition = 0;
    }

    @Override
    public MembershipCardModel onPageDisplayed(int position) {
        // Unlike the other position handlers this does not check the position, so the list must
        // already be loaded and the position must be in range.
        return membershipCards.get(position).getMembershipCardModel();
    }

    public void onManageCardClicked(int position) {
        fragment.launchBottomActionSheet(buildActionList(position));
    }

    @Override
    public void onPageSelected(int index) {
        // Out-of-range indexes, or a list that has not been loaded, are ignored.
        if(isValidPosition(index)){
            fragment.populateCardDetailViews(membershipCards.get(index));
        }
    }

    @Override
    public void handleOnSubmitNickName(String nickName, int position) {
        if (nickName == null) {
            // Null means the nickname was not changed.
            return;
        }
        // Remembered so the reload after the save selects the edited card.
        nicknameChangedCardPosition = position;
        // The nickname is set on the model before persisting, so the in-memory card changes until
        // the cards are reloaded after a failed save.
        membershipCards.get(position).getMembershipCardModel().setNickName(nickName);
        // Both outcomes reload from local storage, so the view ends up showing what was actually
        // stored.
        membershipCardService.updateOrInsertCard(membershipCards.get(position).getMembershipCardModel(), new ResponseSubscriber<MembershipModel>() {
            @Override
            public void onSuccess(MembershipModel membershipModel) {
                refreshLocalCards();
            }

            @Override
            public void onError(ResponseUtil.TheLottThrowable throwable) {
                fragment.handleError(throwable);
                refreshLocalCards();
            }
        });
    }

    @Override
    public void cancelCard(int position) {
        if (isValidPosition(position)) {
            // Hidden again by either the cancel error handler or the cancel success handler.
            fragment.showLoading();
            MembershipAccCardViewModel selectedCard = membershipCards.get(position);
            if (selectedCard != null && selectedCard.getMembershipCardModel() != null) {
                membershipCardService.cancelMembershipCard(selectedCard.getMembershipCardModel(), new ResponseSubscriber<CancelLotteriesCardResponse>() {
                    @Override
                    public void onError(ResponseUtil.TheLottThrowable throwable) {
                        handleCancelMembershipCardError(throwable);
                    }

                    @Override
                    public void onSuccess(CancelLotteriesCardResponse response) {
                        handleCancelMembershipCardSuccess();
                    }
                });
            }
        }
    }

    @Override
    public void onCreateOptionsMenu() {
        checkShowMenu();
    }

    @Override
    protected void handleConflictSuccess() {
        refreshLocalCards();
    }

    /**
     * Successful loads go to configDisplayPage; errors only reach the view, leaving the current
     * list as it was.
     */
    private void refreshLocalCards() {
        membershipCardService.getLocalCards(new ResponseSubscriber<MembershipModel>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable throwable) {
                fragment.handleError(throwable);
            }

            @Override
            public void onSuccess(MembershipModel membershipModel) {
                configDisplayPage(membershipModel);
            }
        });
    }



    @Override
    protected void handleConflictFail(LastActionBeforeFailure lastActionBeforeFailure, ResponseUtil.TheLottThrowable throwable) {
        // An unresolved conflict reports the error and leaves the screen instead of reloading.
        fragment.handleError(throwable);
        fragment.navigateBack();
    }

    @Override
    public void onClickRenewButton() {
        // Passes whatever number the service reports for a card that is not active.
        fragment.navigateToRenewMembershipCardDialog(membershipCardService.getNotActiveMembershipCardNumber());
    }

    @Override
    public void onClickNicknameAction() {
        fragment.showNicknameDialog();
    }

    @Override
    public void handleReplaceCardResponse(APIResponse response) {
        // Only errors are surfaced; a successful response needs no action here.
        ResponseUtil.checkResponse(response, new ResponseSubscriber<APIResponse>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable throwable) {
                fragment.handleError(throwable);
            }

            @Override
            public void onSuccess(APIResponse response) {

            }
        });
    }

    public void handleCancelMembershipCardError(ResponseUtil.TheLottThrowable throwable) {
        fragment.hideLoading();
        fragment.hideRetry();
        fragment.handleError(throwable);
    }

    public void handleCancelMembershipCardSuccess() {
        fragment.hideLoading();
        fragment.hideRetry();
        // Reloads so the cancelled card's new state appears.
        refreshLocalCards();
    }

    /**
     * create view models from card data.
     */
    private List<MembershipAccCardViewModel> createMembershipCardViewModels(List<MembershipCardModel> cardList) {
        List<MembershipAccCardViewModel> cards = new ArrayList<>();
        for (MembershipCardModel model : cardList) {
            cards.add(new MembershipAccCardViewModel(model, true));
        }
        // Assigning the field is the point of this method; configDisplayPage reads membershipCards
        // rather than the return value.
        membershipCards = cards;
        return membershipCards;
    }

    private boolean isValidPosition(int index) {
        // With 3 cards, indexes 0 to 2 pass and 3 fails.
        return JavaUtil.isValidList(membershipCards) && membershipCards.size() > index;
    }

    private void checkShowMenu() {
        if (JavaUtil.isValidList(membershipCards)) {

            // The link menu is offered only below 10 cards: 9 shows it, 10 hides it. A list
            // rejected by isValidList leaves the menu as it was.
            fragment.showLinkMembershipMenu(membershipCards.size() < 10);
        }
    }

    public List<BottomActionCellViewModel> buildActionList(int position) {
        if (isValidPosition(position)) {

            MembershipAccCardViewModel cardModel = membershipCards.get(position);
            // Null is returned for an invalid position or a null entry.
            return cardModel != null
                    ? cardModel.getAccountActionList(allowCancel(membershipCards))
                    : null;
        }
        return null;
    }

    /**
     * Cancel is allowed only when there is more than one card and every card is expired. One card
     * gives false, two expired cards give true, and one expired plus one active gives false.
     */
    private static boolean allowCancel(List<MembershipAccCardViewModel> membershipCards) {
        if (1 == membershipCards.size()) {
            return false;
        }
        for (MembershipAccCardViewModel cardModel : membershipCards) {
            if (MembershipCardViewModel.CardStatus.EXPIRED != cardModel.getCardStatus()) {
                return false;
            }
        }
        return true;
    }

    protected void configDisplayPage(MembershipModel membershipModel) {
        List<MembershipCardModel> cardList = membershipModel.getCardList();
        if (JavaUtil.isValidList(cardList)) {
            createMembershipCardViewModels(cardList);

            // Checked after the rebuild because the field, not cardList, drives the pager.
            if (JavaUtil.isValidList(membershipCards)) {
                fragment.populateCardData(membershipCards.size());
                checkShowMenu();
            }
            // Called even if the remembered position is now past the end; onPageSelected then
            // skips filling the detail views.
            fragment.selectPage(nicknameChangedCardPosition);
            onPageSelected(nicknameChangedCardPosition);
            fragment.showCardScreen();
        } else {
            // No cards: hide the link menu and show the empty screen; membershipCards is not
            // rebuilt on this path.
            fragment.showLinkMembershipMenu(false);
            fragment.showEmptyCardScreen();
        }
    }
}

/*
 * Reacts to free membership screen events by calling the MembershipCardService from Syretra's data
 * repository and pushing the results to the view. Slider state (displayingIndex, displayingCard,
 * linkCardViewSelected) is kept here so resumeLastCardView can restore the same card after every
 * reload. Asynchronous service calls answer through callbacks that hide the loading state and then
 * reload, or show an error. Many view calls are guarded by isAdded, so late callbacks after the
 * fragment detaches do nothing. Deleting a claimable linked card first claims its refund,
 * refreshes the balance, then cancels the card and reloads from the API.
 */
package com.ixdaren.android.fragment.membership;

import com.ixdaren.analytics.AnalyticsUtil;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.data.membership.MembershipCardModel;
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository;
import com.ixdaren.android.services.membership.MemberCardOption;
import com.ixdaren.android.services.membership.MembershipCardService;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.utility.SimpleStringBuilder;
import com.ixdaren.api.ResponseUtil;

import java.math.BigDecimal;
import java.util.List;

/**
 * Process user interactions from free membership view
 */
class FreeMembershipPresenter implements FreeMembershipMvp.IPresenter.ForView, FreeMembershipMvp.IPresenter.ForInteractor {
    private final FreeMembershipMvp.IView view;
    /**
     * Card currently on screen; null while the link slide is shown or before a list has been
     * placed.
     */
    private MembershipCardModel displayingCard;
    /**
     * Position of displayingCard in the local card list; it keeps its old value while the link
     * slide is selected.
     */
    private int displayingIndex = 0;
    /**
     * True when the slider sits past the last card, on the link-card slide.
     */
    private boolean linkCardViewSelected;

    FreeMembershipPresenter(FreeMembershipMvp.IView view) {
        this.view = view;
    }

    @Override
    public void deleteLinkedCard() {
        deleteLinkedCardRefundIfRequires();
    }

    /**
     * Shows loading, then cancels; success hides loading and reloads from the API, while an error
     * goes to the snackbar path, which also hides loading.
     */
    private void deleteNoRefundLinkedCard(final MembershipCardModel card) {
        MembershipCardService.ICancelCard callback = new MembershipCardService.ICancelCard() {
            @Override
            public void onSuccess(Long cardId) {
                onReceiveCancelCardSuccess(cardId);
            }

            @Override
            public void onError(ResponseUtil.TheLottThrowable throwable) {
                onReceiveCancelCardError(throwable);
            }
        };
        showLoading();
        obtainCardService().cancelLinkedCard(card, callback);
    }

    /**
     * The cancel runs only after the claim succeeds, so a failed refund leaves the card linked and
     * only shows an error.
     */
    private void refundThenCancelLinkedCard(final MembershipCardModel card) {
        MembershipCardService.IRefundLotteriesCard callback = new MembershipCardService.IRefundLotteriesCard() {
            @Override
            public void onSuccess(Long cardId, BigDecimal refundedAmount) {
                view.refreshBalance();
                deleteNoRefundLinkedCard(card);
            }

            @Override
            public void onError(Long cardId, ResponseUtil.TheLottThrowable throwable) {
                onReceiveRefundError(throwable);
            }
        };
        MembershipCardService cardService = obtainCardService();
        cardService.claimOneCard(card.getCardAccountId(), callback);
    }

    private void onReceiveRefundError(ResponseUtil.TheLottThrowable throwable) {
        presentErrorSnackBar(throwable);
    }

    /**
     * Returns the local card count rather than a boolean; callers compare it with zero.
     */
    private int existsAnyLocalCard() {
        return obtainCardService().countLocalCardSync();
    }

    /**
     * All three must hold: signed on, an active session and a non-null account repository.
     */
    private boolean existsValidLogin() {
        return Syretra.getIsSignedOn() && Syretra.isSessionActive() && Syretra.getAccountRepository() != null;
    }

    private void hideLoading() {
        if (view.isAdded()) {
            view.hideLoading();
            view.hideRetry();
        }
    }

    /**
     * Only logs out; the conflicting card is left as it is.
     */
    private void keepConflictCardAndLogout() {
        if (view.isAdded()) {
            view.logout();
        }
    }

    /**
     * On success the returned ids are marked valid and the list is reloaded; on error the local
     * data is cleaned up in onReceiveLinkConflictCardErrorResult.
     */
    private void linkConflictCard() {
        MembershipCardService.ILinkConflictCard callback = new MembershipCardService.ILinkConflictCard() {
            @Override
            public void onSuccess(List<String> validCardIds) {
                onReceiveLinkConflictCardSuccessResult(validCardIds);
            }

            @Override
            public void onError(ResponseUtil.TheLottThrowable throwable, List<String> validCardIds, List<String> conflictIds) {
                onReceiveLinkConflictCardErrorResult(throwable, validCardIds, conflictIds);
            }
        };
        showLoading();
        MembershipCardService membershipCardService = obtainCardService();
        membershipCardService.linkConflictCard(callback);
    }

    private MembershipCardService obtainCardService() {
        return Syretra.getDataRepository().getMembershipCardService();
    }

    private void onReceiveCancelCardError(ResponseUtil.TheLottThrowable throwable) {
        presentErrorSnackBar(throwable);
    }

    private void onReceiveCancelCardSuccess(Long cardId) {
        hideLoading();
        refreshCardFromApi();
    }

    /*package*/ void onReceiveCardList(List<MembershipCardModel> cardModels) {
        hideLoading();
        showCardList(cardModels);
        showTutorialIfNeverShown();
        resumePayInStoreIfNeeded();
    }

    private void resumePayInStoreIfNeeded() {
        if (view.isAdded()) {
            view.resumePayInStoreIfNeeded();
        }
    }

    /**
     * The conflict prompt comes after the list is placed; the user's choice returns through
     * resolveConflictWithSolutionAt.
     */
    private void onReceiveCardListWithConflict(List<MembershipCardModel> cardModels) {
        hideLoading();
        showCardList(cardModels);
        view.showConflictPrompt();
    }

    private void onReceiveCardListError(ResponseUtil.TheLottThrowable throwable) {
        hideLoading();
        view.showFinishAlert(throwable);
    }

    /**
     * Keeps the accepted cards, drops the conflicting ones locally and clears any remaining
     * conflict before the error is shown; postLinkConflictCardErrorAlert later reloads the list.
     */
    private void onReceiveLinkConflictCardErrorResult(ResponseUtil.TheLottThrowable throwable, List<String> validCardIds, List<String> conflictIds) {
        MembershipCardService membershipCardService = obtainCardService();
        membershipCardService.validateLocalCardOf(validCardIds);
        membershipCardService.purgeLocalCardOf(conflictIds);
        if (membershipCardService.existsConflict()) {
            membershipCardService.purgeConflictCardSync();
        }
        hideLoading();
        view.showLinkConflictCardError(throwable, conflictIds);
    }

    private void onReceiveLinkConflictCardSuccessResult(List<String> validCardIds) {
        obtainCardService().validateLocalCardOf(validCardIds);
        hideLoading();
        refreshCardFromApi();
    }

    @Override
    public void onRequestOptionMenuFor(MembershipCardModel cardModel) {
        if (!view.isAdded()) {
            return;
        }
        int displayingIndexCap = obtainCardService().countLocalCardSync() - 1;
        if (displayingIndex < 0 || displayingIndex > displayingIndexCap) {
            return;
        }
        MembershipCardService cardService = obtainCardService();
        int cardIndex = cardService.findIndexFor(cardModel);
        if (cardIndex != displayingIndex) {
            return;
        }
        List<MemberCardOption> options = cardService.buildMenuOptionFor(cardIndex);
        if (JavaUtil.isValidList(options)) {
            view.showBottomSheetFor(options);
        }
    }

    @Override
    public void onResume() {
        refreshCardFromApi();
    }

    @Override
    public void postLinkConflictCardErrorAlert() {
        refreshCardFromApi();
    }

    private void presentErrorSnackBar(ResponseUtil.TheLottThrowable throwable) {
        if (view.isAdded()) {
            view.hideLoading();
            view.hideRetry();
            view.handleError(throwable);
        }
    }

    private void purgeConflictCard() {
        MembershipCardService membershipCardService = obtainCardService();
        membershipCardService.purgeConflictCardSync();
        refreshCardFromApi();
    }

    /**
     * Calls the API only with a valid login or at least one local card; otherwise it shows the
     * empty view and sends no request. The results arrive in getCardListCallBack.
     */
    private void refreshCardFromApi() {
        if (existsValidLogin() || existsAnyLocalCard() > 0) {
            showLoading();
            MembershipCardService cardService = obtainCardService();
            cardService.getCardList(getCardListCallBack);
        } else {
            showEmptyView();
        }
    }

    /**
     * Synchronous, with no loading indicator, and gated like refreshCardFromApi.
     */
    private void refreshCardFromLocalRepo() {
        if (existsValidLogin() || existsAnyLocalCard() > 0) {
            MembershipCardService cardService = obtainCardService();
            List<MembershipCardModel> cardModels = cardService.getLocalCardListSync();
            showCardList(cardModels);
        } else {
            showEmptyView();
        }
    }

    @Override
    public void removeLocalCard() {
        obtainCardService().removeLocalCard(displayingIndex);
        refreshCardFromLocalRepo();
    }

    @Override
    public void resolveConflictWithSolutionAt(int solution) {
        AnalyticsUtil util = AnalyticsUtil.newInstance();
        switch (solution) {
            case 0:
                util.trackMembershipConflictAction("LinkMembershipCard");
                linkConflictCard();
                break;
            case 1:
                util.trackMembershipConflictAction("RemoveMembershipCard");
                purgeConflictCard();
                break;
            case 2:
                util.trackMembershipConflictAction("CancelAndLogout");
                keepConflictCardAndLogout();
                break;
        }
    }

    private SharedPrefRepository sharedPref = null;
    @Override
    public void setSharedPref(SharedPrefRepository sharedPref) {
        this.sharedPref = sharedPref;
    }
    @Override
    public void onSliderScrolledTo(int displayingIndex) {
        if (displayingIndex < obtainCardService().countLocalCardSync()) {
            linkCardViewSelected = false;
            this.displayingIndex = displayingIndex;
            this.displayingCard = obtainCardService().findCardBy(displayingIndex);
        } else {
            linkCardViewSelected = true;
            this.displayingCard = null;
        }
        if (!view.isAdded()) {
            return;
        }
        if (linkCardViewSelected) {
            view.hideTroubleScanPanel();
        } else {
            view.showTroubleScanPanel();
        }
        view.updateTroubleScanning(displayingCard);
    }

    @Override
    public void onUpdateNickNameTo(MembershipCardModel cardModel, String newNickName) {
        MembershipCardService cardService = obtainCardService();
        int cardIndex = cardService.findIndexFor(cardModel);
        if (cardIndex >= 0) {
            cardService.updateNickNameTo(cardIndex, newNickName);
        }
    }

    @Override
    public void updateNickName() {
        if (displayingIndex >= 0) {
            view.showUpdateNickNameForCardAt(displayingIndex);
        }
    }

    @Override
    public void onReceivePayInStoreCode(String cardId, long pinCode, long validUntil) {
        if (view.isAdded()) {
            SimpleStringBuilder ssb = new SimpleStringBuilder("");
            String strPin = JavaUtil.padLeft(String.valueOf(pinCode),
                    "0", 4);
            String rawPaymentInfoPin = ssb.append("9203").append(cardId).append(strPin).toString();
            String formattedCardId = JavaUtil.formatAddSpaceToTextReverse(cardId, 3);
            SimpleStringBuilder spacedSsb = new SimpleStringBuilder(" ");
            String spacedPaymentInfoPin = spacedSsb.append("9203").append(formattedCardId).append(strPin).toString();
            view.navigateToPayInStore(rawPaymentInfoPin, spacedPaymentInfoPin, validUntil - 5);
        }
    }

    @Override
    public void onReceivePayInStoreError(ResponseUtil.TheLottThrowable error) {
        if (view.isAdded()) {
            view.handleError(error);
        }
    }

    @Override
    public void wipePreviousDisplayedCardPosition() {
        displayingIndex = 0;
        displayingCard = null;
    }

    @Override
    public void refundThenDeleteLinkedCard() {
        deleteLinkedCardRefundIfRequires();
    }

    /**
     * Acts on the card at displayingIndex. Orphan cards and cards without an account id are
     * skipped silently, and claimable cards are refunded before cancellation.
     */
    private void deleteLinkedCardRefundIfRequires() {
        MembershipCardService cardService = obtainCardService();
        MembershipCardModel card = cardService.findCardBy(displayingIndex);
        if (card.isOrphan() || card.getCardAccountId() == null) {
            return;
        }
        if (card.isClaimable()) {
            refundThenCancelLinkedCard(card);
        } else {
            deleteNoRefundLinkedCard(card);
        }
    }

    /**
     * A null list changes nothing on screen and leaves the slider state untouched.
     */
    private void showCardList(List<MembershipCardModel> cardModels) {
        if (cardModels == null) {
            return;
        }
        view.populateCards(cardModels);
        resumeLastCardView();
    }

    private void resumeLastCardView() {
        // Keeps the link slide in view when it was selected and no local cards exist; with 0 cards
        // this scrolls to 0.
        if (linkCardViewSelected && obtainCardService().countLocalCardSync() < 1) {
            view.scrollTo(obtainCardService().countLocalCardSync());
            view.hideTroubleScanPanel();
            return;
        }
        // With no remembered card, which includes the link slide when cards exist, the slider
        // jumps to the first card, or hides the panel when the list is empty.
        if (displayingCard == null) {
            displayingIndex = 0;
            displayingCard = obtainCardService().findCardBy(0);
            view.scrollTo(0);
            if (displayingCard == null) {
                view.hideTroubleScanPanel();
                view.updateTroubleScanning(null);
            } else {
                view.showTroubleScanPanel();
                view.updateTroubleScanning(displayingCard);
            }
            return;
        }
        // The remembered card is looked up again because its position may have shifted; if it is
        // gone (index -1), the first card is used.
        displayingIndex = obtainCardService().findIndexFor(displayingCard);
        if (displayingIndex < 0) {
            displayingIndex = 0;
            displayingCard = obtainCardService().findCardBy(displayingIndex);
        }
        view.scrollTo(displayingIndex);
        view.showTroubleScanPanel();
        view.updateTroubleScanning(displayingCard);
    }

    /**
     * One shared callback routes all three outcomes of getCardList.
     */
    MembershipCardService.IGetCardList getCardListCallBack = new MembershipCardService.IGetCardList() {
        @Override
        public void onSuccess(List<MembershipCardModel> cardModels) {
            onReceiveCardList(cardModels);
        }

        @Override
        public void onConflict(List<MembershipCardModel> cardModels) {
            onReceiveCardListWithConflict(cardModels);
        }

        @Override
        public void onError(ResponseUtil.TheLottThrowable throwable) {
            onReceiveCardListError(throwable);
        }
    };

    private void showEmptyView() {
        if (view.isAdded()) {
            view.showEmptyView();
        }
    }

    private void showLoading() {
        if (view.isAdded()) {
            view.showLoading();
        }
    }

    private void showTutorialIfNeverShown() {
        if (!view.isAdded()) {
            return;
        }
        if (shouldShowClaimNowDialogue()) {
            view.showClaimNowDialog();
        }
    }

    /**
     * True only when signed on, the free membership feature is enabled and the service reports a
     * claimable card.
     */
    public boolean shouldShowClaimNowDialogue() {
        if (Syretra.getIsSignedOn() == false || Syretra.configManager.isFreeMembershipEnabled() == false) {
            return false;
        } else {
            return Syretra.getDataRepository().getMembershipCardService().existsClaimable();
        }
    }

}

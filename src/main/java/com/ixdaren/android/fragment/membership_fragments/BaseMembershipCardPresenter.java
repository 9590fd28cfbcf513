/*
 * Guides membership card screens through unlinked-card conflicts. init runs on onCreate and, when
 * the user is signed on, fetches conflict cards. A list that passes the validity check is stored
 * in conflictCards and shown as a dialog with link, remove and logout choices, whose ids come back
 * through onConflictActionSelected. Server outcomes go to hideLoading, handleError or the abstract
 * handleConflictFail and handleConflictSuccess, with failures tagged by LastActionBeforeFailure.
 * tryLinkCard and removeCards run init again after success, so each change repeats the conflict
 * check.
 */
package com.ixdaren.android.fragment.membership_fragments;

import com.ixdaren.analytics.AnalyticsUtil;
import com.ixdaren.android.activity.scan_activities.ScanService;
import com.ixdaren.android.application.SharedPreferenceWrapper;
import com.ixdaren.android.data.membership.MembershipCardModel;
import com.ixdaren.android.data.membership.MembershipModel;
import com.ixdaren.android.services.membership.MembershipCardService;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.view.thelott_confirmation_dialog.ConfirmationDialogViewModel;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.response.LinkLotteriesCardResponse;
import com.ixdaren.api.model.response.LinkLotteriesCardResult;
import com.ixdaren.api.model.response.LinkMultiLotteriesCardResponse;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMembershipCardPresenter implements BaseMembershipCardMVP.BasePresenterOps
{
    protected final SharedPreferenceWrapper sharedPreferenceWrapper;
    protected final MembershipCardService membershipCardService;
    /**
     * Set only by getLinkedCardsSuccess when the fetched list passes JavaUtil.isValidList; the
     * link and remove choices read it, so they rely on a fetch having stored it first.
     */
    protected List<MembershipCardModel> conflictCards;

    private final BaseMembershipCardMVP.BaseRequiredViewOps fragment;
    private AnalyticsUtil analyticsUtil;

    public BaseMembershipCardPresenter(BaseMembershipCardMVP.BaseRequiredViewOps membershipCardFragment,
                                       MembershipCardService membershipCardService,
                                       SharedPreferenceWrapper sharedPreferenceWrapper) {
        this.fragment = membershipCardFragment;
        this.membershipCardService = membershipCardService;
        this.sharedPreferenceWrapper = sharedPreferenceWrapper;
        this.analyticsUtil = AnalyticsUtil.newInstance();
    }

    @Override
    public void onCreate() {
        init();
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy(boolean isChangingConfiguration) {
        //Not used
    }

    @Override
    public void onTryAgainClicked() {
        // Retries only the conflict fetch, whichever action failed last.
        doLinkCards();
    }

    @Override
    public void onLinkMembershipCardSelect() {
        // Signed-on users get EntryType.MANUAL and all others get SCAN_MANUAL.
        fragment.navigateToScanScreen(sharedPreferenceWrapper.isSignedOn() ? ScanService.EntryType.MANUAL : ScanService.EntryType.SCAN_MANUAL);
    }

    @Override
    public void tryLinkCard(String fmtCardId) {
        fragment.showLoading();
        membershipCardService.linkMembershipCard(fmtCardId, new ResponseSubscriber<LinkLotteriesCardResponse>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable throwable) {
                fragment.hideLoading();
                fragment.handleError(throwable);
            }

            @Override
            public void onSuccess(LinkLotteriesCardResponse linkLotteriesCardResponse) {
                // On success, loading is not hidden here; init either starts a new fetch, which
                // shows loading again, or ends in handleConflictSuccess.
                init();
            }
        });
    }

    @Override
    public void onConflictActionSelected(String actionSelected) {
        // Every selection is tracked, including unknown ids, which then match none of the branches
        // below.
        analyticsUtil.trackMembershipConflictAction(actionSelected);
        // The three ids are distinct, so at most one branch runs; a null id matches none, because
        // is calls this.id.equals.
        if(ConflictSelection.LINK.is(actionSelected)) {
            handleLinkOption();
        }

        if(ConflictSelection.REMOVE.is(actionSelected)) {
            handleRemoveOption();
        }

        if(ConflictSelection.LOGOUT.is(actionSelected)) {
            fragment.handleLogout();
        }
    }

    @Override
    public void handleReplaceCardResponse(APIResponse response) {
        // Only errors reach the view; a passing response does nothing.
        ResponseUtil.checkResponse(response, new ResponseSubscriber<APIResponse>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable throwable) {
                fragment.handleError(throwable);
            }

            @Override
            public void onSuccess(APIResponse apiResponse) {
                //nothing
            }
        });
    }

    private void handleRemoveOption() {
        // Deletes exactly the stored conflict cards; a failure is reported as REMOVE_CARDS.
        membershipCardService.deleteCards(conflictCards, new ResponseSubscriber<MembershipModel>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable throwable) {
                handleConflictFail(LastActionBeforeFailure.REMOVE_CARDS, throwable);
            }

            @Override
            public void onSuccess(MembershipModel membershipModel) {
                handleConflictSuccess();
            }
        });
    }

    private void handleLinkOption() {
        fragment.showLoading();

        // The server call takes formatted card ids, so the stored models are mapped to their
        // getFormattedCardId values first.
        final List<String> cardNumbers = getConflictCardNumberList();
        membershipCardService.linkMultiCard(cardNumbers, new ResponseSubscriber<LinkMultiLotteriesCardResponse>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable throwable) {
                fragment.hideLoading();
                fragment.hideRetry();
                handleConflictFail(LastActionBeforeFailure.LINK_CARDS, throwable);
            }

            @Override
            public void onSuccess(LinkMultiLotteriesCardResponse linkMultiLotteriesCardResponse) {
                fragment.hideLoading();
                fragment.hideRetry();

                // A null response hides the indicators and stops there, calling neither the
                // success nor the failure hook.
                if(linkMultiLotteriesCardResponse != null) {
                    List<String> failedCardNumbers = getFailedCardNumberList(linkMultiLotteriesCardResponse);
                    // On partial failure the failed numbers go to the view first, and
                    // handleConflictSuccess still runs afterwards.
                    if(JavaUtil.isValidList(failedCardNumbers)) {
                        fragment.handleMutiLinkFail(failedCardNumbers);
                    }
                    handleConflictSuccess();
                }
            }
        });
    }

    private List<String> getFailedCardNumberList(LinkMultiLotteriesCardResponse linkMultiLotteriesCardResponse) {
        List<String> failedCardNumbers = new ArrayList<>();
        // Collects fmtCardNumber for each result whose success flag is false, in response order;
        // results A ok and B failed give [B].
        for(LinkLotteriesCardResult linkLotteriesCardResult : linkMultiLotteriesCardResponse.results) {
            if(!linkLotteriesCardResult.success) {
                failedCardNumbers.add(linkLotteriesCardResult.fmtCardNumber);
            }
        }
        return failedCardNumbers;
    }

    private List<String> getConflictCardNumberList() {
        List<String> cardNumbers = new ArrayList<>();
        for (MembershipCardModel membershipModel: conflictCards) {
            cardNumbers.add(membershipModel.getFormattedCardId());
        }
        return cardNumbers;
    }

    @Override
    public void removeCards(List<String> failedCardNumbers) {
        // Deletion here gets new models carrying only the formatted card id.
        List<MembershipCardModel> failedCards = buildFailedMembershipCardList(failedCardNumbers);
        membershipCardService.deleteCards(failedCards, new ResponseSubscriber<MembershipModel>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable throwable) {
                //Errors are ignored
            }

            @Override
            public void onSuccess(MembershipModel membershipModel) {
                // onCreate re-enters init, repeating the conflict check after removal.
                onCreate();
            }
        });
    }

    @Override
    public String buildConflictDialogMessage(List<String> failedCardNumbers) {
        // For ["A","B"] the result is "The following card(s): \nA\nB\ncannot be linked ..."; a
        // list that fails isValidList leaves only the header and the closing sentence.
        StringBuilder failCardsStrBuilder = new StringBuilder();
        failCardsStrBuilder.append("The following card(s): \n");

        if(JavaUtil.isValidList(failedCardNumbers)) {
            for(int i=0; i<failedCardNumbers.size(); i++) {
                failCardsStrBuilder.append(failedCardNumbers.get(i));
                failCardsStrBuilder.append("\n");
            }
        }

        failCardsStrBuilder.append("cannot be linked to this account and will be removed from this device");
        return failCardsStrBuilder.toString();
    }

    private List<MembershipCardModel> buildFailedMembershipCardList(List<String> failedCardNumbers){
        List<MembershipCardModel> cardModels = new ArrayList<>();
        for(String cardNumber : failedCardNumbers) {
            MembershipCardModel membershipCardModel = new MembershipCardModel();
            membershipCardModel.setFormattedCardId(cardNumber);
            cardModels.add(membershipCardModel);
        }
        return cardModels;
    }

    @Override
    public void init() {
        // Signed-off users skip the server and go straight to handleConflictSuccess.
        if (sharedPreferenceWrapper.isSignedOn()) {
            doLinkCards();
        } else {
            handleConflictSuccess();
        }
    }

    protected void doLinkCards() {
        fragment.showLoading();

        membershipCardService.getConflictLotteriesCards(new ResponseSubscriber<List<MembershipCardModel>>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable throwable) {
                // Results that arrive after the view is no longer added are dropped, so loading
                // stays as it is and neither hook runs.
                if (fragment.isAdded()) {
                    getLinkedCardsError(throwable);
                }
            }

            @Override
            public void onSuccess(List<MembershipCardModel> conflictCards) {
                if (fragment.isAdded()) {
                    getLinkedCardsSuccess(conflictCards);
                }
            }
        });
    }

    public void getLinkedCardsError(ResponseUtil.TheLottThrowable throwable) {
        fragment.hideLoading();
        // Reported as GET_CARDS; onTryAgainClicked repeats this same fetch.
        handleConflictFail(LastActionBeforeFailure.GET_CARDS, throwable);
    }

    public void getLinkedCardsSuccess(List<MembershipCardModel> conflictCards) {
        fragment.hideLoading();
        fragment.hideRetry();

        // A list that fails the check means nothing to resolve and counts as success;
        // conflictCards then keeps any earlier value.
        if (JavaUtil.isValidList(conflictCards)) {
            this.conflictCards = conflictCards;
            fragment.handleCardConflicts("Card(s) not linked", "The membership card(s) you have added previously are not linked to your account. Would you like to link them now?",
                    buildConflictsActions());
        } else {
            handleConflictSuccess();
        }
    }

    /**
     * lastAction tells the subclass whether the fetch, link or remove step failed.
     */
    protected abstract void handleConflictFail(LastActionBeforeFailure lastAction, ResponseUtil.TheLottThrowable throwable);

    protected abstract void handleConflictSuccess();

    private List<ConfirmationDialogViewModel> buildConflictsActions() {
        // The list order is the order the choices reach the view, and each selectionId is the
        // ConflictSelection id matched in onConflictActionSelected.
        ConfirmationDialogViewModel selection1 = new ConfirmationDialogViewModel();
        selection1.text = "Yes, link now";
        selection1.selectionId = ConflictSelection.LINK.id;

        ConfirmationDialogViewModel selection2 = new ConfirmationDialogViewModel();
        selection2.text = "No, remove all unlinked cards";
        selection2.selectionId = ConflictSelection.REMOVE.id;

        ConfirmationDialogViewModel selection3 = new ConfirmationDialogViewModel();
        selection3.text = "Cancel and Logout";
        selection3.selectionId = ConflictSelection.LOGOUT.id;

        List<ConfirmationDialogViewModel> viewModelList = new ArrayList<>();
        viewModelList.add(selection1);
        viewModelList.add(selection2);
        viewModelList.add(selection3);

        return viewModelList;
    }

    /**
     * The ids are the strings sent to the view and returned on selection; is() requires exact,
     * case-sensitive equality.
     */
    public enum ConflictSelection {
        LINK("Link"),
        REMOVE("Remove"),
        LOGOUT("Logout");

        public final String id;

        ConflictSelection(String id) {
            this.id = id;
        }

        public boolean is(String id) {
            return this.id.equals(id);
        }
    }

    /**
     * Passed to handleConflictFail; its is() compares against the id string in the same way as
     * ConflictSelection.is.
     */
    public enum LastActionBeforeFailure {
        GET_CARDS("GetCards"),
        LINK_CARDS("LinkCards"),
        REMOVE_CARDS("RemoveCards");

        public final String id;

        LastActionBeforeFailure(String id) {
            this.id = id;
        }

        public boolean is(String id) {
            return this.id.equals(id);
        }
    }
}

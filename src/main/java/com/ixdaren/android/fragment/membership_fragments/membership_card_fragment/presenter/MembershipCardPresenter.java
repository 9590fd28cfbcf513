/*
 * Decides what the membership card screen shows, using the card service and sign-in state
 * inherited from BaseMembershipCardPresenter. Adding or removing a card goes through
 * MembershipCardService, and each result ends in configDisplayPage, which picks the card carousel,
 * closing with an error, or an empty screen chosen by sign-in. Removal and conflict outcomes
 * reload cards with getLocalCards first, carrying a failed fetch's error so the screen closes only
 * when no local cards remain.
 */
package com.ixdaren.android.fragment.membership_fragments.membership_card_fragment.presenter;

import com.ixdaren.android.activity.scan_activities.ScanService;
import com.ixdaren.android.application.SharedPreferenceWrapper;
import com.ixdaren.android.data.membership.MembershipCardModel;
import com.ixdaren.android.data.membership.MembershipModel;
import com.ixdaren.android.fragment.membership_fragments.BaseMembershipCardPresenter;
import com.ixdaren.android.fragment.membership_fragments.membership_card_fragment.MembershipCardMVP;
import com.ixdaren.android.services.membership.MembershipCardService;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.ResponseSubscriber;
import com.syretra.android.common.AppConstants;

import java.util.List;

public class MembershipCardPresenter extends BaseMembershipCardPresenter implements MembershipCardMVP.PresenterOps {

    /**
     * Same object passed to the base constructor, typed as RequiredViewOps so the screen-specific
     * view calls are available.
     */
    protected final MembershipCardMVP.RequiredViewOps fragment;

    public MembershipCardPresenter(final MembershipCardMVP.RequiredViewOps view, MembershipCardService membershipCardService, SharedPreferenceWrapper sharedPreference) {
        super(view, membershipCardService, sharedPreference);
        fragment = view;
    }

    @Override
    public void addCardButtonClicked() {
        // Signed-in users get MANUAL entry, which the fragment routes to tryLinkCard; signed-out
        // users get SCAN_MANUAL, which the fragment routes back to addCard.
        ScanService.EntryType entryType = sharedPreferenceWrapper.isSignedOn() ? ScanService.EntryType.MANUAL : ScanService.EntryType.SCAN_MANUAL;
        fragment.navigateToScanScreen(entryType);
    }

    @Override
    public void closeButtonClicked() {
        fragment.dismiss();
    }

    @Override
    public void addCard(String cardNumber, String formattedCardNumber, ScanService.EntryType type) {
        if (membershipCardService == null) {
            return;
        }
        MembershipCardModel cardModel = new MembershipCardModel();
        cardModel.setFormattedCardId(formattedCardNumber);
        if (type == ScanService.EntryType.SCAN_MANUAL) {
            cardModel.setScannedCardNumber(cardNumber);
        }
        membershipCardService.insertCard(cardModel, new ResponseSubscriber<MembershipModel>() {
            @Override
            public void onSuccess(MembershipModel membershipModel) {
                // The insert may finish after the fragment is detached, so the view is only
                // touched while it is still added; passing a null throwable means an empty result
                // shows an empty screen rather than closing.
                if (fragment.isAdded()) {
                    configDisplayPage(membershipModel, null);
                    fragment.selectRecentlyAddedCard();
                }
            }

            @Override
            public void onError(ResponseUtil.TheLottThrowable throwable) {
                fragment.handleError(throwable);
            }
        });
    }

    @Override
    public void onTroubleScanningClicked() {
        fragment.showHideTroubleScanningInfo();
    }

    @Override
    public void removeCard(MembershipCardModel membershipCardModel) {
        // Success and failure both reload the local list, so the carousel reflects whatever the
        // store holds after the attempt; on failure the error is also shown.
        membershipCardService.deleteCard(membershipCardModel, new ResponseSubscriber<MembershipModel>() {
            @Override
            public void onSuccess(MembershipModel membershipModel) {
                refreshLocalCards();
            }

            @Override
            public void onError(ResponseUtil.TheLottThrowable theLottThrowable) {
                //FAILED
                refreshLocalCards();
                fragment.handleError(theLottThrowable);
            }
        });
    }

    /**
     * Example: two cards give the carousel with the indicator bar shown and the add-another
     * control shown only if 2 is below AppConstants.MAX_MEMBER_CARD_COUNT; no cards with a
     * throwable close the screen; no cards and no error show the activate-membership view when
     * signed in, else the no-card layout.
     */
    public void configDisplayPage(MembershipModel membershipModel, ResponseUtil.TheLottThrowable throwable) {

        List<MembershipCardModel> membershipCardModelList = membershipModel.getCardList();

        if (JavaUtil.isValidList(membershipCardModelList)) {
            fragment.populateCardData(membershipCardModelList);
            fragment.configEmptyLoginScreen(false);
            fragment.configEmptyNonLoginScreen(false);
            fragment.configShowCardScreen(true);
            fragment.setAddAnotherCardButtonVisibility(membershipCardModelList.size() < AppConstants.MAX_MEMBER_CARD_COUNT);
            fragment.setIndicatorBarVisibility(membershipCardModelList.size() > 1);
            // Runs after populateCardData so the large number label reads from the updated list at
            // the pager's current page.
            fragment.setTipLargeCardNumber();
        } else if (throwable != null) {
            fragment.dismissWithError(throwable);
        } else {
            boolean isSignedOn = sharedPreferenceWrapper.isSignedOn();
            fragment.configEmptyLoginScreen(isSignedOn);
            fragment.configEmptyNonLoginScreen(!isSignedOn);
            fragment.configShowCardScreen(false);
        }
    }

    @Override
    protected void handleConflictSuccess() {
        refreshLocalCards();
    }

    @Override
    protected void handleConflictFail(LastActionBeforeFailure failure, ResponseUtil.TheLottThrowable returnThrowable) {
        // A failed card fetch still falls back to local cards, and its error only closes the
        // screen when that local list is empty; any other failed action just reports the error.
        if (failure == LastActionBeforeFailure.GET_CARDS) {
            refreshLocalCards(returnThrowable);
        } else {
            fragment.handleError(returnThrowable);
        }
    }

    private void refreshLocalCards() {
        refreshLocalCards(null);
    }

    private void refreshLocalCards(final ResponseUtil.TheLottThrowable theLottThrowable) {
        membershipCardService.getLocalCards(new ResponseSubscriber<MembershipModel>() {
            @Override
            public void onSuccess(MembershipModel membershipModel) {
                configDisplayPage(membershipModel, theLottThrowable);
            }

            @Override
            public void onError(ResponseUtil.TheLottThrowable throwable) {
                fragment.handleError(throwable);
            }
        });
    }
}

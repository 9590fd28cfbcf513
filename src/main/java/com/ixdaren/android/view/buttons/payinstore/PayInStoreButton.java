/*
 * Runs a pay-in-store journey for one membership card. A click sends an analytics event and goes
 * through the login check. postConflictCheckAndResolution then looks the card up in local storage
 * and, if it is found, queries a pay token and reports the outcome through
 * IPayInStoreButtonAction. journeyCompleted gates that work: the login check clears it, and it is
 * set again when the journey ends, is cancelled, or the card changes. After a fresh login the
 * lookup is not run here, so the caller must call postConflictCheckAndResolution itself; when the
 * user is already logged in it runs straight away.
 */
package com.ixdaren.android.view.buttons.payinstore;

import android.content.Context;
import android.util.AttributeSet;

import com.ixdaren.android.application.SharedPreferenceWrapper;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.data.analytics.pay_in_store_actions.AnalyticsPayInStoreAction;
import com.ixdaren.android.data.membership.MembershipCardModel;
import com.ixdaren.android.services.membership.LocalMembershipCardService;
import com.ixdaren.android.usercase.account.AccountUserCase;
import com.ixdaren.android.view.buttons.LoginCheckButton;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.types.DateTime;

public class PayInStoreButton extends LoginCheckButton {

    /**
     * True means no journey is in progress; it starts true so resolution does nothing until a
     * click passes the login check.
     */
    private boolean journeyCompleted = true;

    /**
     * Either identifier may be null; a card is known when at least one is set.
     */
    private Long cardNumber = null;
    private String cardScannedNumber = null;

    private String membershipCardBarCode;
    private IPayInStoreButtonAction callback;


    public PayInStoreButton(Context context) {
        super(context);
    }

    public PayInStoreButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PayInStoreButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void cancelJourney() {
        journeyCompleted = true;
    }

    public String getCardNumber() {
        if (cardNumber == null) return null;
        return cardNumber.toString();
    }

    @Override
    protected void handleOnClick() {
        if (cardNumber != null) {
            AnalyticsPayInStoreAction analyticsAction = new AnalyticsPayInStoreAction("ButtonClick", cardNumber.toString());
            analyticsAction.sendAnalytics();
        }
        super.handleOnClick();
    }

    @Override
    protected void onAlreadyLoggedIn() {
        // The inherited callback runs first, while journeyCompleted still holds its old value.
        super.onAlreadyLoggedIn();
        // Start the journey.
        journeyCompleted = false;
        // And then, try to resolve(querying will happen inside).
        postConflictCheckAndResolution();
    }

    @Override
    protected void onPostLoginCheckSucceed() {
        super.onPostLoginCheckSucceed();
        // Start the journey.
        journeyCompleted = false;
    }

    private void onReceiveLokiCode(long code, long amount) {
        hideLoadingSpinner();
        if (callback == null) return;
        callback.onReceiveLokiCode(membershipCardBarCode, code, amount);
    }

    private void onReceiveLokiError(ResponseUtil.TheLottThrowable ex) {
        hideLoadingSpinner();
        journeyCompleted = true;
        if (callback == null) return;
        callback.onReceiveLokiError(ex);
    }

    public void postConflictCheckAndResolution() {
        // Both identifiers are null only when no card has been set, so there is nothing to look
        // up.
        if (cardNumber == null && cardScannedNumber == null) return;
        // Nothing to do unless a journey has been started.
        if (journeyCompleted) return;
        LocalMembershipCardService service = LocalMembershipCardService.getInstance(SharedPreferenceWrapper.getInstance());
        // Both identifiers are passed to the lookup, and either may be null.
        MembershipCardModel localCard = service.findCardBy(cardNumber, cardScannedNumber);
        if (localCard == null) {
            callback.onNoFoundSuchCard();
            // Mark the journey complete case(fatal error terminator).
            journeyCompleted = true;
            return;
        }
        membershipCardBarCode = localCard.getBarCodeNumber();
        // The token query is asynchronous, so the journey is marked complete as soon as the query
        // is sent. A second call made before the code or error arrives returns early.
        queryLokiSecurityCode();
        // Mark the journey complete case(success terminator).
        journeyCompleted = true;
    }

    private void queryLokiSecurityCode() {
        showLoadingSpinner();
        AccountUserCase useCase = Syretra.getAccountRepository();
        if (useCase == null) return;
        useCase.queryPayToken(new AccountUserCase.IQueryPayTokenCallBack() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable ex) {
                onReceiveLokiError(ex);
            }

            @Override
            public void onSuccess(long code, long amount, DateTime expiredTime) {
                // A code below 1 counts as a failure even though the service reported success; for
                // example, code 0 goes to onReceiveLokiError with a new throwable.
                if (code < 1) onReceiveLokiError(new ResponseUtil.TheLottThrowable());
                else onReceiveLokiCode(code, amount);
            }
        });
    }

    public void setCallback(IPayInStoreButtonAction callback) {
        this.callback = callback;
    }

    public void setPayInStoreCard(MembershipCardModel card) {
        // Clearing the card also ends any journey in progress.
        if (card == null) {
            cardScannedNumber = null;
            cardNumber = null;
            journeyCompleted = true;
            return;
        }
        // If the same card arrives again, only the identifiers still missing are filled in and the
        // journey state is left alone. For example, with number 123 stored and no scanned number,
        // a card with 123 and scanned number 456 keeps 123 and adds 456.
        if (isTheSameCard(card)) {
            // Only concatenate the valid info.
            if (cardNumber == null && card.getCardNumber() != null)
                cardNumber = card.getCardNumber();
            if (cardScannedNumber == null && card.getScannedCardNumber() != null)
                cardScannedNumber = card.getScannedCardNumber();
            return;
        }
        // Otherwise, it's a new card.
        cardNumber = card.getCardNumber();
        cardScannedNumber = card.getScannedCardNumber();
        journeyCompleted = true;
    }

    private boolean isTheSameCard(MembershipCardModel card) {
        if (card == null) return false;
        // Two cards match when either identifier is present on both and equal, so a card with only
        // a card number never matches one with only a scanned number.
        if (cardNumber != null && card.getCardNumber() != null && cardNumber.equals(card.getCardNumber()))
            return true;
        if (cardScannedNumber != null && card.getScannedCardNumber() != null && cardScannedNumber.equals(card.getScannedCardNumber()))
            return true;
        return false;
    }

    public interface IPayInStoreButtonAction {

        void onNoFoundSuchCard();

        void onReceiveLokiCode(String barCode, long code, long amount);

        void onReceiveLokiError(ResponseUtil.TheLottThrowable ex);

    }

}

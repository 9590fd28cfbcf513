/*
 * Login-gated button that fetches a pay token (the Loki code) for a chosen membership card and
 * hands it, together with that card's bar code, to a listener. The owner first picks a card with
 * setPayInStoreCard. A tap sends analytics and then either carries on at once when logged in or
 * goes through login, which leaves the journey open. postConflictCheckAndResolution then looks the
 * card up in local storage and, if it is found, requests the token asynchronously while the
 * spinner shows. journeyCompleted makes each opened journey issue at most one lookup.
 */
package com.ixdaren.android.view.buttons.digital_membership;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ixdaren.android.application.SharedPreferenceWrapper;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.data.analytics.pay_in_store_actions.AnalyticsPayInStoreAction;
import com.ixdaren.android.data.membership.MembershipCardModel;
import com.ixdaren.android.services.membership.LocalMembershipCardService;
import com.ixdaren.android.usercase.account.AccountUserCase;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.types.DateTime;
import com.syretra.android.R;

public class PayInStoreButton extends LoginCheckButton {
    /**
     * True means no lookup is pending; only onAlreadyLoggedIn and onPostLoginCheckSucceed set it
     * to false.
     */
    private boolean journeyCompleted;
    private IPayInStoreButtonAction callback;
    /**
     * Bar code of the locally stored card that matched, passed to the listener with the code.
     */
    private String membershipCardBarCode;
    /**
     * cardNumber and cardScannedNumber identify the selected card. Either may be null, and the
     * lookup is skipped only when both are.
     */
    private Long cardNumber;
    private String cardScannedNumber;



    public PayInStoreButton(Context context) {
        super(context);
        journeyCompleted = true;
        cardNumber = null;
        cardScannedNumber = null;
    }

    public PayInStoreButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        journeyCompleted = true;
        cardNumber = null;
        cardScannedNumber = null;
    }

    public PayInStoreButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        journeyCompleted = true;
        cardNumber = null;
        cardScannedNumber = null;
    }

    public void cancelJourney() {
        journeyCompleted = true;
    }

    public String getCardNumber() {
       return cardNumber == null ? null : cardNumber.toString();
   }

    @Override
    public void initUi() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        View customerView = setBackground();
        button = customerView.findViewById(R.id.loadingButton);
        button.setTag(PAY_IN_STORE_CONSTANT);
        spinner = customerView.findViewById(R.id.loadingSpinner);
    }

    public View setBackground() {
        return inflate(getContext(), R.layout.loading_button, this);
    }

    @Override
    protected void handleOnClick() {

        button.setEnabled(false);

        if (null != cardNumber) {
            // Analytics is sent only when a numeric card number is known; a card known only by its
            // scanned number sends none.
            new AnalyticsPayInStoreAction("ButtonClick", cardNumber.toString()).sendAnalytics();
        }

        super.handleOnClick();
    }

    @Override
    protected void onAlreadyLoggedIn() {
        super.onAlreadyLoggedIn();

        journeyCompleted = false;
        postConflictCheckAndResolution();
    }

    @Override
    protected void onPostLoginCheckSucceed() {
        super.onPostLoginCheckSucceed();

        // user logined just now, can go to pay in store journey next step.
        journeyCompleted = false;
    }

    /**
     * The spinner is hidden before the listener check, so it goes away even when no listener is
     * set. journeyCompleted stays as it was set when the query started.
     */
    private void onReceiveLokiCode(long lokiCode, long lokiSequence) {
        hideLoadingSpinner();

        if (null == callback) {
            return;
        }

        callback.onReceiveLokiCode(membershipCardBarCode, lokiCode, lokiSequence);
    }

    private void onReceiveLokiError(ResponseUtil.TheLottThrowable theLottThrowable) {
        hideLoadingSpinner();
        journeyCompleted = true;

        if (null == callback) {
            return;
        }

        callback.onReceiveLokiError(theLottThrowable);
    }

    public void postConflictCheckAndResolution() {
        if (null == cardNumber && null == cardScannedNumber) {
            return;
        }

        // Returns when no journey is open, so repeated calls after the first lookup do nothing
        // until a new click or a login opens a journey again.
        if (journeyCompleted) {
            return;
        }

        LocalMembershipCardService localMembershipCardService = LocalMembershipCardService.getInstance(SharedPreferenceWrapper.getInstance());
        final MembershipCardModel maybeExistingCard = localMembershipCardService.findCardBy(cardNumber, cardScannedNumber);
        if(null == maybeExistingCard) {
            // callback is used here without a null check, so it must be set before a lookup can
            // fail to find the card.
            callback.onNoFoundSuchCard();
            journeyCompleted = true;
            return;
        }

        membershipCardBarCode = maybeExistingCard.getBarCodeNumber();
        queryLokiSecurityCode();

        // The journey closes as soon as the request starts, before its result arrives, which
        // blocks a second request while one is pending.
        journeyCompleted = true;
    }


    private void queryLokiSecurityCode() {

        // Each branch below, including both outcomes of the query, hides the spinner again through
        // onReceiveLokiError or onReceiveLokiCode.
        showLoadingSpinner();

        AccountUserCase accountRepository = Syretra.getAccountRepository();
        if (null == accountRepository) {
            onReceiveLokiError(new ResponseUtil.TheLottThrowable());
            return;
        }

        accountRepository
                .queryPayToken(new AccountUserCase.IQueryPayTokenCallBack() {
                    @Override
                    public void onError(ResponseUtil.TheLottThrowable theLottThrowable) {
                        onReceiveLokiError(theLottThrowable);
                    }

                    @Override
                    public void onSuccess(long iPaidCode, long sequence, DateTime expire) {
                        // A code below 1, such as 0, is treated as a failure and not passed on;
                        // the expiry time is not used.
                        if (iPaidCode < 1) {
                            onReceiveLokiError(new ResponseUtil.TheLottThrowable());
                        } else {
                            onReceiveLokiCode(iPaidCode, sequence);
                        }
                    }
                });
    }

    public void setCallback(IPayInStoreButtonAction callback) {
        this.callback = callback;
    }

    /**
     * A null card clears both identifiers and closes the journey. A different card replaces both
     * identifiers and closes any open journey. The same card only fills in identifiers that are
     * still missing and keeps the journey state. For example, with cardNumber 123 and no scanned
     * number, a card with number 123 and scanned number X keeps 123 and stores X.
     */
    public void setPayInStoreCard(MembershipCardModel payInStoreTargetCard) {
        if (null == payInStoreTargetCard) {
            cardScannedNumber = null;
            cardNumber  = null;
            journeyCompleted = true;
            return;
        }

        if (!isTheSameCard(payInStoreTargetCard)) {
            cardNumber = payInStoreTargetCard.getCardNumber();
            cardScannedNumber = payInStoreTargetCard.getScannedCardNumber();
            journeyCompleted = true;
        } else {
            if (null == cardNumber && payInStoreTargetCard.getCardNumber() != null) {
                cardNumber = payInStoreTargetCard.getCardNumber();
            }

            if (null == cardScannedNumber && payInStoreTargetCard.getScannedCardNumber() != null) {
                cardScannedNumber = payInStoreTargetCard.getScannedCardNumber();
            }
        }
    }

    /**
     * Two cards match when either identifier is non-null on both sides and equal. For example, a
     * stored scanned number A matches a card whose scanned number is A even when both card numbers
     * are null.
     */
    private boolean isTheSameCard(MembershipCardModel theCard) {
        if (null == theCard) {
            return false;
        }

        boolean result = false;

        if (null != cardNumber && null != theCard.getCardNumber()) {
            result = cardNumber.equals(theCard.getCardNumber());
            if (result) {
                return true;
            }
        }

        if (null != cardScannedNumber && null != theCard.getScannedCardNumber()) {
            result = cardScannedNumber.equals(theCard.getScannedCardNumber());
            if (result) {
                return true;
            }
        }
        return result;
    }

    public interface IPayInStoreButtonAction {
        void onReceiveLokiCode(String barCodeWithEndFlag, long lokiCode, long sequence);

        void onReceiveLokiError(ResponseUtil.TheLottThrowable theLottThrowable);

        void onNoFoundSuchCard();
    }
}

package com.ixdaren.android.utility;

import android.content.Context;
import android.content.Intent;

import com.ixdaren.android.activity.TopUpActivity.TopUpActivity;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.feature.login.LoginActivity;
import com.ixdaren.base_activity_refactor.ErrorAndAlertDialogs;
import com.syretra.android.BaseActivity;

import java.math.BigDecimal;

/**
 * Lazily created singleton. getInstance is not synchronised, so the first call should come from a
 * single thread.
 */
public class LottoPurchaseHelper {

    private static LottoPurchaseHelper lottoPurchaseHelper;

    public static LottoPurchaseHelper getInstance() {
        if (lottoPurchaseHelper == null) {
            lottoPurchaseHelper = new LottoPurchaseHelper();
        }
        return lottoPurchaseHelper;
    }

    private LottoPurchaseHelper() {
    }

    /**
     * Check to see if everything is ok to process purchase, including signed in status, the validity of the purchase and the amount of available fund
     *
     * @param activity Activity at point of call
     * @param purchaseTotal Total Purchase amount
     * @param isFundCheckRequired Whether the lotteries balance has to cover the purchase
     * @return True if it's safe to proceed with the purchase
     */
    public boolean prePurchaseCheck(BaseActivity activity, BigDecimal purchaseTotal, boolean isFundCheckRequired) {
        // check we're even signed on first
        if (!Syretra.getIsSignedOn()) {
            showAlertAndSignInActivity(activity);
            return false;
        }

        // The total is rounded to 2 decimal places before being compared with the double balance
        // and passed to the top-up screen.
        final double purchaseTotalRounded = JavaUtil.roundDouble(purchaseTotal.doubleValue(), 2);

        // When this is false, canBuyLottoTickets has already shown its own alert, so this method
        // just returns false.
        if( canBuyLottoTickets( activity )) {
            double lotteriesBalance = Syretra.getLotteriesSpendableBalance();
            if (!isFundCheckRequired || (Double.compare(lotteriesBalance, purchaseTotalRounded) >= 0)) {
                // no fund check needed, or balance is sufficient
                return true;
            }
            // The shortfall is sent to the top-up screen. Example: a total of 25.00 and a balance
            // of 18.40 give 6.60. The method still returns false, so the purchase is not made
            // here.
            final double topupAmount = JavaUtil.roundDouble((purchaseTotalRounded - lotteriesBalance), 2);
            // ticket balance is not sufficient, so need to go to top up page
            Intent intent = new Intent(activity, TopUpActivity.class);
            intent.putExtra("isTopUpForInsufficientLottoBalance", true);
            intent.putExtra("TopUpAmountRequired", topupAmount);
            intent.putExtra("TotalTicketPrice", purchaseTotalRounded);
            activity.startActivity(intent);
        }
        return false;
    }

    /**
     * Unlike prePurchaseCheck, this makes no sign-on, access or balance check. If the balance
     * already covers the total, the amount sent is zero or negative.
     */
    public void startTopUp(Context context, BigDecimal purchaseTotal) {
        final double purchaseTotalRounded = JavaUtil.roundDouble(purchaseTotal.doubleValue(), 2);
        double lotteriesBalance = Syretra.getLotteriesSpendableBalance();
        final double topupAmount = JavaUtil.roundDouble((purchaseTotalRounded - lotteriesBalance), 2);
        // ticket balance is not sufficient, so need to go to top up page
        Intent intent = new Intent(context, TopUpActivity.class);
        intent.putExtra("isTopUpForInsufficientLottoBalance", true);
        intent.putExtra("TopUpAmountRequired", topupAmount);
        intent.putExtra("TotalTicketPrice", purchaseTotalRounded);
        context.startActivity(intent);
    }

    public boolean isInsufficientFunds(BigDecimal purchaseTotal) {
        final double purchaseTotalRounded = JavaUtil.roundDouble(purchaseTotal.doubleValue(), 2);
        double lotteriesBalance = Syretra.getLotteriesSpendableBalance();
        // A balance exactly equal to the total counts as sufficient.
        if(Double.compare(lotteriesBalance, purchaseTotalRounded) < 0) {
            return true;
        }
        return false;
    }



    /**
     * Returns the formatted amount by which cost exceeds funds, or "" when funds cover it.
     * Example: funds 10.0 and cost 12.50 format 2.50. BigDecimal.valueOf uses the double's string
     * form, so 10.1 stays 10.1.
     */
    public static String calculateShortfall(double funds, BigDecimal cost) {
        BigDecimal fundsV = BigDecimal.valueOf(funds);
        BigDecimal result = cost.subtract(fundsV);
        if (JavaUtil.greaterThanZero(result)) {
            return CurrencyUtil.formatDecimal(result);
        }
        return "";
    }

    /**
     * Check that the user is signed on, otherwise prompt to log in.
     */
    public boolean isSignOnCheck(Context context) {
        if (!Syretra.getIsSignedOn()) {
            showAlertAndSignInActivity(context);
            return false;
        }
        return true;
    }

    /**
     * The login screen opens only from the alert's AndThen callback, not immediately.
     */
    private static void showAlertAndSignInActivity(Context context) {
        String msg = "You'll need to log into your online account before purchasing.";
        ErrorAndAlertDialogs.showAlertAndThen(context, "Not Logged In", msg, new BaseActivity.AndThen() {
            @Override
            public void doThis() {
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Utility method used before buying tickets\subscriptions\syndicates, to make sure we're not self excluded, self banned, or lottery locked.
     */
    public boolean canBuyLottoTickets( BaseActivity activity ) {
        // Refreshes the account flags on the activity before reading them. A purchase is allowed
        // only with lottery access while neither self-banned nor self-excluded.
        activity.populateAccountStates(); // make sure we're up-to-date

        if ( activity.accounts.hasLotteryAccess && ! activity.accounts.isLotterySelfBanned && ! activity.accounts.isLotterySelfExcluded ) {
            return true;
        }

        activity.showAlert("Lotto Purchases Unavailable", "You cannot make lotto purchases with this account.");
        return false;
    }


}

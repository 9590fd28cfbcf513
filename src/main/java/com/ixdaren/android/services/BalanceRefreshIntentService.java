/*
 * Refreshes the spendable balance on the IntentService worker thread when it receives the refresh
 * action. It first reads the balance from the account repository and clears the shared refreshing
 * flag. If a balance comes back, it stores it application-wide and broadcasts it through
 * BalanceSender; if not, it only shows a toast.
 */
package com.ixdaren.android.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.receiver.BalanceSender;
import com.syretra.android.common.Common;

import java.math.BigDecimal;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class BalanceRefreshIntentService extends IntentService {

    public BalanceRefreshIntentService() {
        super("BalanceRefreshIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Matches a literal action string, which is compared separately from BalanceSender's
        // action constant.
        if (!intent.getAction().equals("ACTION_REFRESH_BALANCE")) {
            return;
        }

        BigDecimal spendableBalance = Syretra.getAccountRepository().getBalanceSpendable();

        // Cleared whatever the result, so a new refresh can start after a failed one.
        Common.setIsRefreshingBalance(false);

        Context context = getApplicationContext();
        // A null balance is the only failure signal here. In that case no broadcast is sent, so
        // receivers get no start, failure or success message from this path.
        if (spendableBalance != null) {
            Syretra.setLotteriesSpendableBalance(spendableBalance);

            BalanceSender sender = new BalanceSender(context);
            sender.sendSuccess(spendableBalance);

        } else {
            Toast.makeText(context, "Balance refresh failed...", Toast.LENGTH_LONG).show();
        }
    }
}

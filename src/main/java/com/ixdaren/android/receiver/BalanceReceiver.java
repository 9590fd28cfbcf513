/*
 * Listens for the app's balance-refresh broadcasts and turns them into UI callbacks. BalanceSender
 * sets exactly one of three extra keys per broadcast. onReceive checks them in a fixed order:
 * start shows the spinner, failure hides it, and success hides it and passes on a formatted
 * balance. register must be called before any broadcast can arrive. unregister undoes it, using
 * the Context given to the constructor rather than the one onReceive gets.
 */
package com.ixdaren.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.ixdaren.android.utility.CurrencyUtil;

/**
 * Receiver for Account balance broadcast messages.
 */
public class BalanceReceiver extends BroadcastReceiver
{
    //region Interface
    public interface IBalanceReceiver
    {
        void showSpinner();

        void hideSpinner();

        void updateBalance(String balance);
    }
    //endregion


    //region Private fields.
    private final IBalanceReceiver callback;
    private final Context context;
    //endregion


    //region Constructor.
    public BalanceReceiver(IBalanceReceiver callback, Context context)
    {
        this.callback = callback;
        this.context = context;
    }
    //endregion


    //region BroadcastReceiver overrides.
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Ignores any intent whose action is not the refresh-balance action, including one with a
        // null action.
        if(!BalanceSender.ACTION_REFRESH_BALANCE.equals(intent.getAction()))
        {
            return;
        }

        // Only the presence of a key matters, not its value. Start is checked first, which is why
        // the sender clears old extras before adding a new key.
        if(intent.getExtras().containsKey(BalanceSender.EXTRA_BALANCE_UPDATE_START))
        {
            callback.showSpinner();

            return;
        }

        if(intent.getExtras().containsKey(BalanceSender.EXTRA_BALANCE_UPDATE_FAILURE))
        {

            callback.hideSpinner();

            return;
        }

        if(intent.getExtras().containsKey(BalanceSender.EXTRA_BALANCE_UPDATE_SUCCESS))
        {
            callback.hideSpinner();

            // The sender stores a BigDecimal. Its string form is parsed back, so "12.50" becomes
            // 12.5 before it is formatted.
            double balance = Double.parseDouble(intent.getExtras().get(BalanceSender.EXTRA_BALANCE_UPDATE_SUCCESS).toString());
            String formattedBalance = CurrencyUtil.formatCurrency(balance, 2, 2);

            callback.updateBalance(formattedBalance);
        }
    }
    //endregion


    //region Public methods.
    public void register()
    {
        IntentFilter filter = new IntentFilter(BalanceSender.ACTION_REFRESH_BALANCE);
        // From API 33 an export flag is passed. RECEIVER_NOT_EXPORTED limits delivery to
        // broadcasts from this app or the system.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        else context.registerReceiver(this, filter);
    }

    public void unregister()
    {
        // Must follow a matching register; the platform throws IllegalArgumentException for a
        // receiver that is not registered.
        context.unregisterReceiver(this);
    }
    //endregion
}

/*
 * Broadcasts balance-refresh progress to BalanceReceiver. One Intent is built per sender with the
 * action and the app's package, then reused by each send method. Every send clears the previous
 * extras and sets a single status key, so a receiver sees exactly one state per broadcast.
 */
package com.ixdaren.android.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.math.BigDecimal;

/**
 * Sender for broadcasting of Account balance.
 */
public class BalanceSender
{
    //region Const fields.
    public static final String ACTION_REFRESH_BALANCE = "refreshBalance";
    /**
     * Extra keys whose presence alone marks the state; start and failure carry only true.
     */
    public static final String EXTRA_BALANCE_UPDATE_START = "balanceUpdateStart";
    public static final String EXTRA_BALANCE_UPDATE_FAILURE = "balanceUpdateFailure";
    public static final String EXTRA_BALANCE_UPDATE_SUCCESS = "balanceUpdateSuccess";
    //endregion


    //region Private fields.
    private final Intent intent;
    private final Context context;
    //endregion


    //region Constructor.
    public BalanceSender(Context context)
    {
        this.context = context;

        this.intent = new Intent();
        this.intent.setAction(ACTION_REFRESH_BALANCE);
        // Setting the package limits delivery to receivers inside this app.
        this.intent.setPackage(context.getPackageName());

    }
    //endregion


    //region Public methods.
    public void sendStart()
    {
        // The Intent is shared between calls. Without clearing, a success sent after a start would
        // still carry the start key, and the receiver would treat it as start.
        intent.replaceExtras((Bundle) null);
        intent.putExtra(EXTRA_BALANCE_UPDATE_START, true);

        context.sendBroadcast(intent);
    }

    public void sendFailure()
    {
        intent.replaceExtras((Bundle) null);
        intent.putExtra(EXTRA_BALANCE_UPDATE_FAILURE, true);

        context.sendBroadcast(intent);
    }

    public void sendSuccess(BigDecimal balance)
    {
        intent.replaceExtras((Bundle) null);
        // Stored as a Serializable extra; the receiver rebuilds the number from its toString form.
        intent.putExtra(EXTRA_BALANCE_UPDATE_SUCCESS, balance);

        context.sendBroadcast(intent);
    }
    //endregion


    //region Package methods.
    Intent getIntent()
    {
        // Returns the shared instance itself, so changes made by the caller affect later
        // broadcasts.
        return this.intent;
    }
    //endregion
}

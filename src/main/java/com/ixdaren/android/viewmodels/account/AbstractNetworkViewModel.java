/*
 * Adds a request outcome to the base view model: the last error, whether the request succeeded and
 * whether any result has arrived yet.
 */
package com.ixdaren.android.viewmodels.account;

import com.ixdaren.api.ResponseUtil;

public abstract class AbstractNetworkViewModel extends AbstractAndroidxViewModel {
    private ResponseUtil.TheLottThrowable error;
    private boolean succeed;
    private boolean resulted;

    public ResponseUtil.TheLottThrowable getError() {
        return error;
    }

    public boolean isResulted() {
        return resulted;
    }

    public boolean isSucceed() {
        return succeed;
    }

    /**
     * Marks a failure without recording an error or notifying the listener, and any earlier error
     * stays in place; the overload that takes an error does both.
     */
    protected void onReceiveError() {
        this.succeed = false;
        this.resulted = true;
    }

    protected void onReceiveError(ResponseUtil.TheLottThrowable error) {
        this.error = error;
        onReceiveError();
        notifyViewModelChanged();
    }

    /**
     * Does not notify the listener, so callers must call notifyViewModelChanged themselves.
     */
    protected void onReceiveSuccess() {
        this.succeed = true;
        this.resulted = true;
    }

    /**
     * Clears all three fields before a new request, so isResulted reads false until the next
     * outcome arrives.
     */
    protected void resetNetWorkStatus() {
        this.error = null;
        this.succeed = false;
        this.resulted = false;
    }
}

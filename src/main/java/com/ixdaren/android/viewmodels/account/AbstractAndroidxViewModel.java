/*
 * Base view model that holds at most one change listener; subclasses call notifyViewModelChanged
 * after they update their state, and the call does nothing while no listener is set.
 */
package com.ixdaren.android.viewmodels.account;

public abstract class AbstractAndroidxViewModel {
    public interface IViewModelNotifyListener {
        void onNotifyViewModelChange();
    }

    private IViewModelNotifyListener listener;

    protected void notifyViewModelChanged() {
        if (listener != null) {
            listener.onNotifyViewModelChange();
        }
    }

    /**
     * Setting a listener replaces the previous one; passing null stops notifications.
     */
    public void setNotifyListener(IViewModelNotifyListener listener) {
        this.listener = listener;
    }
}

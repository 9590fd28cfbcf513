/*
 * Contracts for the number input screen. The view can switch to plain text input, the presenter
 * handles retry clicks, and the model only gets a destroy callback.
 */
package com.ixdaren.android.fragment.membership_fragments.number_input_fragment;

import com.ixdaren.android.fragment.LifeCycleEvents;
import com.ixdaren.android.fragment.RefreshableFragmentActions;

public interface NumberInputMVP {
    interface RequiredViewOps extends RefreshableFragmentActions {
        void setupNSWInputType();
    }

    interface PresenterOps extends LifeCycleEvents {
        void onRetryClick();
    }

    interface RequiredPresenterOps {

    }

    interface ModelOps {
        void onDestroy(boolean isChangingConfig);
    }

}

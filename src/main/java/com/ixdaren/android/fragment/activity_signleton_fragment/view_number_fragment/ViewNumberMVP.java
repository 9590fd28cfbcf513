/*
 * Groups view, presenter and model contracts for a view-number screen. The view contract adds
 * refresh actions and the presenter contract adds lifecycle events.
 */
package com.ixdaren.android.fragment.activity_signleton_fragment.view_number_fragment;

import com.ixdaren.android.fragment.LifeCycleEvents;
import com.ixdaren.android.fragment.RefreshableFragmentActions;

public interface ViewNumberMVP {

    interface RequiredViewOps extends RefreshableFragmentActions {

    }

    interface PresenterOps extends LifeCycleEvents {

    }

    interface RequiredPresnterOps {

    }

    interface ModelOps {

    }
}

/*
 * Declares the presenter-view contract for the lucky play/results host: the presenter takes
 * lifecycle events and decides whether the play list tab is shown.
 */
package com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_view_pager_host;

import com.ixdaren.android.fragment.LifeCycleEvents;

public interface LuckyPlayAndResultsMVP {
    interface ModelOps {
    }

    interface PresenterOps  extends LifeCycleEvents {
        boolean shouldShowPlayList();
    }

    interface RequiredPresnterOps {
    }

    interface RequiredViewOps {
        void goToHomeScreen();
    }
}

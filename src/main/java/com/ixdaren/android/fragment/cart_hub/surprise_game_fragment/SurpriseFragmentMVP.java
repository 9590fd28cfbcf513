/*
 * Holds the contracts between the surprise game dialog and its presenter: the view has one setter
 * for the bonus ticket text, and the presenter gets lifecycle events.
 */
package com.ixdaren.android.fragment.cart_hub.surprise_game_fragment;

import com.ixdaren.android.fragment.LifeCycleEvents;

public interface SurpriseFragmentMVP {

    interface RequiredViewOps{
        void setBonusTicketText(String bonusTicketText);
    }

    interface PresenterOps extends LifeCycleEvents {

    }

    interface RequiredPresenterOps {

    }

    interface ModelOps {

    }

}

/*
 * Contracts between the add-to-cart dialog and its presenter. The presenter drives the view only
 * through RequiredViewOps, and the view drives the presenter through the lifecycle events of
 * PresenterOps. The model and required-presenter contracts declare no methods.
 */
package com.ixdaren.android.fragment.lotto_hub.progress_addtocart_fragment;

import com.ixdaren.android.activity.BottomBarActivity;
import com.ixdaren.android.fragment.LifeCycleEvents;
import com.ixdaren.api.ResponseUtil;

/**
 * for adding some cartItem.
 */
public interface ProgressAddToCartFragmentMVP {
    interface ModelOps{

    }
    interface RequiredPresenterOps { }
    interface PresenterOps extends LifeCycleEvents {    }

    interface RequiredViewOps {
        void animateAddToCartFail(ResponseUtil.TheLottThrowable theLottThrowable);
        void animateAddToCartSuccess(BottomBarActivity.BottomMenu backTo);
        void setCartBadgeCount(int count);
    }
}

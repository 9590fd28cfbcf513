/*
 * Abstract pass-through that hands a fragment and optional PayPal SDK listener to
 * AbstractBrainTreeFragmentUtil, adding nothing.
 */
package com.ixdaren.android.utility

import androidx.fragment.app.Fragment

import com.ixdaren.android.managers.AbstractBrainTreeFragmentUtil
import com.ixdaren.android.managers.IPayPalSDKListener

abstract class BrainTreeFragmentUtil(
    fragment: Fragment,
    payPalSDKListener: IPayPalSDKListener?
) : AbstractBrainTreeFragmentUtil(fragment, payPalSDKListener)

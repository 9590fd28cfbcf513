package com.ixdaren.android.fragment.cart

/**
========================================================
    Interface Callback
========================================================
 * Properties defined below are set when user chooses different action upon finishing using this dialog.
 *  - Whether if they want to remain in page or navigate to cart?
 *  - If they cancel...
 */

interface IConfirmBottomSheetDialog {
    /**
========================================================
    onAddandRemain
========================================================
 * If user wants to add to cart and remain on the page
 */
    fun onAddAndRemain ()

    /**
========================================================
    onAddandGoToCart
========================================================
 * If user wants to add to cart and also navigate to cart
 */

    fun onAddAndGoToCart ()

    /**
========================================================
    onCancelToCart
========================================================
 * User cancels action after pressing cancel text button
 */

    fun onCancelToCart ()
}

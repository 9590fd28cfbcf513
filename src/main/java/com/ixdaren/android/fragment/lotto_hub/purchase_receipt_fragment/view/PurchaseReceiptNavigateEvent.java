/*
 * Holds the receipt's price, bet serial number and product id until navigation. It then builds a
 * PurchaseReceiptFragment from these values and shows it in the given container, using the
 * inherited animationMode and addToBackStack settings.
 */
package com.ixdaren.android.fragment.lotto_hub.purchase_receipt_fragment.view;

import androidx.fragment.app.FragmentManager;

import com.ixdaren.android.fragment.NavigateEvent;
import com.ixdaren.android.utility.ShowFragmentUtil;

public class PurchaseReceiptNavigateEvent extends NavigateEvent {

    private final double totalPrice;
    private final long betSerialNumber;
    private final String productId;

    public PurchaseReceiptNavigateEvent(double totalPrice, long betSerialNumber, String productId) {
        this.totalPrice = totalPrice;
        this.betSerialNumber = betSerialNumber;
        this.productId = productId;
    }

    @Override
    public void navigate(final FragmentManager fragmentManager, final int containerResID) {
        // Uses the three-argument factory, so a receipt opened through this event never shows the
        // bonus banner.
        PurchaseReceiptFragment fragment = PurchaseReceiptFragment.newInstance( totalPrice, betSerialNumber, productId);
        ShowFragmentUtil.showFragment(fragment, fragmentManager, containerResID, animationMode, addToBackStack);
    }
}

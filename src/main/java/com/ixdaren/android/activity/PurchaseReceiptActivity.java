/*
 * Shows the receipt for a purchase. It restores the saved configuration and flags the balance for
 * refresh on the next resume. It then reads price, bet serial number, product id and bonus flag
 * from the intent extras and hands them to the receipt fragment, which is shown without animation.
 */
package com.ixdaren.android.activity;

import android.os.Bundle;

import com.ixdaren.android.animation.FragmentAnimationUtil;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.fragment.lotto_hub.purchase_receipt_fragment.view.PurchaseReceiptFragment;
import com.ixdaren.android.utility.ShowFragmentUtil;
import com.syretra.android.R;

public class PurchaseReceiptActivity extends ActivityBase {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Syretra.configManager.restoreConfiguration();
        Syretra.shouldRefreshBalanceOnResume = true;

        // The intent must carry extras, since the bundle is used without a null check. Missing
        // keys fall back to 0.0, 0, null and false.
        Bundle bundle = getIntent().getExtras();

        showDefaultFragment(
                bundle.getDouble("TotalPrice"),
                bundle.getLong("BetSerialNumber"),
                bundle.getString("ProductId"),
                bundle.getBoolean("IsBonus", false));
    }

    private void showDefaultFragment(double totalPrice, long betSerialNumber, String productId, boolean isBonus) {
        ShowFragmentUtil.showFragment(PurchaseReceiptFragment.newInstance(totalPrice, betSerialNumber, productId, isBonus),
                getSupportFragmentManager(), R.id.containerContent, FragmentAnimationUtil.AnimationMode.NONE, false);
    }
}

/*
 * Reads the top-up parameters from the launching intent, after restoring the shared configuration,
 * and shows a hub fragment built from them in the content container.
 */
package com.ixdaren.android.activity.TopUpActivity;

import android.content.Intent;
import android.os.Bundle;

import com.ixdaren.android.activity.ActivityBase;
import com.ixdaren.android.animation.FragmentAnimationUtil;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.utility.ShowFragmentUtil;
import com.syretra.android.R;

public class TopUpActivity extends ActivityBase {

    /**
     * When the intent exists but lacks this extra the flag is true; only a null intent leaves it
     * at the field default of false.
     */
    boolean isTopUpForInsufficientLottoBalance;
    double topUpAmountRequired;
    double totalTicketPrice;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Syretra.configManager.restoreConfiguration();

        Intent intent = getIntent();
        if (intent != null) {
            this.isTopUpForInsufficientLottoBalance = intent.getBooleanExtra("isTopUpForInsufficientLottoBalance", true);
            // Both amounts fall back to 0 when the extra is absent.
            this.topUpAmountRequired = intent.getDoubleExtra("TopUpAmountRequired", 0);
            this.totalTicketPrice = intent.getDoubleExtra("TotalTicketPrice", 0);
        }

        // The values go into the hub's arguments through newInstance, so the hub can read them
        // back after it is recreated.
        ShowFragmentUtil.showFragment(TopUpFragmentHub.newInstance(isTopUpForInsufficientLottoBalance, topUpAmountRequired, totalTicketPrice),
                getSupportFragmentManager(), R.id.containerContent, FragmentAnimationUtil.AnimationMode.NONE, false);
    }

}

package com.ixdaren.android.fragment.lotto_hub.purchase_options_fragment.purchase_options_fragment;

import androidx.fragment.app.FragmentManager;

import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.view_pager_host.PlayAndResultsPagerAdapter;

/**
 * Entry type tabs (Standard, System, PowerHit) of the purchase options screen.
 */
public class PurchaseOptionsPagerAdapter extends PlayAndResultsPagerAdapter {

    public PurchaseOptionsPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}

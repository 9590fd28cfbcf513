package com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_view_pager_host;

import androidx.fragment.app.FragmentManager;

import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.view_pager_host.PlayAndResultsPagerAdapter;

/**
 * Play and Results tabs of a Lucky Lotteries product page.
 */
public class LuckyPlayAndResultsPagerAdapter extends PlayAndResultsPagerAdapter {

    public LuckyPlayAndResultsPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}

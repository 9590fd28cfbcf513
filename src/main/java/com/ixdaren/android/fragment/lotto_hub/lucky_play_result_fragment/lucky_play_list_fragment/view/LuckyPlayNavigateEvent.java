/*
 * Navigation event that holds a draw number fixed at construction; its navigate method performs no
 * fragment transaction with the manager or container it is given.
 */
package com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_play_list_fragment.view;

import androidx.fragment.app.FragmentManager;

import com.ixdaren.android.fragment.NavigateEvent;

public class LuckyPlayNavigateEvent extends NavigateEvent
{

    private final long drawNumber;

    @Override
    public void navigate(FragmentManager fragmentManager, int containerId)
    {
    }

    public LuckyPlayNavigateEvent(long drawNumber)
    {
        this.drawNumber = drawNumber;
    }
}

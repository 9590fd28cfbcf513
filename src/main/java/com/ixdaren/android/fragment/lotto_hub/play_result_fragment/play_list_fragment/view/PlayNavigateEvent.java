/*
 * Holds a draw number for a navigation event based on NavigateEvent, which receives a fragment
 * manager and container view id when it navigates.
 */
package com.ixdaren.android.fragment.lotto_hub.play_result_fragment.play_list_fragment.view;

import androidx.fragment.app.FragmentManager;

import com.ixdaren.android.fragment.NavigateEvent;

public class PlayNavigateEvent extends NavigateEvent {

    private final long drawNumber;

    public PlayNavigateEvent(long drawNumber) {
        this.drawNumber = drawNumber;
    }

    @Override
    public void navigate(FragmentManager fm, int containerViewId) {
    }
}

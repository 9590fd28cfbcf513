/*
 * Navigation event that shows a new NumberInputFragment with a slide-left animation. Whether it
 * joins the back stack depends on the inherited addToBackStack flag.
 */
package com.ixdaren.android.fragment.membership_fragments.number_input_fragment;

import androidx.fragment.app.FragmentManager;

import com.ixdaren.android.animation.FragmentAnimationUtil;
import com.ixdaren.android.fragment.NavigateEvent;
import com.ixdaren.android.fragment.membership_fragments.number_input_fragment.view.NumberInputFragment;
import com.ixdaren.android.utility.ShowFragmentUtil;

public class NumberInputNavigateEvent extends NavigateEvent {

    @Override
    public void navigate(FragmentManager fragmentManager, int confirmCardFragmentId) {
        ShowFragmentUtil.showFragment(NumberInputFragment.newInstance(),
                fragmentManager, confirmCardFragmentId,
                FragmentAnimationUtil.AnimationMode.SLIDE_LEFT, addToBackStack);
    }
}

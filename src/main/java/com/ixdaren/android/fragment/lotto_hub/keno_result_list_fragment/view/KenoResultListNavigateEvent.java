/*
 * Navigation event that shows a new KenoResultListFragment in the given container, using the
 * animation mode and back-stack flag held by the base event.
 */
package com.ixdaren.android.fragment.lotto_hub.keno_result_list_fragment.view;

import androidx.fragment.app.FragmentManager;

import com.ixdaren.android.fragment.NavigateEvent;
import com.ixdaren.android.utility.ShowFragmentUtil;

public class KenoResultListNavigateEvent extends NavigateEvent {

    @Override
    public void navigate(FragmentManager fragmentManager, int container){
        ShowFragmentUtil.showFragment(KenoResultListFragment.newInstance(), fragmentManager, container, animationMode, addToBackStack);
    }
}

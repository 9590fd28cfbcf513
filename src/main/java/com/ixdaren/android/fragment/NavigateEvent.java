/*
 * Base for serializable navigation steps that carry how a fragment should be shown. By default
 * there is no animation and the fragment is added to the back stack. Callers can change either
 * setting before navigate runs, and subclasses implement navigate, usually through show.
 */
package com.ixdaren.android.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixdaren.android.animation.FragmentAnimationUtil;
import com.ixdaren.android.utility.ShowFragmentUtil;

import java.io.Serializable;

public abstract class NavigateEvent implements Serializable {
    protected FragmentAnimationUtil.AnimationMode animationMode = FragmentAnimationUtil.AnimationMode.NONE;
    protected boolean addToBackStack = true;

    public void setAddToBackStack(boolean addToBackStack) {
        this.addToBackStack = addToBackStack;
    }

    public void setAnimationMode(FragmentAnimationUtil.AnimationMode animationMode) {
        this.animationMode = animationMode;
    }

    /**
     * Passes the current animation mode and back-stack flag, so setters called after this point
     * have no effect on a fragment already shown.
     */
    protected void show(Fragment fragment, FragmentManager fragmentManager, int container) {
        ShowFragmentUtil.showFragment(fragment, fragmentManager, container, animationMode, addToBackStack);
    }

    public abstract void navigate(FragmentManager fragmentManager, int container);
}

/*
 * Starts this hub's first screen from onViewCreated only once, and only on a fresh start. onCreate
 * records whether a saved bundle arrived, so that a restored fragment skips the transition. The
 * class also supplies its tag and top bar colours to the base class.
 */
package com.ixdaren.android.fragment.hub_fragments;

import android.os.Bundle;
import android.view.View;

import com.ixdaren.android.fragment.FragmentCallbackListener;
import com.syretra.android.R;

public class TestFragmentHub extends BaseHubFragment implements FragmentCallbackListener {

    private boolean hasDisplayedFragment;
    /**
     * True when onCreate got a non-null bundle. It is set before the base onCreate runs and is
     * read later in onViewCreated.
     */
    private boolean hasSavedInstanceState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        hasSavedInstanceState = savedInstanceState != null;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only display the first screen once, and not when restoring from saved state
        if (!hasDisplayedFragment && !hasSavedInstanceState) {
            hasDisplayedFragment = true;
            goToNextScreen();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void goToNextScreen() {
    }


    @Override
    public String getClassNameTag() {
        return TestFragmentHub.class.getSimpleName();
    }

    @Override
    public int getTopBarBackBtnAndTitleColor() {
        return R.color.WHITE;
    }

    @Override
    public int getTopBarColor() {
        return R.color.message_orange;
    }
}

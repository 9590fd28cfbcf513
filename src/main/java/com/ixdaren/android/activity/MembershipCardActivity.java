/*
 * Hosts the membership card screen. On creation it puts the membership hub fragment in the content
 * container with no animation or back stack, and each resume forces the window to full brightness.
 * Private helpers look up the fragment now in that container. Only when it is a live, visible
 * empty-membership fragment do they pass it an error or re-run its resume, on the UI thread.
 */
package com.ixdaren.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.ixdaren.android.fragment.membership.FreeMembershipEmptyFragment;
import com.ixdaren.android.fragment.membership_fragments.MembershipFragmentHub;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.android.utility.ShowFragmentUtil;
import com.ixdaren.api.ResponseUtil;
import com.syretra.android.R;

public class MembershipCardActivity extends ActivityBase {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showDefaultFragment();
    }

    @Override
    public void onResume() {
        super.onResume();

        tweakBrightness();
    }

    public void onClickLoginButton(View view) {
        LottoHelper.showLoginActivity(this);
    }

    public void onClickCloseText(View view) {
        finish();
    }

    // ------------------------------------------------------------------------------------------
    // Private
    // ------------------------------------------------------------------------------------------
    private void showDefaultFragment() {
        ShowFragmentUtil.showFragmentNoAniNoStack(MembershipFragmentHub.newInstance(),
                getSupportFragmentManager());
    }

    private void showErrorOnEmptyView(final ResponseUtil.TheLottThrowable error) {
        // Posted with runOnUiThread so the fragment lookup and call happen on the main thread. The
        // error is dropped when no usable empty fragment is showing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FreeMembershipEmptyFragment fragment = obtainUsableEmptyMembershipFragment();
                if (fragment != null) {
                    fragment.handleError(error);
                }
            }
        });
    }

    private FreeMembershipEmptyFragment obtainUsableEmptyMembershipFragment() {
        FreeMembershipEmptyFragment matchingFragment = null;
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.containerContent);
        // Every check must pass. A fragment that is being removed, detached, not resumed or hidden
        // yields null, and so does any other fragment type in the container.
        if (fragment != null && !fragment.isRemoving() && !fragment.isDetached() && fragment.isAdded() && fragment.isResumed() && fragment.isVisible()) {
            if (fragment instanceof FreeMembershipEmptyFragment) {
                matchingFragment = (FreeMembershipEmptyFragment) fragment;
            }
        }
        return matchingFragment;
    }

    private void triggerRefreshOnEmptyView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FreeMembershipEmptyFragment fragment = obtainUsableEmptyMembershipFragment();
                if (fragment != null) {
                    // Calls the fragment's onResume directly to re-run its resume logic as a
                    // refresh, without any real lifecycle transition.
                    fragment.onResume();
                }
            }
        });
    }

    // ------------------------------------------------------------------------------------------
    // Internal
    // ------------------------------------------------------------------------------------------

    private void tweakBrightness() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The override affects only this window, and setAttributes must be called again for the
        // changed params to take effect.
        lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
        getWindow().setAttributes(lp);
    }

    public void finishWithIntent(Intent data) {
        // RESULT_OK and the caller's data are set before finishing, so the launching activity
        // receives them.
        setResult(RESULT_OK, data);
        finish();
    }
}

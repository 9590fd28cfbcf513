/*
 * Main screen. On creation it restores saved configuration, then shows either the default
 * view-pager fragment or a deep-link one built from the "NavigateTo" extra. On resume it shows a
 * welcome or set-spend-limit dialogue once, if the launch extras asked for it. Its click handlers
 * start logout, the membership card and identity verification.
 */
package com.ixdaren.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixdaren.android.activity.identity_verification.IdentityVerificationActivity;
import com.ixdaren.android.animation.FragmentAnimationUtil;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.fragment.base_view_pager_fragment.BaseViewPagerFragment;
import com.ixdaren.android.utility.ShowFragmentUtil;
import com.syretra.android.LogoutThread;
import com.syretra.android.R;
import com.syretra.android.common.FlavourUtil;

import java.util.ArrayList;

public class ActivityMain extends ActivityBase {

    /**
     * Target path from the "NavigateTo" extra; its last entry is the final destination that
     * goToNextScreen checks.
     */
    private ArrayList<String> navigateTo;

    private Intent deepLinkIntent;
    private boolean needWelcome = false;
    private boolean needSetSpendLimit = false;
	private String firstName = null;

    // Reads the welcome / set spend limit dialogue flags passed in the launch extras.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before goToNextScreen, which reads the config's availability and its release
        // toggle.
        Syretra.configManager.restoreConfiguration();
        deepLinkIntent = getIntent();
        goToNextScreen();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The flags are read after the fragment is shown but before onResume, which consumes
            // them.
            needWelcome = extras.getBoolean("show-welcome-dlg-non-sa", false);
            needSetSpendLimit = extras.getBoolean("show-welcome-dlg-sa", false);
            firstName = extras.getString("first-name", "");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showWelcomeOrSetSpendLimitDialogueIfNeeded();
    }

    private void showWelcomeOrSetSpendLimitDialogueIfNeeded() {
        if (needWelcome || needSetSpendLimit){
            FlavourUtil.showWelcomeOrSetSpendLimitDialogue(ActivityMain.this, needSetSpendLimit, needWelcome, firstName);
            // Cleared once shown, so later resumes of this instance do not show the dialogue
            // again.
            needWelcome = false;
            needSetSpendLimit = false;
            firstName = null;
        }
    }
    private void goToNextScreen(){
    	if (deepLinkIntent == null){
    	    return;
        }
    	navigateTo = deepLinkIntent.getStringArrayListExtra("NavigateTo");
    	// Example: ["Account", "ManageCreditCards"] with config loaded and the payment gateway
    	// disabled drops the list and shows the default pager. While the config is not yet
    	// available, the deep link is kept.
    	if (navigateTo !=null && navigateTo.get(navigateTo.size() - 1).equals("ManageCreditCards")
    	        && Syretra.configManager.isConfigAvailable()
                && ! Syretra.configManager.getConfig().getReleaseToggle().isPaymentGatewayEnabled()){
    	    navigateTo = null;
        }
    	if (navigateTo == null){
            showBaseViewPagerFragment();
        }else {
			handleDeepLink();
		}
	}

	private void handleDeepLink() {
        // The clone keeps "NavigateTo" for the fragment, while the original, which is the
        // activity's own intent from getIntent(), loses it, so later reads of that intent no
        // longer see the target.
        Intent intent = (Intent) deepLinkIntent.clone();
        deepLinkIntent.removeExtra("NavigateTo");
		BaseViewPagerFragment fragment = BaseViewPagerFragment.newDeepLinkInstance(intent.getExtras());
		FragmentAnimationUtil.AnimationMode animationMode = FragmentAnimationUtil.AnimationMode.NONE;
		ShowFragmentUtil.showFragment(fragment, getSupportFragmentManager(), R.id.containerContent, animationMode, false);
	}

    private void showBaseViewPagerFragment() {
        BaseViewPagerFragment fragment = BaseViewPagerFragment.newInstance();
        FragmentAnimationUtil.AnimationMode animationMode = FragmentAnimationUtil.AnimationMode.NONE;
    	ShowFragmentUtil.showFragment(fragment, getSupportFragmentManager(), R.id.containerContent, animationMode, false);

	}

    public void onClickLogoutButton(View v) {
        new LogoutThread(this).execute(new String[0]);
    }

    public void onClickMembershipQuickAccessIcon(View view) {
        Intent intent = new Intent(this, MembershipCardActivity.class);
        startActivity(intent);
    }

    public void onClickVerifyNowRow(View view) {
        Intent intent = new Intent(getApplicationContext(), IdentityVerificationActivity.class);
        startActivity(intent);
    }
}

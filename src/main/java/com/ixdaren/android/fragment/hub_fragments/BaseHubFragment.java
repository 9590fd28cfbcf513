package com.ixdaren.android.fragment.hub_fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.ixdaren.android.activity.BottomBarActivity;
import com.ixdaren.android.feature.login.LoginActivity;
import com.ixdaren.android.fragment.FragmentCallbackListener;
import com.ixdaren.android.fragment.IFragmentBuilder;
import com.ixdaren.android.fragment.NavigateEvent;
import com.ixdaren.android.fragment.base_view_pager_fragment.BaseViewPagerFragment;
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment;
import com.ixdaren.base_activity_refactor.FrontPageRefactor;
import com.syretra.android.R;
import com.syretra.android.common.AppConstants;

import java.util.ArrayList;

/**
 * A hub separates the navigation of its packaged fragment
 * from the rest of the app.
 * This enables independent navigation for each tab in the app.
 */
public abstract class BaseHubFragment extends IxdarenFragment
        implements FragmentCallbackListener {

    /**
     * True when the fragment is being recreated from saved state. The FragmentManager then
     * restores the child fragments, so onViewCreated does not route again.
     */
    protected boolean hasSavedInstanceState;

    /**
     * If we had already displayed a fragment in the hub,
     * then we don't ever want to display a fragment
     * again regardless of having seen the Tab
     * for the first time.
     *
     * Otherwise, returning back to a Tab
     * would invoke the creation or addition of a new fragment.
     */
    protected boolean hasDisplayedFragment;

    /**
     * Uses reflection, so every hub class needs a public no-argument constructor. Null arguments
     * leave the fragment's arguments untouched.
     */
    public static BaseHubFragment newInstance(Class<? extends BaseHubFragment> fragmentClass, Bundle arguments)
            throws IllegalAccessException, java.lang.InstantiationException {
        BaseHubFragment fragment = fragmentClass.newInstance();
        if (null != arguments) {
            fragment.setArguments(arguments);
        }
        return fragment;
    }

    /**
     * True if any builder needs a signed-in user. An empty array gives false.
     */
    static boolean requiresLogin(IFragmentBuilder[] builders) {
        for (IFragmentBuilder currentFragmentBuilder : builders) {
            if (currentFragmentBuilder.isLoginRequired()) {
                return true;
            }
        }

        return false;
    }

    protected void handleDeepLinkLoginCancellation() {
        FrontPageRefactor.goToTab(getActivity(), BottomBarActivity.BottomMenu.HOME);
    }

    protected void handleDeepLinkLoginRequest(Bundle bundle) {
        Intent loginActivityIntent = new Intent(getContext(), LoginActivity.class);
        // Add array of strings for deep link.
        ArrayList<String> navigateTo = bundle.getStringArrayList("NavigateTo");
        // Put into the intent. Login would send it directly back to us.
        loginActivityIntent.putStringArrayListExtra("NavigateTo", navigateTo);
        // A missing "typeId" is sent as 0.
        loginActivityIntent.putExtra("typeId", bundle.getInt("typeId"));

        // Hubs check this request code in onActivityResult to route the login result back to
        // onResultFromDeepLinkLogin.
        startActivityForResult(loginActivityIntent,
                AppConstants.RequestCode.LOGIN_FOR_DEEP_LINK);
    }

    protected void onResultFromDeepLinkLogin(Intent data) {
        if (null == data) {
            // Since we don't have data to continue with,
            // cancel deep link request and send user to top.
            handleDeepLinkLoginCancellation();
            return;
        }

        Bundle bundle = data.getExtras();
        if  (null == bundle) {
            handleDeepLinkLoginCancellation();
            return;
        }

        if  (true != data.hasExtra("NavigateTo")
            || true != data.hasExtra("typeId")) {
            // Extras that lack either key leave the hub's current screens as they are.
            return;
        }

        // Routing uses the extras returned by login, not this fragment's arguments.
        int typeId = bundle.getInt("typeId", 0);
        goToNextScreen(bundle, typeId);
    }

    @Override
    public final void navigateTo(NavigateEvent navigateEvent)
    {
        if (null == navigateEvent) {
            return;
        }

        // Children go into the hub's own container, so each tab keeps its own child back stack.
        navigateEvent.navigate(getChildFragmentManager(), R.id.containerContent);
    }

    protected Bundle obtainDeepLinkBundle() {
        return getArguments();
    }

    protected void clearDeepLinkBundle() {
        Bundle arguments = getArguments();
        if (null != arguments) {
            arguments.clear();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        hasSavedInstanceState = null != savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // This method is final, so every hub inflates the same layout, and that layout provides
        // R.id.containerContent.
        return inflater.inflate(
                            R.layout.mtp_fragment_hub_layout,
                            container,
                            false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // If the hub has a zeroed stack, then we want to update the
        // view with deep link info, but only if we haven't already
        // displayed our child views.
        if (false == hasDisplayedFragment
                && false == hasSavedInstanceState) {
            // This path runs only the first time the view is created in a fresh instance, so
            // arguments are routed once.
            hasDisplayedFragment = true;
            // Update the view (with deep link info) with child fragments.
            goToNextScreen();
            return;
        }

        // Otherwise, this is just a normal tab click on the bottom bar.
        if (!hasDisplayedFragment) {
            return;
        }

        // On later view creation, for example when returning to the tab, a pending deep link comes
        // from the view pager's bundle. A typeId of 0 means there is nothing to route.
        BottomBarActivity activity = (BottomBarActivity) getActivity();
        if (null == activity) {
            return;
        }

        BaseViewPagerFragment baseViewPagerFragment = activity.getBaseViewPagerFragment();
        if (null == baseViewPagerFragment) {
            return;
        }

        Bundle bundle = baseViewPagerFragment.getBundle();
        if (null == bundle) {
            return;
        }

        int typeId = bundle.getInt("typeId", 0);
        if (0 != typeId) {
            // Update child fragments with info from bundle.
            clearBackStack();
            goToNextScreen(bundle, typeId);
        }
    }

    public void clearBackStack() {
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            FragmentManager.BackStackEntry entry = getChildFragmentManager().getBackStackEntryAt(0);
            // Popping inclusively back to the first entry removes every stacked entry. Fragments
            // added without a back-stack entry stay.
            getChildFragmentManager().popBackStackImmediate(entry.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    protected void removeDeepLinkNavigateToIfExists() {
        Bundle bundle = getArguments();
        if (null == bundle) {
            return;
        }
        boolean isNavigateToInArguments = bundle.containsKey("NavigateTo");
        if (true == isNavigateToInArguments) {
            // Only "NavigateTo" is removed. "typeId" stays in the arguments.
            bundle.remove("NavigateTo");
        }
    }

    protected abstract void goToNextScreen();

    /**
     * Main routing ui.
     */
    protected void goToNextScreen(Bundle bundle, int typeId) {   };

    @Override
    public final void resetToRoot()
    {
        super.resetToRoot();
        // Routes again from the current arguments. Once they have been cleared, this shows the
        // default screen.
        goToNextScreen();
    }
}

/*
 * Root container for the bottom-bar tabs: a ViewPager of NotScrollableViewPager type, backed by
 * MainNavigationAdapter, that places each tab's hub at an even page. A deep-link arguments bundle
 * is cloned into the adapter for the hubs, and on view creation its "NavigateTo" list selects a
 * bottom menu, then is removed so it acts only once. Back presses go to the current tab's fragment
 * first and otherwise return to HOME. Page changes update which child fragments may show menu
 * items.
 */
package com.ixdaren.android.fragment.base_view_pager_fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixdaren.android.activity.BottomBarActivity;
import com.ixdaren.android.fragment.hub_fragments.LottoFragmentHub;
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.view.NotScrollableViewPager;
import com.syretra.android.R;
import com.syretra.android.common.ExternalRequestHandler;
import com.syretra.android.common.Utility;

import java.util.ArrayList;

public class BaseViewPagerFragment extends IxdarenFragment implements ViewPager.OnPageChangeListener {
    private NotScrollableViewPager viewPager;
    private MainNavigationAdapter mainNavigationAdapter;

    public static BaseViewPagerFragment newInstance() {
        return new BaseViewPagerFragment();
    }

    /**
     * For Deep linking
     *
     * @return the properly instantiated BaseViewPagerFragment
     */
    public static BaseViewPagerFragment newDeepLinkInstance(Bundle deepLinkBundle) {
        // The bundle becomes the arguments, so handleDeepLink later removes "NavigateTo" from this
        // same object.
        BaseViewPagerFragment fragment = new BaseViewPagerFragment();
        fragment.setArguments(deepLinkBundle);
        return fragment;
    }

    @Override
    public String getClassNameTag() {
        return BaseViewPagerFragment.class.getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // The adapter gets a clone, so removing "NavigateTo" from the arguments later leaves the
        // adapter's copy unchanged for the hubs.
        mainNavigationAdapter = new MainNavigationAdapter(getChildFragmentManager(), bundle == null ? null : (Bundle) bundle.clone());
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mtp_home_page_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewPager = (NotScrollableViewPager) view.findViewById(R.id.view_pager_home);
        viewPager.setAdapter(mainNavigationAdapter);
        viewPager.addOnPageChangeListener(this);
        // Runs on every view creation, but after the first run the key is gone and it returns
        // early.
        handleDeepLink();
    }

    private void handleDeepLink() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        ArrayList<String> destinationArr = bundle.getStringArrayList("NavigateTo");
        if (JavaUtil.isEmptyList(destinationArr)) {
            return;
        }

        // The name returned for this class is matched against LottoFragmentHub's simple name and
        // the three ExternalRequestHandler hub constants; any other value selects no tab. The host
        // activity must be a BottomBarActivity.
        String toThisHub = Utility.NextDestination(destinationArr, this.getClass().getSimpleName());
        BottomBarActivity activity = (BottomBarActivity) getActivity();
        if (toThisHub.equals(LottoFragmentHub.class.getSimpleName())) {
            activity.navigateToMenu(BottomBarActivity.BottomMenu.HOME);
        } else if (toThisHub.equals(ExternalRequestHandler.CART_HUB)) {
            activity.navigateToMenu(BottomBarActivity.BottomMenu.CART);
        } else if (toThisHub.equals(ExternalRequestHandler.FAV_HUB)) {
            activity.navigateToMenu(BottomBarActivity.BottomMenu.FAVOURITE);
        } else if (toThisHub.equals(ExternalRequestHandler.ACCOUNT_HUB)) {
            activity.navigateToMenu(BottomBarActivity.BottomMenu.ACCOUNT);
        }

        bundle.remove("NavigateTo");  //Done dealing with DeepLink
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPageSelected(int position) {
        // Called on every page change, including those from navigateToTab.
        setFragmentsMenuVisibility();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * @return TRUE if back button has been handled in this function and should not go onto
     * the base activity's implementation
     */
    @Override
    public boolean onBackPressed() {
        //Let the current tab's fragment handle back first, else navigate to home tab
        IxdarenFragment fragment = getCurrentFragment();
        // If the current tab does not handle back and HOME is already shown, false lets the
        // activity handle it; on any other tab it moves to HOME instead.
        if (fragment != null && fragment.onBackPressed()) {
            return true;
        } else if (isDisplayingBottomTab(BottomBarActivity.BottomMenu.HOME)) {
            return false;
        } else {
            navigateToTab(BottomBarActivity.BottomMenu.HOME);
            return true;
        }
    }

    public void switchToTab(boolean forceReset, BottomBarActivity.BottomMenu bottomMenuTab) {
        // With forceReset on another tab, it moves there and resets to root; reselecting the shown
        // tab only resets it; otherwise it switches and keeps the tab's stack.
        if (forceReset || isDisplayingBottomTab(bottomMenuTab) ) {
            if (!isDisplayingBottomTab(bottomMenuTab)) {
                navigateToTab(bottomMenuTab);
            }
            showRoot();
        } else {
            navigateToTab(bottomMenuTab);
        }
    }

    public void showRoot() {
        IxdarenFragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.resetToRoot();
        }
    }
    private void navigateToTab(BottomBarActivity.BottomMenu selectedTab) {
        int position = MainNavigationAdapter.getPosition(selectedTab);
        // false skips the scroll animation; a tab with index 2 maps to page 4.
        viewPager.setCurrentItem(position, false);
    }

    public int getCurrentFragmentIndex() {
        // Before the view exists, HOME's position is reported.
        return viewPager != null ? viewPager.getCurrentItem() : MainNavigationAdapter.getPosition(BottomBarActivity.BottomMenu.HOME);
    }

    public void setBundle(Bundle bundle) {
        mainNavigationAdapter.setBundle(bundle);
    }

    public Bundle getBundle() {
        // One-shot: the adapter clears its bundle once it is read.
        return mainNavigationAdapter.getBundle();
    }

    private IxdarenFragment getCurrentFragment() {
        if (mainNavigationAdapter != null && viewPager != null) {
            // Null when the adapter has not cached a fragment for this page.
            return (IxdarenFragment) mainNavigationAdapter.getCurrentFragmentAt(getCurrentFragmentIndex());
        }
        return null;
    }

    private void setFragmentsMenuVisibility() {
        if (mainNavigationAdapter == null || viewPager == null) {
            return;
        }

        // This is the adapter's own array, indexed by page, whose null slots are pages not created
        // yet.
        Fragment[] fragmentList = mainNavigationAdapter.getFragmentArray();
        for (int i = 0; i < fragmentList.length; i++) {
            Fragment fragment = fragmentList[i];
            // Skips FragmentEmpty placeholders, which are not IxdarenFragment instances.
            if (fragment != null && fragment instanceof IxdarenFragment) {
                IxdarenFragment ixdarenFragment = (IxdarenFragment) fragment;
                if (i == viewPager.getCurrentItem()) {
                    ixdarenFragment.setMenuVisibility(true);
                } else {
                    ixdarenFragment.setMenuVisibility(false);
                }
            }
        }
    }

    private boolean isDisplayingBottomTab(BottomBarActivity.BottomMenu tab) {
        int position = MainNavigationAdapter.getPosition(tab);
        return getCurrentFragmentIndex() == position;
    }

}

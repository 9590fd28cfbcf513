/*
 * Supplies BaseViewPagerFragment's pages and caches each fragment it creates in an array indexed
 * by position, which the container reads back. Each bottom menu entry's hub sits at twice its
 * index, and FragmentEmpty fills every position with no entry. The deep-link bundle is passed to
 * each hub created until the last page is built or getBundle is called, and is cleared after
 * either. The position maps are static and rebuilt by each constructor.
 */
package com.ixdaren.android.fragment.base_view_pager_fragment;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.crittercism.app.Crittercism;
import com.ixdaren.android.activity.BottomBarActivity;
import com.ixdaren.android.fragment.hub_fragments.BaseHubFragment;

import java.util.HashMap;

/**
 * The PageAdapter responsible for providing fragment for positions in the main ViewPager
 */
class MainNavigationAdapter extends FragmentPagerAdapter {
    private Fragment[] fragmentArray;
    private static final int itemCount = BottomBarActivity.BottomMenu.getValues().length;
    /**
     * With 4 menu entries this gives 7 pages; if the indices run from 0 to 3, hubs sit at 0, 2, 4
     * and 6.
     */
    private static final int PAGE_COUNT = itemCount * 2 - 1;

    private static final SparseArray<BottomBarActivity.BottomMenu> positionToPage = new SparseArray<>();
    /**
     * Static maps are shared by all instances and filled by setUpPagePositionMapping.
     */
    private static final HashMap<BottomBarActivity.BottomMenu, Integer> pageToPosition = new HashMap<>();
    private Bundle deepLinkBundle;

    MainNavigationAdapter(FragmentManager fm, Bundle deepLinkBundle) {
        super(fm);
        this.fragmentArray = new Fragment[PAGE_COUNT];
        this.deepLinkBundle = deepLinkBundle;
        // Clearing and refilling keeps the static maps in step with the current menu entries.
        setUpPagePositionMapping();
    }

    public void setBundle(Bundle bundle){
        deepLinkBundle = bundle;
    }

    public Bundle getBundle(){
        if (deepLinkBundle == null){
            return null;
        }
        // The caller gets a copy while this adapter drops its reference.
        Bundle bundleCopy = (Bundle) deepLinkBundle.clone();
        deepLinkBundle = null; //deep link bundle is one shot deal i.e. it's queried once only
        return bundleCopy;
    }

    static int getPosition(BottomBarActivity.BottomMenu tab) {
        // Unboxing throws NullPointerException for a tab that has no mapped position.
        return pageToPosition.get(tab);
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // Null for positions with no menu entry, such as every odd position.
        BottomBarActivity.BottomMenu pageID = positionToPage.get(position);
        if(pageID != null) {
            try {
                fragment = BaseHubFragment.newInstance(pageID.hubFragmentClass, deepLinkBundle);
                if (position == PAGE_COUNT - 1) { //last element is at PAGE_COUNT - 1, once all elements returned
                    deepLinkBundle = null;        //DeepLink is one shot deal
                }

            } catch (InstantiationException e) {
                // A hub that cannot be instantiated is logged and replaced by an empty page.
                Crittercism.logHandledException(e);
                fragment = new FragmentEmpty();
            } catch (IllegalAccessException e2) {
                Crittercism.logHandledException(e2);
                fragment = new FragmentEmpty();
            }
        } else {
            fragment = new FragmentEmpty();
        }
        // FragmentPagerAdapter calls getItem only when the FragmentManager has no fragment for
        // that position, so a slot can stay null even though its page exists.
        setFragment(position, fragment);
        return fragment;
    }

    Fragment getCurrentFragmentAt(int position){
        return fragmentArray[position];
    }

    Fragment[] getFragmentArray(){
        return fragmentArray;
    }

    private void setFragment(int pageIndex, Fragment item){
        fragmentArray[pageIndex] = item;
    }

    private static void setUpPagePositionMapping() {
        pageToPosition.clear();
        positionToPage.clear();
        for (BottomBarActivity.BottomMenu page : BottomBarActivity.BottomMenu.getValues()) {
            int position = page.getIndex() * 2;
            pageToPosition.put(page, position);
            positionToPage.put(position, page);
        }
    }

    /**
     * Returning POSITION_NONE makes the ViewPager recreate its pages when the data set changes.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}

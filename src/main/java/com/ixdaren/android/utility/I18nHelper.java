/*
 * Holds shared string constants and text helpers for accessibility descriptions and formatting.
 * TabSelectHandler keeps each tab's content description in step with selection: it appends
 * getContentDesc("selected") to the chosen tab's title and restores the plain title when the tab
 * loses selection.
 */
package com.ixdaren.android.utility;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.Locale;

public class I18nHelper {

    public static final String AU_EN = "au_en";
    public static final String US_EN = "us_en";
    public static final Locale LOCALE_DEFAULT = Locale.UK;

    public static class ScreenNames {
        public static final String PLAY_AND_RESULTS_SCREEN = "PlayAndResultsScreen";
        public static final String LUCKY_LOTTO_PURCHASE = "LuckyPurchaseScreen";
        public static final String RESULT_DETAIL = "ResultDetailScreen";
    }

    public static class Products {
        public static class FullNames {
            public static final String LUCKY_LOTTERIES = "Lucky Lotteries";
        }
    }

    /**
     * Extends the standard pager listener, so the pager still follows the selected tab. mTabTitles
     * is indexed by tab position, so it needs at least as many entries as the TabLayout has tabs.
     */
    public static class TabSelectHandler extends TabLayout.ViewPagerOnTabSelectedListener {

        private final ViewPager mViewPager;
        private final String[] mTabTitles;

        public TabSelectHandler(ViewPager viewPager, String[] tabTitles) {
            super(viewPager);
            mTabTitles = tabTitles;
            mViewPager = viewPager;
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            super.onTabSelected(tab);
            selectTab(tab);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            super.onTabUnselected(tab);
            //Selected stamp has been removed
            tab.setContentDescription(mTabTitles[tab.getPosition()]);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            super.onTabReselected(tab);
            selectTab(tab);
        }

        private void selectTab(TabLayout.Tab tab) {
            tab.setContentDescription(
                    String.format("%s %s", mTabTitles[tab.getPosition()], getContentDesc("selected"))
            );
        }

    }

    public static String buildImageContDesc(String entityName, String entityCategory) {
        return String.format("%s: %s", entityName, entityCategory);
    }


    /**
     * Delegates with AU_EN. Since the two-argument form returns str as given, the language does
     * not change the result.
     */
    public static String getContentDesc(String str) {
        return getContentDesc(AU_EN, str);
    }

    public static String getContentDesc(String language, String str) {
        return str;
    }

    public static String formatStr(String formatStr, Object... params) {
        // Locale.ENGLISH fixes number formatting whatever the device locale, so formatStr("%.1f",
        // 2.5) gives "2.5" even where the locale would use a decimal comma.
        return String.format(Locale.ENGLISH, formatStr, params);
    }


}

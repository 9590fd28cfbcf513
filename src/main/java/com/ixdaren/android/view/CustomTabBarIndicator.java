/*
 * Rounded tab strip: equal-width text tabs sit in a container, and a pill-shaped image slides
 * under the selected tab. setupWithViewPager ties it to a ViewPager, so page scrolling moves the
 * pill and tab taps change the page. setup builds tabs from strings, and tab taps animate the pill
 * before notifying onTabClickListener. A color resource tints the border, the pill and unselected
 * titles, while the selected title is white. Offsets depend on the measured bar width, so sizing
 * and positioning run in one-shot global layout listeners.
 */
package com.ixdaren.android.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.android.animation.LottoAnimatorListener;
import com.ixdaren.android.application.Syretra;
import com.syretra.android.R;

import java.util.ArrayList;
import java.util.List;

public class CustomTabBarIndicator extends LinearLayout {

    public interface onTabClickListener {
        void onTabClick(int tabIndex);
    }

    private List<CustomTabItem> tabs;
    private LinearLayout container;
    /**
     * A color resource id, resolved through the Syretra helper wherever it is used, not a color
     * value.
     */
    private int tintColor = R.color.WHITE;
    public CustomTabBarIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomTabBarIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        tabs = new ArrayList<CustomTabItem>();
        inflate(getContext(), R.layout.mtp_tab_bar_indicator,this);
        container = (LinearLayout)findViewById(R.id.tab_item_container);
        tabIndicator = (ImageView) findViewById(R.id.custom_tab_indicator);
        tabBar =  (FrameLayout) findViewById(R.id.tab_bar);
        // After the first layout, the pill is sized to one tab: bar width divided by the tab
        // count. A 300px bar with 3 tabs gives a 100px pill. Tabs added after that layout do not
        // resize it.
        tabBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN){
                    tabBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                else {
                    tabBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                // Guards the division when no tabs exist yet.
                if(tabs.size()>0)
                    tabIndicator.setLayoutParams(new FrameLayout.LayoutParams(tabBar.getWidth()/tabs.size(),  tabBar.getHeight()));
            }
        });
    }

    public void setupWithViewPager(final ViewPager viewPager, int tColor) {
        tintColor = tColor;
        tabBar.getBackground().setColorFilter(0x00FFFFFF, PorterDuff.Mode.SRC_ATOP);
        tabBar.setBackground(getViewPagerBackground(tColor));
        tabIndicator.setImageDrawable(getTabSelectedButtonBackground(tColor));

        if(viewPager != null) {
            // Removing first keeps repeated setup calls from registering the same page listener
            // twice.
            viewPager.removeOnPageChangeListener(mCustomIndicatorListener);
            viewPager.addOnPageChangeListener(mCustomIndicatorListener);
            // Requires an adapter on the ViewPager and a non-null title for every page.
            int count = viewPager.getAdapter().getCount();
            if (count != 0) {
                for (int i = 0; i < count; i++) {
                    CustomTabItem tab = newTab();

                    tab.setTitle(viewPager.getAdapter().getPageTitle(i).toString().toUpperCase());

                    // The loop index is copied into a final local so each click listener moves to
                    // its own page.
                    final int finalI = i;
                    InstrumentationCallbacks.setOnClickListenerCalled(tab, new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            viewPager.setCurrentItem(finalI);
                        }
                    });
                    addTab(tab);
                }
            }
            // Runs after all tabs are added, so every title gets its selected or tint color.
            UpdateViewBaseOnSelection(viewPager.getCurrentItem());
        }
    }

    /**
     * selectedPos only sets the initial highlight. Later taps do not update any stored selection.
     */
    public void setup(String[] itemStrings, int tColor, final int selectedPos){
        tintColor = tColor;
        tabBar.getBackground().setColorFilter(0x00FFFFFF, PorterDuff.Mode.SRC_ATOP);
        tabBar.setBackground(getViewPagerBackground(tColor));
        tabIndicator.setImageDrawable(getTabSelectedButtonBackground(tColor));

        int count = itemStrings.length;
        if (count != 0) {
            for (int i = 0; i < count; i++) {
                CustomTabItem tab = newTab();
                tab.setTitle(itemStrings[i].toUpperCase());

                final int finalI = i;
                InstrumentationCallbacks.setOnClickListenerCalled(tab, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Titles recolor at once, then the pill animates over 10ms to tab width
                        // times index, for example 200px for tab 2 of a 300px, 3-tab bar. The
                        // callback fires when the animation ends.
                        updateIndicatorText(finalI);
                        tabIndicator.animate().setDuration(10)
                                .translationX(((tabBar.getWidth()/tabs.size())*finalI))
                                .setListener(new LottoAnimatorListener() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        if (onTabClickListener!=null)
                                            onTabClickListener.onTabClick(finalI);

                                    }
                                });
                    }
                });
                addTab(tab);
            }
        }
        UpdateViewBaseOnSelection(selectedPos);
    }

    /**
     * Used only by setup's tabs. This overload of setOnClickListener takes the custom interface,
     * not View.OnClickListener.
     */
    private onTabClickListener onTabClickListener;

    public void setOnClickListener(onTabClickListener onTabClickListener){
        this.onTabClickListener = onTabClickListener;
    }

    private GradientDrawable getTabSelectedButtonBackground(int colorResource){
        GradientDrawable setSelectedButton = new GradientDrawable();
        // The large radius rounds both ends into a pill for bars of normal height.
        setSelectedButton.setCornerRadius(100);
        setSelectedButton.setShape(GradientDrawable.RECTANGLE);
        setSelectedButton.setColor(Syretra.getAndroidHelper().getColor(colorResource));
        return setSelectedButton;
    }

    private GradientDrawable getViewPagerBackground(int colorResource){
        GradientDrawable setViewPagerBackground = new GradientDrawable();
        setViewPagerBackground.setCornerRadius(100);
        setViewPagerBackground.setShape(GradientDrawable.RECTANGLE);
        setViewPagerBackground.setColor(Color.WHITE);
        // White fill with a 5px stroke in the tint color draws the tab bar outline.
        setViewPagerBackground.setStroke(5,Syretra.getAndroidHelper().getColor(colorResource));
        return setViewPagerBackground;
    }

    private void addTab(CustomTabItem tab) {
        // The index in tabs equals the tab index used for coloring and offsets, because tabs are
        // only appended here.
        tabs.add(tab);
        container.addView(tab);
    }


    private CustomTabItem newTab() {
        return new CustomTabItem(getContext());
    }


    public class CustomTabItem extends androidx.appcompat.widget.AppCompatTextView {

        public CustomTabItem(Context context) {
            super(context);
            initItem();
        }

        public CustomTabItem(Context context, AttributeSet attrs) {
            super(context, attrs);
            initItem();
        }

        public CustomTabItem(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            initItem();
        }

        private void initItem() {
            // Zero width with weight 1 splits the container equally, which matches the pill width
            // of bar width over tab count.
            LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            setLayoutParams(params);
            setGravity(Gravity.CENTER);
        }

        public CustomTabItem setTitle(String tabTitle) {
            setText(tabTitle.toUpperCase());
            // setTextAppearance(int) exists only from API 23, so older devices keep the default
            // style.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setTextAppearance(R.style.DefaultFontBoldHuge900);
            }
            return this;
        }

    }


    private ImageView tabIndicator;
    private FrameLayout tabBar;

    /**
     * Moves the pill continuously while the pager drags: pill width times (position + offset).
     * With a 100px pill at position 1 and offset 0.5, it sits at 150px. Offset 0 is skipped, and
     * onPageSelected places the settled page.
     */
    private ViewPager.OnPageChangeListener mCustomIndicatorListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (tabIndicator != null) {

                // using translation property of imageview
                if (positionOffset != 0)
                    tabIndicator.setTranslationX(tabIndicator.getWidth() * (position + positionOffset));
            }
        }

        @Override
        public void onPageSelected(int position) {
            UpdateViewBaseOnSelection(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Colors the titles now but places the pill on the next layout pass, when the bar width is
     * known. The listener removes itself after one run.
     */
    private void UpdateViewBaseOnSelection(final int position) {
        updateIndicatorText(position);
        tabIndicator.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN){
                    tabIndicator.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                else {
                    tabIndicator.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                if(tabs.size()>0)
                    tabIndicator.setTranslationX(((tabBar.getWidth()/tabs.size())*position));
            }
        });
    }

    /**
     * Only the selected tab is white. Every other tab uses the current tint color, so a position
     * outside the range leaves all tabs tinted.
     */
    private void updateIndicatorText(int position){
        for (int i = 0; i < tabs.size(); i++) {
            if (i == position)
                tabs.get(i).setTextColor(Color.WHITE);
            else
                tabs.get(i).setTextColor(Syretra.getAndroidHelper().getColor(tintColor));
        }
    }
}

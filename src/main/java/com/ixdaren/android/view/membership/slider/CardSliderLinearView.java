/*
 * A layout that pages through membership cards in a ViewPager, with a TabLayout acting as the page
 * indicator. After inflation it binds the pager and tabs. showWith then builds a ViewPagerAdapter
 * over the card list and routes all page actions to one ICallback. Page selection, add, link,
 * options and nickname events all reach the host through that callback. The host can also jump to
 * a page, or open the nickname prompt on the page currently shown.
 */
package com.ixdaren.android.view.membership.slider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixdaren.android.data.membership.MembershipCardModel;
import com.ixdaren.android.utility.AndroidHelper;
import com.syretra.android.R;

import java.util.List;

public class CardSliderLinearView extends LinearLayout {
    public CardSliderLinearView(Context context) {
        super(context);
    }

    public CardSliderLinearView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CardSliderLinearView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    private ViewPager viewPager;

    private TabLayout tabLayout;
    /**
     * Replaced on every showWith; triggerNickNamePromptFor reads pages from it, so it must be
     * called only after showWith.
     */
    private ViewPagerAdapter viewPagerAdapter;


    /**
     * Runs from onFinishInflate, so the fields stay null for a view built only through a
     * constructor; showWith checks viewPager for that case.
     */
    private void initUi() {
        View rootView = inflate(getContext(), R.layout.membership_card_slider_view, this);
        viewPager = rootView.findViewById(R.id.cardSliderViewPager);
        // to create a gap between two cards.
        viewPager.setPageMargin(AndroidHelper.dpToPx(8));
        tabLayout = rootView.findViewById(R.id.slideIndicatorTabLayout);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Forwards only when a callback is set; a selection made while no callback is set
                // is not reported later.
                onSelectPage(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        tabLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.pist_fade_in));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initUi();
    }

    private void onSelectPage(int pNumber) {
        if (callback == null) {
            return;
        }
        callback.onSelectAt(pNumber);
    }

    /**
     * The limit of 10 matches maxTabCount in showWith, and the two must change together. With 3
     * cards, tab 3 (the add page) gets the add icon and tabs 0 to 2 get the selector. With 0 cards
     * only tab 0 gets the add icon. With 10 or more cards there is no add page, and tabs 0 to 9
     * get the selector.
     */
    private void setupScrollIndicator(int cardListSize) {
        int totalTab = 10;
        if (cardListSize < totalTab) {
            TabLayout.Tab tab = tabLayout.getTabAt(cardListSize);
            if (tab != null) {
                tab.setIcon(R.drawable.membership_add_view_tab_indicator);
            }
            totalTab = cardListSize;
        }

        for (int index = 0; index < totalTab; index++) {
            TabLayout.Tab tab = tabLayout.getTabAt(index);
            if (tab == null) {
                continue;
            }
            tab.setIcon(R.drawable.tab_selector);
        }

    }

    /**
     * Read when an event fires, not when the listeners are built, so setCallback or removeCallback
     * after showWith still takes effect.
     */
    private ICallback callback = null;

    public void removeCallback() {
        if (callback != null) {
            callback = null;
        }
    }

    public void setCallback(ICallback pCallback) {
        callback = pCallback;
    }

    /**
     * Does nothing until initUi has run. Calling it again builds a new adapter, and with it new
     * page fragments.
     */
    public void showWith(FragmentManager fragmentManager, List<MembershipCardModel> cardList) {
        if (viewPager == null) {
            return;
        }

        // These adapters turn the package-private page listeners into ICallback calls.
        IAddClick addClickListener = new IAddClick() {

            @Override
            public void onClickAdd() {
                callback.onClickAdd();
            }
        };

        ILinkClick linkClickListener = new ILinkClick() {

            @Override
            public void onClickLink() {
                callback.onOnClickLink();
            }
        };

        IOneCardPanelActionListener panelActionListener = new IOneCardPanelActionListener() {
            @Override
            public void onRequestOption(MembershipCardModel cardModel) {
                callback.onRequestOptionFor(cardModel);
            }

            @Override
            public void onUpdateNickTo(MembershipCardModel cardModel, String newNickName) {

                callback.onUpdateNickTo(cardModel, newNickName);
            }
        };

        // The pager shows at most this many pages, cards and the add page together.
        int maxTabCount = 10;


        viewPagerAdapter = new ViewPagerAdapter(fragmentManager, cardList, maxTabCount);
        viewPagerAdapter.setOnClickAddListener(addClickListener);
        viewPagerAdapter.setOnClickLinkListener(linkClickListener);
        viewPagerAdapter.setCardPanelListener(panelActionListener);
        viewPager.setAdapter(viewPagerAdapter);

        viewPager.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // setupWithViewPager rebuilds the tabs from the adapter's page count. It must come after
        // setAdapter and before setupScrollIndicator, which sets icons on those tabs.
        tabLayout.setupWithViewPager(viewPager, true);
        setupScrollIndicator(cardList.size());
    }


    /**
     * Jumps without animation; does nothing before inflation, or when the pager is already on that
     * position.
     */
    public void scrollToPositionIfDifferent(int position) {

        if (viewPager != null) {
            int currentItem = viewPager.getCurrentItem();
            if (currentItem != position) {
                viewPager.setCurrentItem(position, false);
            }
        }

    }

    /**
     * Acts only if the given position is the page on screen. The page comes from the adapter's map
     * of pages that are currently instantiated, and add pages are ignored.
     */
    public void triggerNickNamePromptFor(int position) {

        int currentItem = viewPager.getCurrentItem();
        if (currentItem != position) {
            return;
        }

        // lets find if current item is a one card view

        Fragment fragment = viewPagerAdapter.getRegisteredFragment(viewPager.getCurrentItem());
        if (fragment == null) {
            return;
        }
        if (fragment instanceof OneCardPanelFragment) {
            OneCardPanelFragment oneCardPanelFragment = (OneCardPanelFragment) fragment;
            oneCardPanelFragment.showNickNamePrompt();
        }

    }

    /**
     * Implemented by the host; each adapter-level event arrives here as one method.
     */
    public interface ICallback {

        void onSelectAt(int selectedIndex);

        void onRequestOptionFor(MembershipCardModel membershipCardModel);

        void onUpdateNickTo(MembershipCardModel cardModel, String newNickName);

        void onClickAdd();

        void onOnClickLink();
    }
}

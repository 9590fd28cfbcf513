/*
 * A FragmentStatePagerAdapter that builds one card page per membership card, then, while space
 * remains, a single add page at the end. The number of pages is capped by maxTabCount. The
 * listeners are given to each page as getItem creates it. The adapter also tracks which fragments
 * are currently instantiated, so a caller can reach the live page at a position.
 */
package com.ixdaren.android.view.membership.slider;

import android.os.Parcelable;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixdaren.android.data.membership.MembershipCardModel;

import java.util.ArrayList;
import java.util.List;

class ViewPagerAdapter extends FragmentStatePagerAdapter {


    /**
     * Holds only instantiated pages: filled in instantiateItem and cleared in destroyItem.
     */
    private SparseArray<Fragment> fragmentMap = new SparseArray<>();
    private List<MembershipCardModel> cardList;
    private final int maxTabCount;
    private int cardCount;
    private int tabCount;
    private IAddClick addListener;
    private ILinkClick linkListener;
    private IOneCardPanelActionListener cardPanelListener;


    ViewPagerAdapter(@NonNull FragmentManager fm, List<MembershipCardModel> cardList, int maxTabCount) {
        super(fm);
        this.maxTabCount = maxTabCount;
        setCardList(cardList);
    }

    @Override
    public int getCount() {
        return tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        // Because tabCount is at most cardCount + 1, cardCount is the only position that can reach
        // this branch.
        if (position >= cardCount) {
            AddCardPanelFragment fragment = new AddCardPanelFragment();
            // The add page gets listeners only when both are set.
            if (addListener != null && linkListener != null) {
                fragment.setListener(addListener, linkListener);
            }
            return fragment;
        } else {
            OneCardPanelFragment cardPanelFragment = OneCardPanelFragment.newInstance(cardList.get(position));
            if (cardPanelListener != null) {
                cardPanelFragment.setCardPanelListener(cardPanelListener);
            }
            return cardPanelFragment;
        }
    }

    /**
     * Returning null saves no adapter state, so pages are rebuilt through getItem from their card
     * arguments.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    private void registerFragment(int index, Fragment fragment) {
        fragmentMap.put(index, fragment);
    }

    public Fragment getRegisteredFragment(int index) {
        return fragmentMap.get(index);
    }


    @NonNull
    @Override
    public Fragment instantiateItem(@NonNull ViewGroup container, int position) {
        // super returns the existing fragment for that position if there is one; either way it is
        // recorded, so getRegisteredFragment sees it.
        Fragment createdFragment = (Fragment) super.instantiateItem(container, position);
        registerFragment(position, createdFragment);
        return createdFragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        fragmentMap.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * A null list counts as empty. With maxTabCount 10: 3 cards give 4 pages, the last being the
     * add page; 10 cards give 10 pages and no add page; 15 cards give 10 pages, so cards 10 to 14
     * are never shown.
     */
    private void setCardList(List<MembershipCardModel> cardList) {
        if (cardList == null) {
            this.cardList = new ArrayList<>();
            cardCount = 0;
        } else {
            this.cardList = cardList;
            cardCount = cardList.size();
        }
        if (cardCount >= maxTabCount) {
            tabCount = maxTabCount;
        } else {
            tabCount = 1 + cardCount;
        }
    }


    /**
     * Set before the pager asks for items, so the first pages created already get the listener.
     */
    void setOnClickAddListener(IAddClick addClickListener) {
        this.addListener = addClickListener;
    }

    void setOnClickLinkListener(ILinkClick linkListener) {
        this.linkListener = linkListener;
    }

    void setCardPanelListener(IOneCardPanelActionListener cardPanelListener) {
        this.cardPanelListener = cardPanelListener;
    }
}

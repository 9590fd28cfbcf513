/*
 * Supplies the pager with a fresh OnBoardFragment for each slide, indexed directly into the list
 * it was given.
 */
package com.ixdaren.android.activity.onboard

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class OnBoardSlideAdapter(
    fm: FragmentManager,
    private val slides: ArrayList<SlideData>
) : FragmentStatePagerAdapter(fm) {

    override fun getCount() = slides.size

    override fun getItem(i: Int): Fragment {
        return OnBoardFragment.newInstance(slides[i])
    }

    /**
     * Gives every tab empty text.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return ""
    }
}

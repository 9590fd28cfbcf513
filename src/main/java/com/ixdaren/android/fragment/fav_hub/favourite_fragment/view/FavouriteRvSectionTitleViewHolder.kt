/*
 * Holder for section headers: it finds its title view once at creation and later sets a string
 * resource on it when asked.
 */
package com.ixdaren.android.fragment.fav_hub.favourite_fragment.view

import android.view.View
import android.widget.TextView

import com.facebook.R

class FavouriteRvSectionTitleViewHolder(view: View) : FavouriteRvViewHolder(view) {

    private val titleText: TextView = view.findViewById(R.id.title)

    fun updateText(textRes: Int) {
        titleText.setText(textRes)
    }
}

package com.ixdaren.android.fragment.fav_hub.favourite_fragment.view

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * To have a explicit name in the rv adapter specifying this do extend ViewHolder
 */
open class FavouriteRvViewHolder(view: View) : RecyclerView.ViewHolder(view)

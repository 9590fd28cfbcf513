package com.ixdaren.android.widgets.recyclerview

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Lays the cards of CardScrollWidget out in one row (or column) like LinearLayoutManager; the
 * widget's snap helper settles a card in the middle.
 */
class CardItemLayoutManager(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout)

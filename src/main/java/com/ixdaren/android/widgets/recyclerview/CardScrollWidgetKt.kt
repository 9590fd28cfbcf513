/*
 * Provide data-binding attributes that drive a CardScrollWidget from layout XML: label texts,
 * heading visibility, default label style, card list, initial scroll and a flag on the card
 * adapter. Each one finds the widget's child views by id. The card list and flag setters act only
 * when the RecyclerView's adapter is a CardListAdapter, which the widget installs when it is
 * constructed.
 */
@file:JvmName("CardScrollWidgetKt")

package com.ixdaren.android.widgets.recyclerview

import android.view.View
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.syretra.android.R

@BindingAdapter("headingLabel")
fun CardScrollWidget.setHeadingLabel(text: String) {
    findViewById<TextView>(R.id.textLabelHeading).text = text
}

@BindingAdapter("headingVisible")
fun CardScrollWidget.setHeadingVisibility(isVisible: Boolean) {
    findViewById<TextView>(R.id.textLabelHeading).visibility =
        if (isVisible) View.VISIBLE else View.GONE
}

@BindingAdapter("defaultLabel")
fun CardScrollWidget.setDefaultLabel(text: String) {
    findViewById<TextView>(R.id.textLabelDefault).text = text
}

@BindingAdapter("defaultFontMedium")
fun CardScrollWidget.setDefaultFontMedium(isMedium: Boolean) {
    // Replaces the label's text appearance, so the style may override the size and color applied
    // from attributes at construction.
    TextViewCompat.setTextAppearance(
        findViewById<TextView>(R.id.textLabelDefault),
        if (isMedium) R.style.DefaultFontNormalMedium500 else R.style.DefaultFontNormalSmall300
    )
}

@BindingAdapter("cardList")
fun CardScrollWidget.setCardList(cardList: List<Any>?) {
    if (findViewById<RecyclerView>(R.id.cardRecyclerView).adapter is CardListAdapter) {
        cardList?.let {
            (findViewById<RecyclerView>(R.id.cardRecyclerView).adapter as CardListAdapter).setCardList(
                it
            )
        }
    }
    findViewById<RecyclerViewIndicator>(R.id.recyclerViewIndicator).forceUpdateItemCount()
}

@BindingAdapter("initialScrollPosition")
fun CardScrollWidget.setInitialScrollPosition(initialScrollPosition: Int) {
    // Follows the same rules as scrollToPosition, so 0 does nothing and other positions apply
    // after a 200 ms delay.
    scrollToPosition(initialScrollPosition)
}

@BindingAdapter("expiredBadgeVisibility")
fun CardScrollWidget.setExpiredBadgeVisibility(isExpiredBadgeVisible: Boolean) {
    // The expiredBadgeVisibility value is written to the adapter's paymentGatewayEnabled property.
    if (findViewById<RecyclerView>(R.id.cardRecyclerView).adapter is CardListAdapter) {
        (findViewById<RecyclerView>(R.id.cardRecyclerView).adapter as CardListAdapter).paymentGatewayEnabled =
            isExpiredBadgeVisible
    }
}

/*
 * Immutable row model for DrawNumberView.setData: number, date, optional jackpot and colour
 * resource, tick, highlight, optional label and clickability.
 */
package com.ixdaren.android.widgets.draws

import com.ixdaren.android.extension.TextLabelData

class DrawNumberData(
    val index: Int,
    val numStr: String,
    val dateStr: String,
    val jackpot: String?,
    val rawBgColorRes: Int?,
    val ticked: Boolean,
    val highlight: Boolean,
    val labelData: TextLabelData? = null,
    val clickable: Boolean = true
)

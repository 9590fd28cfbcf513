/*
 * Converts numbers to pixel sizes using the display density, and formats nullable doubles with two
 * decimals, treating null as 0.0.
 */
package com.ixdaren.android.utility

import android.content.Context
import android.util.TypedValue

fun Number.dp2px(context: Context): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        context.resources.displayMetrics
    ).toInt()
}

/**
 * String.format uses the default locale, so the decimal separator can vary by device.
 */
fun Double?.stringWith2Decimal(): String = String.format("%.2f", this ?: 0.0)

fun Double?.stringWith2DecimalAndComma(): String =
    String.format("%,.2f", this ?: 0.0)

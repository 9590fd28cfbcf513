/*
 * Holds one picker item's title, subtitle, two option flags, an untyped extra payload and a
 * mutable highlight flag. Equality and hashing use only title, subtitle and the two flags, so
 * items that differ only in extra or highlight compare equal and collide in sets and maps.
 */
package com.ixdaren.android.view.horizontal_magnetic_picker

import java.util.HashMap

data class HorizontalMagneticPickerItemData(
    val title: String,
    val subTitle: String,
    val isFirstOptionOn: Boolean = false,
    val isSecondOptionOn: Boolean = false,
    val extra: Any? = null,
    var isHighlighted: Boolean = false
) {

    companion object {
        val PURCHASE_DATE_START = "purchaseDateStart"
        val PURCHASE_DATE_END = "purchaseDateEnd"
    }

    /**
     * Treats extra as a string-to-string map and returns an empty string when the key is absent.
     */
    fun getPurchaseDateStart(): String = (extra as HashMap<String, String>)[PURCHASE_DATE_START] ?: ""
    fun getPurchaseDateEnd(): String = (extra as HashMap<String, String>)[PURCHASE_DATE_END] ?: ""

    // extra and isHighlighted are not part of equality
    override fun equals(other: Any?): Boolean {
        if (other !is HorizontalMagneticPickerItemData) return false
        return this.title == other.title &&
                this.subTitle == other.subTitle &&
                this.isFirstOptionOn == other.isFirstOptionOn &&
                this.isSecondOptionOn == other.isSecondOptionOn
    }

    /**
     * Hashes exactly the fields compared in equals, so equal items always hash alike.
     */
    override fun hashCode(): Int = listOf(title, subTitle, isFirstOptionOn, isSecondOptionOn).hashCode()
}

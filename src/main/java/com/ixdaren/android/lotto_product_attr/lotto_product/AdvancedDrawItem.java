/*
 * Plain holder pairing a display string with an integer offset.
 */
package com.ixdaren.android.lotto_product_attr.lotto_product;

class AdvancedDrawItem {
    public String displayString;
    public int offsetValue;
}

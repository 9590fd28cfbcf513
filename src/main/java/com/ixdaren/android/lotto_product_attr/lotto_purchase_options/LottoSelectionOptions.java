/*
 * Selection types with a display label; is returns true only for a non-null string exactly equal
 * to that label.
 */
package com.ixdaren.android.lotto_product_attr.lotto_purchase_options;

import java.io.Serializable;

public enum LottoSelectionOptions implements Serializable {
    STANDARD("Standard"), SYSTEM("System"), POWERHIT("PowerHit");

    public  String name;

    LottoSelectionOptions(String name) {
        this.name = name;
    }

    public boolean is(String s) {
        return s != null && name.equals(s);
    }
}

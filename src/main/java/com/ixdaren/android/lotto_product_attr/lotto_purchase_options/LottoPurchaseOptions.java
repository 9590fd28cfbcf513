/*
 * Purchase modes: quick pick or marked entry for standard, system and PowerHit play, plus buying a
 * favourite.
 */
package com.ixdaren.android.lotto_product_attr.lotto_purchase_options;

import java.io.Serializable;

public enum LottoPurchaseOptions implements Serializable {
    STANDARD_QUICKPICK,
    SYSTEM_QUICKPICK,
    STANDARD_MARKED_ENTRY,
    SYSTEM_MARKED_ENTRY,
    POWERHIT_QUICKPICK,
    POWERHIT_MARKED_ENTRY,
    FAVOURITES
}

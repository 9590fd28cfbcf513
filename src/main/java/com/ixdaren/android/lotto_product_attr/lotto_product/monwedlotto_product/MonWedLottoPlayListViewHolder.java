/*
 * Play-list row view holder for the Monday/Wednesday lotto product; it passes the inflated view to
 * the shared base holder unchanged.
 */
package com.ixdaren.android.lotto_product_attr.lotto_product.monwedlotto_product;

import android.view.View;

import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.play_list_fragment.view.PlayListViewHolder;

public class MonWedLottoPlayListViewHolder extends PlayListViewHolder {

    public MonWedLottoPlayListViewHolder(final View view) {
        super(view);
    }
}

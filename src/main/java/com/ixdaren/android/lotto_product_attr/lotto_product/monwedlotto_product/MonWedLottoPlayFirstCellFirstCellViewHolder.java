/*
 * Play-list first-cell view holder for the Monday/Wednesday lotto product; it adds no behaviour
 * and passes the inflated view to the shared base holder.
 */
package com.ixdaren.android.lotto_product_attr.lotto_product.monwedlotto_product;

import android.view.View;

import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.play_list_fragment.view.PlayFirstCellViewHolder;

public class MonWedLottoPlayFirstCellFirstCellViewHolder extends PlayFirstCellViewHolder {

    public MonWedLottoPlayFirstCellFirstCellViewHolder(final View v) {
        super(v);
    }
}

/*
 * Oz Lotto play list row holder; it only forwards the inflated row to PlayListViewHolder.
 */
package com.ixdaren.android.lotto_product_attr.lotto_product.ozlotto_product;

import android.view.View;

import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.play_list_fragment.view.PlayListViewHolder;

public class OzLottoPlayListViewHolder extends PlayListViewHolder {

    public OzLottoPlayListViewHolder(View listItem) { super(listItem); }

}

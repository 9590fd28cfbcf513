/*
 * Oz Lotto first cell of the play list; it only forwards the inflated view to
 * PlayFirstCellViewHolder.
 */
package com.ixdaren.android.lotto_product_attr.lotto_product.ozlotto_product;

import android.view.View;

import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.play_list_fragment.view.PlayFirstCellViewHolder;

public class OzLottoPlayFirstCellFirstCellViewHolder extends PlayFirstCellViewHolder {

    public OzLottoPlayFirstCellFirstCellViewHolder(View listItem) { super(listItem); }

}

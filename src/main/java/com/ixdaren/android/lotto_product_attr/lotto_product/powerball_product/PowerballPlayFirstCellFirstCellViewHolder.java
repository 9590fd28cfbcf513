/*
 * Binds the first cell of this product's play list; it only forwards the view to
 * PlayFirstCellViewHolder and adds no behaviour.
 */
package com.ixdaren.android.lotto_product_attr.lotto_product.powerball_product;

import android.view.View;

import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.play_list_fragment.view.PlayFirstCellViewHolder;

public class PowerballPlayFirstCellFirstCellViewHolder extends PlayFirstCellViewHolder
{
    public PowerballPlayFirstCellFirstCellViewHolder(final View itemView)
    {
        super(itemView);
    }
}

/*
 * Binds the first cell of the play list; all behaviour is inherited from PlayFirstCellViewHolder,
 * and only the view is passed up.
 */
package com.ixdaren.android.lotto_product_attr.lotto_product.pools_product;

import android.view.View;

import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.play_list_fragment.view.PlayFirstCellViewHolder;

public class ThePoolsPlayFirstCellFirstCellViewHolder extends PlayFirstCellViewHolder
{
    public ThePoolsPlayFirstCellFirstCellViewHolder(final View itemView)
    { super(itemView); }
}

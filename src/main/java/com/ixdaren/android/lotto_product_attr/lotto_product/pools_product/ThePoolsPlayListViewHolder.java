/*
 * Holds a play-list row; it adds nothing to PlayListViewHolder and just forwards the inflated view
 * to it.
 */
package com.ixdaren.android.lotto_product_attr.lotto_product.pools_product;

import android.view.View;

import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.play_list_fragment.view.PlayListViewHolder;

public class ThePoolsPlayListViewHolder extends PlayListViewHolder
{
    public ThePoolsPlayListViewHolder(final View itemView)
    {
        super(itemView);
    }
}

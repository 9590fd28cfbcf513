/*
 * Play-list row for this product that forwards its view to PlayListViewHolder and adds nothing of
 * its own.
 */
package com.ixdaren.android.lotto_product_attr.lotto_product.powerball_product;

import android.view.View;

import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.play_list_fragment.view.PlayListViewHolder;

public class PowerballPlayListViewHolder extends PlayListViewHolder
{
    public PowerballPlayListViewHolder(final View itemView)
    {
        super(itemView);
    }
}

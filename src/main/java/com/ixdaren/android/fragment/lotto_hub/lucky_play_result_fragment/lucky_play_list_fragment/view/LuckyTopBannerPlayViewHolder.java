/*
 * Row holder for draws that only passes its item view to ProductViewHolder; doBindView is empty,
 * so binding a Draw leaves the row's views unchanged.
 */
package com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_play_list_fragment.view;

import android.view.View;

import com.ixdaren.android.lotto_product_attr.lotto_product.ProductViewHolder;
import com.ixdaren.api.model.Draw;

/**
 * Play: ViewHolder for given row of the PlayList.
 */
public class LuckyTopBannerPlayViewHolder extends ProductViewHolder<Draw>
{
    public LuckyTopBannerPlayViewHolder(View itemView)
    {
        super(itemView);
    }

    @Override
    protected void doBindView(Draw data)
    {
    }
}

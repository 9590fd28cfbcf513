/*
 * Play list row holder that adds nothing to PlayListViewHolder and passes the inflated row
 * straight to it.
 */
package com.ixdaren.android.lotto_product_attr.lotto_product.none_product;

import android.view.View;

import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.play_list_fragment.view.PlayListViewHolder;

public class NoneProductPlayListViewHolder extends PlayListViewHolder {

    public NoneProductPlayListViewHolder(View listItem) { super(listItem); }

}

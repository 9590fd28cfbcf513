/*
 * Binds DrawResultDetailRow items to rows of the lotto results layout, leaving list storage to
 * ProductListAdapter.
 */
package com.ixdaren.android.fragment.lotto_hub.play_result_fragment.result_detail_fragment.view

import android.view.LayoutInflater
import android.view.ViewGroup

import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductListAdapter
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductViewHolder
import com.syretra.android.R

class LottoResultDetailListAdapter(data: MutableList<DrawResultDetailRow>) : ProductListAdapter<DrawResultDetailRow>(data) {
    /**
     * Every view type gets the same row layout and holder; productType and specialViewType are not
     * used.
     */
    override fun getViewHolder(viewGroup: ViewGroup?, productType: LottoProductProvider.ProductType?, specialViewType: Int): ProductViewHolder<DrawResultDetailRow> {
        val view = LayoutInflater.from(viewGroup?.context).inflate(R.layout.lotto_lotto_results_row, viewGroup, false)
        return LottoResultDetailViewHolder(view)
    }

    /**
     * Attaches no click listener to the holders.
     */
    override fun setViewHolderOnClickListener(productViewHolder: ProductViewHolder<*>?) {
    }

}

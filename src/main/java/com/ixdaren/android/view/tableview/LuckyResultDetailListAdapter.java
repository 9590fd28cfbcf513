/*
 * Adapts LuckyDivision items to product view holders for the detail list, with the row layout
 * chosen from a product id given at construction. The base ProductListAdapter drives creation and
 * binding. This class supplies the view type, the holder to build for a product type, and a click
 * listener per holder that forwards to an OnClickViewHolderCallback.
 */
package com.ixdaren.android.view.tableview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_result_detail_fragment.view.LuckyDivision;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductListAdapter;
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductViewHolder;

import java.util.List;

public class LuckyResultDetailListAdapter extends ProductListAdapter<LuckyDivision> {

  /** This is used to create different view type and assign the proper layout */
  private final String productId;

  private OnClickViewHolderCallback callback;

  public LuckyResultDetailListAdapter(List<LuckyDivision> initialDataSet, String productId) {
    super(initialDataSet);
    this.productId = productId;
  }

  @Override
  protected ProductViewHolder<LuckyDivision> getViewHolder(
          final ViewGroup parent,
          final LottoProductProvider.ProductType productType,
          final int viewType) {
    // Any member of the lucky family is shown with the lucky lotto product's detail receipt
    // holder; other product types use their own.
    return (productType.isLuckyFamilyMember()
                    ? LottoProductProvider.getLottoProduct(LottoProductProvider.ProductType.LUCKYLOTTO)
                    : LottoProductProvider.getLottoProduct(productType)).getDetailReceiptViewHolder(parent);
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
    super.onBindViewHolder(holder, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
    final RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
    return viewHolder;
  }

  @Override
  protected int onGetItemViewType(final int position) {
    // The result depends only on productId, so every position reports the same view type and one
    // holder kind serves all rows.
    return LottoProductProvider.getProductTypeAtOrdinal(productId);
  }

  public void setOnClickViewHolderCallback(final OnClickViewHolderCallback interaction) {
    this.callback = interaction;
  }

  @Override
  public void setViewHolderOnClickListener(final ProductViewHolder viewHolder) {
    InstrumentationCallbacks.setOnClickListenerCalled(viewHolder.itemView, new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        // The callback field is read when the click happens, so a callback set after the holder
        // was made still receives it.
        callback.onClick(viewHolder);
      }
    });
  }
}

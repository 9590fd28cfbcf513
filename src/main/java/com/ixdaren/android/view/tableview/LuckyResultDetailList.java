/*
 * Sets up a RecyclerView as a vertical, divided list of LuckyDivision rows and feeds it through
 * one adapter fixed to the lucky lotto product id. init must run before populateList, because the
 * adapter is only created there.
 */
package com.ixdaren.android.view.tableview;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_result_detail_fragment.view.LuckyDivision;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;

import java.util.List;

public class LuckyResultDetailList extends AbstractRecycleViewList {

  private LuckyResultDetailListAdapter resultDetailListAdapter;
  /**
   * Every row is typed by this id, so all rows share one kind of view holder.
   */
  private String productId = LottoProductProvider.ProductType.LUCKYLOTTO.productId;

  public LuckyResultDetailList(final RecyclerView productListRecycleView) {
    super(productListRecycleView);
  }

  @Override
  public void init(Context context, final OnClickViewHolderCallback interaction) {
    resultDetailRecycleView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
    resultDetailRecycleView.setLayoutManager(new LinearLayoutManager(context));
    // The adapter is made once with no data; a later init reuses it and only swaps the click
    // callback.
    if (resultDetailListAdapter == null) {
      resultDetailListAdapter = new LuckyResultDetailListAdapter(null, productId);
    }
    resultDetailListAdapter.setOnClickViewHolderCallback(interaction);
    resultDetailRecycleView.setAdapter(resultDetailListAdapter);
  }

  @Override
  public void populateList(List<LuckyDivision> list) {
    resultDetailListAdapter.initialize(list);
  }
}

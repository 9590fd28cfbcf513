package com.ixdaren.android.view.tableview;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_result_detail_fragment.view.LuckyDivision;

import java.util.List;

/**
 * Base for a list backed by one RecyclerView; subclasses set it up in init and supply rows through
 * populateList.
 */
public abstract class AbstractRecycleViewList {

  protected final RecyclerView resultDetailRecycleView;

  public AbstractRecycleViewList(final RecyclerView resultDetailRecycleView) {
    this.resultDetailRecycleView = resultDetailRecycleView;
  }

  /**
   * Initialize the {@link RecyclerView}. Prepare the {@link RecyclerView} by adding divider, layout manager,
   * adapter etc.
   *
   * @param interaction when a view holder is being clicked.
   */
  public abstract void init(Context context, OnClickViewHolderCallback interaction);

  /**
   * LuckyResultDetailList needs init to have run first, because that is where its adapter is
   * created.
   */
  public abstract void populateList(List<LuckyDivision> list);
}

/*
 * Play-list row that marks Million-YEAH draws with a fixed label and a highlighted background once
 * the base row is bound. Rows for other draw types return early and keep whatever the base binding
 * set.
 */
package com.ixdaren.android.lotto_product_attr.lotto_product.satlotto_product;

import android.view.View;

import com.ixdaren.android.extension.DrawExt;
import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.play_list_fragment.view.PlayListViewHolder;
import com.ixdaren.api.model.Draw;

public class IxdarenLottoPlayListViewHolder extends PlayListViewHolder {

    public IxdarenLottoPlayListViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void doBindView(Draw itemCardData) {
        super.doBindView(itemCardData);

        DrawExt drawExt = DrawExt.buildInstanceFrom(itemCardData);
        if (!drawExt.getDrawType().isMillionYeah()) {
            return;
        }
        showAmount("Million-YEAH!*");
        highLightBackgroundColor();
    }
}

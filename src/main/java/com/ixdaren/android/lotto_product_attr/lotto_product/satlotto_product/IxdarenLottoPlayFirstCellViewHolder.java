/*
 * First cell of the play list, adding special-draw styling on top of the base binding. Only draws
 * whose type is special for their product are examined. Of those, only Million-YEAH draws get a
 * fixed amount label and a highlighted background.
 */
package com.ixdaren.android.lotto_product_attr.lotto_product.satlotto_product;

import android.view.View;

import com.ixdaren.android.extension.DrawExt;
import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.play_list_fragment.view.PlayFirstCellViewHolder;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.api.model.Draw;

public class IxdarenLottoPlayFirstCellViewHolder extends PlayFirstCellViewHolder {

    public IxdarenLottoPlayFirstCellViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void doBindView(Draw itemCardData) {
        super.doBindView(itemCardData);

        // checkDrawType converts the raw drawType before the product-specific special check; draws
        // that are not special keep the base binding unchanged.
        if (LottoProductProvider.DrawType.isSpecialDrawType(LottoProductProvider.DrawType.checkDrawType(itemCardData.drawType), itemCardData.productId)){
            doBindCellWithSpecialText(itemCardData);
        }
    }

    private void doBindCellWithSpecialText(Draw draw) {
        final String drawAmount;
        final DrawExt drawExt = DrawExt.buildInstanceFrom(draw);

        // Other special draw types fall through, leaving the amount view as the base bind left it.
        if (drawExt.getDrawType().isMillionYeah()) {
            drawAmount = "Million-YEAH!*";
            showAmount(drawAmount);
            highLightBackgroundColor();
        }
    }

    private void showAmount(String drawAmount){
        drawAmountTv.setVisibility(View.VISIBLE);
        drawAmountTv.setText(drawAmount);
    }
}

/*
 * Shows a raffle-style product row. updateProductDetails requests the current lucky draws for the
 * company, and the success callback picks the draw whose product id matches this holder's
 * productId. onReceiveLottoProductFirstDraw then writes the raffle label and the first-division
 * amount. A request error or an exception while handling the response both end in
 * onErrorReceivingProductDetails on the same TextView.
 */
package com.ixdaren.android.lotto_product_attr.lotto_product;

import android.view.View;
import android.widget.TextView;

import com.crittercism.app.Crittercism;
import com.ixdaren.android.fragment.lotto_hub.product_selection_fragment.view.ProductSelectionViewHolder;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.android.utility.RequestBuilder;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.IxdarenAPI;
import com.ixdaren.api.model.Draw;
import com.ixdaren.api.model.LuckyDraw;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.response.LuckyCurrentDrawAPIResponse;

public abstract class AbstractLuckyProductViewHolder extends ProductSelectionViewHolder {
    public AbstractLuckyProductViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Scans currentDraws in order and keeps the first match. If none matches, luckyDraw stays
     * null; the NullPointerException raised when the override reads its productId lands in the
     * catch, which logs it and shows the error state.
     */
    private void onReceiveGetLuckyCurrentDrawResponse(LuckyCurrentDrawAPIResponse response, TextView drawAmountTextView) {
        try {
            LuckyDraw luckyDraw = null;
            for (LuckyDraw draw : response.currentDraws) {
                if (draw.productId.equals(productId)) {
                    luckyDraw = draw;
                    break;
                }
            }

            onReceiveLottoProductFirstDraw(drawAmountTextView, luckyDraw);
        } catch (Exception e) {
            Crittercism.logHandledException(e);
            onErrorReceivingProductDetails(drawAmountTextView);
        }
    }

    @Override
    protected void onReceiveLottoProductFirstDraw(TextView drawAmountTextView, Draw item) {
        // The product is looked up by the draw's own product id, which equals this holder's
        // productId when reached from the lookup above.
        LottoProduct product = LottoProductProvider.getLottoProduct(item.productId);

        setNextDrawDayText("Raffle Style");
        setDiv1Amount(item, product, drawAmountTextView);
    }

    @Override
    protected void updateProductDetails(final TextView drawAmountTextView) {

        final ResponseSubscriber<LuckyCurrentDrawAPIResponse> subscriber =
                new ResponseSubscriber<LuckyCurrentDrawAPIResponse>() {
                    @Override
                    public void onSuccess(LuckyCurrentDrawAPIResponse response) {
                        onReceiveGetLuckyCurrentDrawResponse(response, drawAmountTextView);
                    }

                    @Override
                    public void onError(ResponseUtil.TheLottThrowable error) {
                        onErrorReceivingProductDetails(drawAmountTextView);
                    }
                };

        // The request is scoped to the company id from LottoHelper, and the response arrives
        // through the subscriber built above.
        IxdarenAPI
                .getLottoDrawRepository()
                .getLuckyCurrentDraw(RequestBuilder.buildLuckyLotteriesCurrentDrawRequest(LottoHelper.getCompanyId()), subscriber);
    }
}

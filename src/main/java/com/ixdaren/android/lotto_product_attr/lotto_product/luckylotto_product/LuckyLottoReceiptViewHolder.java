/*
 * Renders Lucky Lotteries purchase receipts by passing itemView, viewType and isFinal unchanged to
 * PurchaseReceiptViewHolder, adding no behaviour of its own.
 */
package com.ixdaren.android.lotto_product_attr.lotto_product.luckylotto_product;

import android.view.View;

import com.ixdaren.android.fragment.lotto_hub.purchase_receipt_fragment.view.PurchaseReceiptViewHolder;

public class LuckyLottoReceiptViewHolder extends PurchaseReceiptViewHolder {

    public LuckyLottoReceiptViewHolder(View itemView, int viewType, boolean isFinal) {
        super(itemView, viewType, isFinal);
    }
}

/*
 * Receives the product view holder whose row the user tapped.
 */
package com.ixdaren.android.view.tableview;

import com.ixdaren.android.lotto_product_attr.lotto_product.ProductViewHolder;

public interface OnClickViewHolderCallback {

  void onClick(ProductViewHolder viewHolder);
}

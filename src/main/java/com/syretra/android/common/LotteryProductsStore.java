/*
 * Finds a LotteryProduct by company id and product id through a linear scan in declaration order.
 * It returns null when either id is null or nothing matches.
 */
package com.syretra.android.common;

public class LotteryProductsStore {

	public static LotteryProduct findLotteryProduct(String companyId, String productId) {
	
		if (productId != null && companyId != null) {
			for (LotteryProduct lotteryProduct : LotteryProduct.values()) {
				if (lotteryProduct.isProduct(companyId, productId)) {
					return lotteryProduct;
				}
			}
		}

		return null;
	}

}

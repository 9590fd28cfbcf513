/*
 * Linear lookups over API result lists: each method walks its list in order and returns the first
 * matching element, or null when none matches.
 */
package com.ixdaren.android.utility;

import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.Draw;
import com.ixdaren.api.model.DrawResult;
import com.ixdaren.api.model.Product;
import com.ixdaren.api.model.response.ProductAPIResponse;

import java.util.List;

public class ResponseUtility {
	public static String parseProductFullName(ProductAPIResponse apiResponse, String productId) {
		// A null response, an error reported by ResponseUtil or a missing product list all give
		// null, the same as no match.
		if (null == apiResponse || ResponseUtil.existsResponseError(apiResponse) || null == apiResponse.products) {
			return null;
		}
		for (Product product : apiResponse.products) {
			// productId is the receiver of equals, so a null productId throws once the list has an
			// element.
			if (productId.equals(product.id)) {
				return product.fullProductName;
			}
		}
		return null;
	}

	public static Draw parseFirstDrawResult(List<Draw> draws, String productId) {
		for (Draw draw : draws) {
			if (productId.equals(draw.productId)) {
				return draw;
			}
		}
		return null;
	}

	public static DrawResult findDrawResult(List<DrawResult> availableResults, String requestedProductId, String requestedDrawNumber) {
		for (DrawResult result : availableResults) {
			// The numeric draw number is compared as text: drawNumber 1234 matches "1234" but not
			// "01234".
			if (requestedProductId.equals(result.productId) && requestedDrawNumber.equals(String.valueOf(result.drawNumber))) {
				return result;
			}
		}
		return null;
	}
}

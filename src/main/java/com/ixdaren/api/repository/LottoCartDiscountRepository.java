/*
 * Applies a discount to a lotto cart and reports the result through an untyped subscriber.
 */
package com.ixdaren.api.repository;

import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.LottoCartDiscountParameters;

public interface LottoCartDiscountRepository {
  void applyDiscountToLottoCart(LottoCartDiscountParameters parameters, ResponseSubscriber subscriber);
}

/*
 * Declares quick purchases: one call places the purchase and the other fetches its options, and
 * both deliver results through a ResponseSubscriber callback.
 */
package com.ixdaren.api.repository;

import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.LottoQuickPickPurchaseOptionsParameters;
import com.ixdaren.api.model.request.LottoQuickPurchaseParameters;

public interface LottoQuickPurchaseRepository {

    void quickPurchase(LottoQuickPurchaseParameters request, ResponseSubscriber subscriber);

    void quickPurchaseOptions(LottoQuickPickPurchaseOptionsParameters request, ResponseSubscriber subscriber);
}

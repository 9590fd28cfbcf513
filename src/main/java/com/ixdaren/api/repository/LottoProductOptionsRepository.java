/*
 * Declares the lotto product options fetch, delivered asynchronously to the caller's
 * ResponseSubscriber instead of being returned.
 */
package com.ixdaren.api.repository;

import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.LottoProductOptionsParameters;

public interface LottoProductOptionsRepository {

    void getLottoProductOptions(LottoProductOptionsParameters request, ResponseSubscriber subscriber);
}

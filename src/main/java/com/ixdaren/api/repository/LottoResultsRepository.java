/*
 * Declares draw result queries. The product-one and lotto result queries each come in two
 * overloads, one returning the response and one reporting to a ResponseSubscriber, so callers
 * choose between blocking and callback style. The search-by-draw query exists only in async form.
 */
package com.ixdaren.api.repository;

import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.DrawResultParameters;
import com.ixdaren.api.model.request.LottoResultSearchByDrawParameters;
import com.ixdaren.api.model.request.ProductOneDrawResultParameters;
import com.ixdaren.api.model.response.ProductOneDrawResultAPIResponse;
import com.ixdaren.api.model.response.ProductResultAPIResponse;

public interface LottoResultsRepository {

    /**
     * This returning form declares no checked exception, unlike getLottoDrawsSync.
     */
    ProductOneDrawResultAPIResponse getProductOneDrawResult(ProductOneDrawResultParameters request);

    void getProductOneDrawResult(ProductOneDrawResultParameters request, ResponseSubscriber subscriber);

    ProductResultAPIResponse getLottoResults(DrawResultParameters request);

    void getLottoResults(DrawResultParameters request, ResponseSubscriber subscriber);

    void getLotteriesResultSearchByDraw(LottoResultSearchByDrawParameters request, ResponseSubscriber subscriber);

}

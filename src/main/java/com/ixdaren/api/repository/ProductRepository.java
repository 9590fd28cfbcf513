package com.ixdaren.api.repository;

import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.LotteriesProductsParameters;
import com.ixdaren.api.model.response.ProductAPIResponse;

public interface ProductRepository {

    ProductAPIResponse getCompanyProducts(LotteriesProductsParameters request);

    /**
     * Only the subscriber overload takes usePayload; the returning overload has no such flag.
     */
    void getCompanyProducts(Boolean usePayload, LotteriesProductsParameters request, ResponseSubscriber subscriber);
}

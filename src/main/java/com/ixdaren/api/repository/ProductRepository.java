package com.ixdaren.api.repository;

import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.LotteriesProductsParameters;
import com.ixdaren.api.model.response.ProductAPIResponse;

public interface ProductRepository {

    ProductAPIResponse getCompanyProducts(LotteriesProductsParameters request);

    /**
     * Only the subscriber overload takes newApi; the returning overload has no such flag.
     */
    void getCompanyProducts(Boolean newApi, LotteriesProductsParameters request, ResponseSubscriber subscriber);
}

/*
 * Builds product responses from per-product fixtures chosen by the request id. The handler
 * overload delegates to the direct overload and passes its return value to
 * ResponseUtil.checkResponse.
 */
package com.ixdaren.api.repository.mock;

import com.ixdaren.android.test.utils.StringUtil;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.TestUtil;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.LotteriesProductsParameters;
import com.ixdaren.api.model.response.ProductAPIResponse;
import com.ixdaren.api.repository.ProductRepository;

public class ProductMockRepository implements ProductRepository {
    @Override
    public void getCompanyProducts(Boolean newApi, LotteriesProductsParameters param, ResponseSubscriber handler) {
        // newApi is not used. The answer always comes from the per-product fixture below.
        ResponseUtil.checkResponse(getCompanyProducts(param), handler);
    }

    @Override
    public ProductAPIResponse getCompanyProducts(LotteriesProductsParameters param) {
        // A null request yields null, which the handler overload then passes on to checkResponse.
        if (param == null) {
            return null;
        }
        // The id is lowercased into the path. For example, id "ABC" reads
        // "products/abc-active.json", so each product needs its own fixture with that name.
        ProductAPIResponse json = TestUtil.parseJson(StringUtil.formatStr("products/%s-active.json", param.id.toLowerCase()), ProductAPIResponse.class);
        return json;
    }
}

/*
 * Mock draw repository. Open-draw lookups use a fixed response object first, then JSON, then a
 * per-product map keyed by the first product filter, defaulting to "OzLotto" when the filter list
 * is null or empty. The sync method returns the chosen value, and the async one passes it to the
 * subscriber, which is skipped when the map has no entry. The lucky current draw uses a response
 * object or JSON. All state is static and shared across instances and tests.
 */
package com.ixdaren.api.repository.mock;

import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.TestUtil;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.OpenDrawParameters;
import com.ixdaren.api.model.response.LuckyCurrentDrawAPIResponse;
import com.ixdaren.api.model.response.ProductDrawAPIResponse;
import com.ixdaren.api.repository.LottoDrawRepository;

import java.util.HashMap;
import java.util.Map;

public class LottoDrawMockRepository implements LottoDrawRepository {

    /**
     * Public, so a test can assign it directly without the setter that clears the JSON; it is
     * checked before the JSON anyway, so it still wins.
     */
    public static ProductDrawAPIResponse getProductOpenDrawResponse;

    private static String getProductOpenDrawJson, getLuckyCurrentDrawJson;

    private static LuckyCurrentDrawAPIResponse getLuckyCurrentDrawResponse;

    /**
     * Created eagerly. Only mapGetProductOpenDrawResponse adds entries and nothing in this class
     * removes them, so mappings persist across tests.
     */
    private static Map<String, ProductDrawAPIResponse> productOpenDrawMap = new HashMap<>();

    @Override
    public void getLottoDraws(Boolean useNewApi, final OpenDrawParameters productDetailsRequest,
                              ResponseSubscriber responseEvent) {

        if (getProductOpenDrawResponse != null) {
            ResponseUtil.checkResponse(getProductOpenDrawResponse, responseEvent);
        } else if (getProductOpenDrawJson != null) {
            // json as Response
            ProductDrawAPIResponse response = TestUtil.parseJson(getProductOpenDrawJson, ProductDrawAPIResponse.class);
            ResponseUtil.checkResponse(response, responseEvent);
        } else {
            // productDetailsRequest must be non-null here. Given a list of two filters, only the
            // first is looked up; a null or empty list looks up "OzLotto".
            final String productFilter = (productDetailsRequest.productFilter == null || productDetailsRequest.productFilter.isEmpty()) ? "OzLotto" : productDetailsRequest.productFilter.get(0);
            final ProductDrawAPIResponse resp = productOpenDrawMap.get(productFilter);
            if (resp != null) {
                ResponseUtil.checkResponse(resp, responseEvent);
            }
        }
    }

    @Override
    public ProductDrawAPIResponse getLottoDrawsSync(Boolean useNewApi, OpenDrawParameters productDetailsRequest) {
        if (getProductOpenDrawResponse != null) {
            return getProductOpenDrawResponse;
        } else if (getProductOpenDrawJson != null) {
            return TestUtil.parseJson(getProductOpenDrawJson, ProductDrawAPIResponse.class);
        } else {
            final String productFilter = (productDetailsRequest.productFilter == null || productDetailsRequest.productFilter.isEmpty()) ? "OzLotto" : productDetailsRequest.productFilter.get(0);
            // Returns null when no mapping exists, whereas the async method simply never calls
            // back.
            return productOpenDrawMap.get(productFilter);
        }
    }

    public static void setGetLuckyCurrentDrawResponse(LuckyCurrentDrawAPIResponse getLuckyCurrentDrawResponse) {
        LottoDrawMockRepository.getLuckyCurrentDrawResponse = getLuckyCurrentDrawResponse;
        LottoDrawMockRepository.getLuckyCurrentDrawJson = null;
    }

    public static void setGetLuckyCurrentDrawJson(String getLuckyCurrentDrawJson) {
        LottoDrawMockRepository.getLuckyCurrentDrawJson = getLuckyCurrentDrawJson;
        LottoDrawMockRepository.getLuckyCurrentDrawResponse = null;
    }

    public static void setGetProductOpenDrawResponse(ProductDrawAPIResponse getProductOpenDrawResponse) {
        LottoDrawMockRepository.getProductOpenDrawResponse = getProductOpenDrawResponse;
        LottoDrawMockRepository.getProductOpenDrawJson = null;
    }

    public static void setGetProductOpenDrawJson(String getProductOpenDrawJson) {
        LottoDrawMockRepository.getProductOpenDrawJson = getProductOpenDrawJson;
        LottoDrawMockRepository.getProductOpenDrawResponse = null;
    }

    @Override
    public void getLuckyCurrentDraw(OpenDrawParameters params, ResponseSubscriber responseEvent) {
        // The JSON branch is taken whenever no object is set, even when the JSON is also null.
        if (getLuckyCurrentDrawResponse == null) {
            // json as Response
            LuckyCurrentDrawAPIResponse response = TestUtil.parseJson(getLuckyCurrentDrawJson, LuckyCurrentDrawAPIResponse.class);
            ResponseUtil.checkResponse(response, responseEvent);
        } else {
            ResponseUtil.checkResponse(getLuckyCurrentDrawResponse, responseEvent);
        }
    }

    /**
     * A later call with the same filter replaces the earlier response.
     */
    public static void mapGetProductOpenDrawResponse(final String productFilter, final ProductDrawAPIResponse respnose) {
        productOpenDrawMap.put(productFilter, respnose);
    }
}

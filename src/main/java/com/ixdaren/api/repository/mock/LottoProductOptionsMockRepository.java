/*
 * Picks a product options JSON fixture from the requested company and passes the parsed response
 * to ResponseUtil.checkResponse.
 */
package com.ixdaren.api.repository.mock;

import com.ixdaren.android.test.utils.StringUtil;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.TestUtil;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.LottoProductOptionsParameters;
import com.ixdaren.api.model.response.LottoProductOptionsAPIResponse;
import com.ixdaren.api.repository.LottoProductOptionsRepository;

public class LottoProductOptionsMockRepository implements LottoProductOptionsRepository {
    public static String productOptionsJson = "product_options/ProductOptionsAllFavSupportedProducts.json";

    @Override
    public void getLottoProductOptions(LottoProductOptionsParameters lottoProductOptionsParameters, ResponseSubscriber responseSubscriber) {
        // With null parameters the method returns without notifying the subscriber.
        if(lottoProductOptionsParameters == null)
            return;

        String jsonName = productOptionsJson;
        String companyId = lottoProductOptionsParameters.CompanyId;
        // A company id without spaces selects a per-company file, e.g. "ABC" becomes
        // "productoptions/abc-all.json". A null id, or one containing a space, falls back to the
        // static default path, which tests may reassign.
        if (companyId != null && !companyId.contains(" ")) {
            jsonName = StringUtil.formatStr("productoptions/%s-all.json", companyId.toLowerCase());
        }

        LottoProductOptionsAPIResponse response = TestUtil.parseJson(jsonName, LottoProductOptionsAPIResponse.class);
        ResponseUtil.checkResponse(response, responseSubscriber);
    }
}

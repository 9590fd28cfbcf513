/*
 * Mock cart-discount repository that answers with either a parsed JSON string or a fixed response
 * object; each setter clears the other, whatever its name says. On the object path, the request's
 * item ids are first written onto the response's item results by position. This changes the stored
 * object on every call.
 */
package com.ixdaren.api.repository.mock;

import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.TestUtil;
import com.ixdaren.api.model.LottoDiscountItem;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.LottoCartDiscountParameters;
import com.ixdaren.api.model.response.LottoCartDiscountResponse;
import com.ixdaren.api.repository.LottoCartDiscountRepository;

import java.util.List;

public class LottoCartDiscountMockRepository implements LottoCartDiscountRepository {

    private static String lottoCartDiscountResponseJson;

    private static LottoCartDiscountResponse lottoCartDiscountResponse;


    public static void setBetsResponse(
            LottoCartDiscountResponse lottoCartDiscountResponse) {
        LottoCartDiscountMockRepository.lottoCartDiscountResponse = lottoCartDiscountResponse;
        LottoCartDiscountMockRepository.lottoCartDiscountResponseJson = null;
    }

    public static void setPurchaseLotteriesBetsJson(String lottoCartDiscountResponseJson) {
        LottoCartDiscountMockRepository.lottoCartDiscountResponse = null;
        LottoCartDiscountMockRepository.lottoCartDiscountResponseJson = lottoCartDiscountResponseJson;
    }

    @Override
    public void applyDiscountToLottoCart(LottoCartDiscountParameters lottoCartRequest, ResponseSubscriber responseSubscriber) {
        if (lottoCartDiscountResponseJson != null) {
            // json as Response
            LottoCartDiscountResponse response = TestUtil.parseJson(lottoCartDiscountResponseJson, LottoCartDiscountResponse.class);
            ResponseUtil.checkResponse(response, responseSubscriber);
        } else {
            mapItemIdFromParametersToResponse(lottoCartRequest.items);
            ResponseUtil.checkResponse(lottoCartDiscountResponse, responseSubscriber);
        }
    }

    /**
     * The list must be non-null, since its size call is outside the try. For example, with three
     * request items and two item results, the first two ids are copied, and index 2 throws, which
     * is ignored while the loop continues. With no response object set, every index throws and
     * nothing is copied.
     */
    private static void mapItemIdFromParametersToResponse(List<LottoDiscountItem> parameterItem){
        // copy item ids from the request onto the response items, by position
        for (int i = 0; i < parameterItem.size(); i++) {
            try {
                lottoCartDiscountResponse.itemResults.get(i).itemId = parameterItem.get(i).itemId;
            } catch (Exception e) {}
        }
    }

}

/*
 * Serves canned batch random-number responses from static state shared by all instances and tests.
 * getBatchCall picks one source in priority order: a JSON string, then responses generated from
 * the requests in the batch map when auto-adapt is on, then responses appended by key. Setting the
 * JSON clears auto-adapt and the appended responses. So a test that wants auto-adapt must call
 * setAutoAdapt after any setBatchResponseJson call, and the JSON must be null. Generated responses
 * go into the same static map, so they stay there across calls until clearBatchResponse runs.
 */
package com.ixdaren.api.repository.mock;

import com.ixdaren.android.test.utils.StringUtil;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.TestUtil;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.AutoFillBatchCallGameParameters;
import com.ixdaren.api.model.request.GetRandomSetRequest;
import com.ixdaren.api.model.request.GetRandomSetWithExclusionAsListRequest;
import com.ixdaren.api.model.request.GetRandomSetsWithExclusionRequest;
import com.ixdaren.api.model.response.BatchRandomSetResponse;
import com.ixdaren.api.model.response.GetRandomSetResponse;
import com.ixdaren.api.repository.LottoAutoFillBatchCallRepository;

import java.util.HashMap;
import java.util.Map;

public class LottoAutoFillBatchCallMockRepository implements LottoAutoFillBatchCallRepository {
    /**
     * Maps a batch key to its response. It is created lazily on the first append, so null means
     * nothing has been appended since class load.
     */
    private static Map<String, GetRandomSetResponse> responseMap;
    private static boolean autoAdapt;
    private static String batchResponseJson;

    public static void appendBatchResponse(String key, GetRandomSetResponse response) {
        if (null == responseMap) {
            responseMap = new HashMap<>();
        }

        responseMap.put(key, response);
    }

    public static void clearBatchResponse() {
        autoAdapt = false;
        if (responseMap != null) {
            responseMap.clear();
        }
    }

    public static boolean isAutoAdapt() {
        return autoAdapt;
    }

    public static void setAutoAdapt(boolean autoAdapt) {
        LottoAutoFillBatchCallMockRepository.autoAdapt = autoAdapt;
    }

    public static void setBatchResponseJson(String batchResponseJson) {
        LottoAutoFillBatchCallMockRepository.batchResponseJson = batchResponseJson;
        // reset auto-adapt and any previously appended responses
        clearBatchResponse();
    }

    /**
     * Handles each entry by its value type. An AutoFillBatchCallGameParameters entry uses its
     * nested params, with the exclusion list converted to an int array. A GetRandomSetRequest
     * entry is used directly. A GetRandomSetsWithExclusionRequest entry ends the method with null,
     * but entries already appended stay in the static map. Values of any other type are skipped.
     */
    private BatchRandomSetResponse buildBatchResponseBaseOn(HashMap<String, Object> batchMap) {

        Object o;

        // check game type
        for (String key : batchMap.keySet()) {
            o = batchMap.get(key);

            if (o instanceof AutoFillBatchCallGameParameters) {
                AutoFillBatchCallGameParameters gameParameters = (AutoFillBatchCallGameParameters) o;
                GetRandomSetWithExclusionAsListRequest params = gameParameters.params;
                appendBatchResponse(key, buildGetRandomSetResponse(params.min, params.max, params.setSize, StringUtil.listToIntArray(params.exclusionList)));
            }

            if (o instanceof GetRandomSetRequest) {
                GetRandomSetRequest req = (GetRandomSetRequest) o;
                appendBatchResponse(key, buildGetRandomSetResponse(req.min, req.max, req.setSize, req.exclusionList));
            } else if (o instanceof GetRandomSetsWithExclusionRequest) {
                // unsupported request type
                return null;
            }
        }

        // The result holds every entry in the static map, including responses appended before this
        // call under keys that are not in this batch.
        return (responseMap == null || responseMap.size() < 1) ? null : buildBatchResponseFrom(responseMap);
    }

    /**
     * The results map is a new HashMap, so appends made after the build do not change a response
     * that was already built.
     */
    private BatchRandomSetResponse buildBatchResponseFrom(Map<String, GetRandomSetResponse> responseMap) {
        BatchRandomSetResponse response = new BatchRandomSetResponse();
        response.success = true;
        response.results = new HashMap<>();

        for (String key : responseMap.keySet()) {
            response.results.put(key, responseMap.get(key));
        }

        return response;
    }

    private GetRandomSetResponse buildGetRandomSetResponse(int min, int max, int size, int[] exclusion) {
        GetRandomSetResponse response = new GetRandomSetResponse();
        response.success = true;
        // StringUtil.buildNumberArray takes its arguments in the order size, min, max, which
        // differs from this method's own min, max, size order.
        response.numbers = StringUtil.buildNumberArray(size, min, max, exclusion);

        return response;
    }

    @Override
    public void getBatchCall(HashMap<String, Object> batchMap, ResponseSubscriber responseCallback) {
        // If no source is set, the subscriber is never called.
        if (null != batchResponseJson) {
            BatchRandomSetResponse response = TestUtil.parseJson(batchResponseJson, BatchRandomSetResponse.class);
            ResponseUtil.checkResponse(response, responseCallback);
        } else if (autoAdapt) {
            ResponseUtil.checkResponse(buildBatchResponseBaseOn(batchMap), responseCallback);
        } else if (responseMap != null && responseMap.size() > 0) {
            ResponseUtil.checkResponse(buildBatchResponseFrom(responseMap), responseCallback);
        }
    }
}

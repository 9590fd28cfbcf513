/*
 * Answers the purge-account update with either a preset APIResponse or a fixture path. Neither has
 * a default. Each setter clears the other field, so the setter called last decides which source
 * addPurge uses.
 */
package com.ixdaren.api.repository.mock;

import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.TestUtil;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.AddLotteriesPurgeAccountRequest;
import com.ixdaren.api.model.response.AddLotteriesPurgeAccountResponse;
import com.ixdaren.api.repository.IPrizesRepository;

public class PrizesMockRepository implements IPrizesRepository {
    private static String updatePurgeAccountResponseJson;
    private static APIResponse updatePurgeAccountResponse;

    public static void setUpdatePurgeAccountResponse(APIResponse response) {
        updatePurgeAccountResponseJson = null;
        PrizesMockRepository.updatePurgeAccountResponse = response;
    }

    public static void setUpdatePurgeAccountResponseJson(String updatePurgeAccountResponse) {
        PrizesMockRepository.updatePurgeAccountResponse = null;
        PrizesMockRepository.updatePurgeAccountResponseJson = updatePurgeAccountResponse;
    }

    @Override
    public void addLotteriesPurgeAccount(AddLotteriesPurgeAccountRequest param, ResponseSubscriber<AddLotteriesPurgeAccountResponse> handler) {
        // The object is checked first. For example, after setUpdatePurgeAccountResponseJson(p) the
        // object is null, so p is parsed. The result is typed as APIResponse even though the
        // handler is declared for AddLotteriesPurgeAccountResponse.
        if (updatePurgeAccountResponse == null) {
            APIResponse response = TestUtil.parseJson(updatePurgeAccountResponseJson, APIResponse.class);
            ResponseUtil.checkResponse(response, handler);
        } else {
            ResponseUtil.checkResponse(updatePurgeAccountResponse, handler);
        }
    }
}

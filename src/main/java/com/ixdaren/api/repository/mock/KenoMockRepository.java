/*
 * Test double for the keno jackpot that reads the KenoResultJackpotMock.json asset through
 * TestUtil on every call, parses it with Gson and hands the result to ResponseUtil for the
 * subscriber.
 */
package com.ixdaren.api.repository.mock;

import com.google.gson.Gson;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.TestUtil;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.response.KenoJackpot;
import com.ixdaren.api.repository.KenoRepository;

public class KenoMockRepository implements KenoRepository {

    @Override
    public void getLotteriesKenoJackpot(ResponseSubscriber subscriber) {
        new TestUtil();
        String json = TestUtil.loadJSONFromAsset("KenoResultJackpotMock.json");
        KenoJackpot kenoJackpot = new Gson().fromJson(json, KenoJackpot.class);
        ResponseUtil.checkResponse(kenoJackpot, subscriber);
    }

}

/*
 * Mock bet-wins repository. getLotteriesBetWins answers from, in order, a JSON string, a queue of
 * JSON strings consumed one per call, or a fixed response object. getPublicLotteriesBetWins has an
 * empty body, so its subscriber is never called. Enqueuing clears both the JSON and the fixed
 * object. The two setters clear each other but leave the queue alone, so queued entries still take
 * precedence over a fixed object set later.
 */
package com.ixdaren.api.repository.mock;

import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.TestUtil;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.GetLotteriesBetWinsParameters;
import com.ixdaren.api.model.request.LottoBetDetailsParameters;
import com.ixdaren.api.model.response.GetLotteriesBetWinsAPIResponse;
import com.ixdaren.api.repository.LottoBetWinsRepository;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class LottoBetWinsMockRepo implements LottoBetWinsRepository {

    private static String getLotteriesBetWinsJson;

    private static GetLotteriesBetWinsAPIResponse getLotteriesBetWinsResponse;

    /**
     * Holds JSON strings rather than parsed objects, so each entry is parsed at the moment it is
     * polled.
     */
    private static Queue<String> betWinsJsonQueue;

    public static void clearQueueBetWins() {
        if (betWinsJsonQueue != null) {
            betWinsJsonQueue.clear();
            betWinsJsonQueue = null;
        }
    }

    public static void enQueueBetWinsResponse(String betWinsJson) {
        // Null is ignored because LinkedBlockingQueue rejects null elements.
        if (betWinsJson == null) return;

        if (null == betWinsJsonQueue) {
            betWinsJsonQueue = new LinkedBlockingQueue<>();
        }

        betWinsJsonQueue.add(betWinsJson);
        getLotteriesBetWinsResponse = null;
        getLotteriesBetWinsJson = null;
    }

    public static void setGetLotteriesBetWinsResponse(GetLotteriesBetWinsAPIResponse getLotteriesBetWinsResponse) {
        LottoBetWinsMockRepo.getLotteriesBetWinsResponse = getLotteriesBetWinsResponse;
        LottoBetWinsMockRepo.getLotteriesBetWinsJson = null;
    }

    public static void setGetLotteriesBetWinsJson(String getLotteriesBetWinsJson) {
        LottoBetWinsMockRepo.getLotteriesBetWinsJson = getLotteriesBetWinsJson;
        LottoBetWinsMockRepo.getLotteriesBetWinsResponse = null;
    }

    @Override
    public void getLotteriesBetWins(GetLotteriesBetWinsParameters request, ResponseSubscriber responseSubscriber) {
        if (getLotteriesBetWinsJson != null) {
            // json as Response
            GetLotteriesBetWinsAPIResponse response = TestUtil.parseJson(getLotteriesBetWinsJson, GetLotteriesBetWinsAPIResponse.class);
            ResponseUtil.checkResponse(response, responseSubscriber);
        } else if (betWinsJsonQueue != null && !betWinsJsonQueue.isEmpty()) {
            // poll response queue
            GetLotteriesBetWinsAPIResponse queResponse = TestUtil.parseJson(betWinsJsonQueue.poll(), GetLotteriesBetWinsAPIResponse.class);
            ResponseUtil.checkResponse(queResponse, responseSubscriber);
        } else {
            // Reached once the queue is empty or absent; this passes null when no object has been
            // set.
            ResponseUtil.checkResponse(getLotteriesBetWinsResponse, responseSubscriber);
        }
    }

    @Override
    public void getPublicLotteriesBetWins(LottoBetDetailsParameters request, ResponseSubscriber responseSubscriber) {

    }
}

/*
 * Mock bet-cost repository. For each of its two endpoints a test supplies either a ready response
 * object or a JSON string, and each setter clears the other so only one source is live. The async
 * methods hand the chosen response to ResponseUtil.checkResponse with the subscriber, while
 * getLottoBetCost wraps it in Observable.just. getLottoBetCostBatchSync falls back to a generated
 * flat-rate cost when neither source is set. All state is static and shared across instances and
 * tests.
 */
package com.ixdaren.api.repository.mock;

import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.TestUtil;
import com.ixdaren.api.model.LottoCostBetsItem;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.LottoBetCostParameters;
import com.ixdaren.api.model.request.LottoCostBatchParameters;
import com.ixdaren.api.model.response.LottoBetCostResponse;
import com.ixdaren.api.model.response.LottoCostBatchBetAPIResponse;
import com.ixdaren.api.repository.LottoBetCostRepository;

import java.math.BigDecimal;

import rx.Observable;

public class LottoBetCostMockRepository implements LottoBetCostRepository {

    /**
     * The JSON strings are parsed on every call, so each call gets a newly built response object.
     */
    private static String lottoBetCostJson, costLotteriesBetsJson;

    private static LottoBetCostResponse lottoBetCostResponse;
    private static LottoCostBatchBetAPIResponse costLotteriesBetsResponse;

    public static void setCostLotteriesBetsJson(String costLotteriesBetsJson) {
        LottoBetCostMockRepository.costLotteriesBetsJson = costLotteriesBetsJson;
        LottoBetCostMockRepository.costLotteriesBetsResponse = null;
    }

    public static void setCostLotteriesBetsResponse(LottoCostBatchBetAPIResponse costLotteriesBetsResponse) {
        LottoBetCostMockRepository.costLotteriesBetsResponse = costLotteriesBetsResponse;
        LottoBetCostMockRepository.costLotteriesBetsJson = null;
    }

    public static void setLottoBetCostJson(String lottoBetCostJson) {
        LottoBetCostMockRepository.lottoBetCostJson = lottoBetCostJson;
        LottoBetCostMockRepository.lottoBetCostResponse = null;
    }

    public static void setLottoBetCostResponse(LottoBetCostResponse lottoBetCostResponse) {
        LottoBetCostMockRepository.lottoBetCostResponse = lottoBetCostResponse;
        LottoBetCostMockRepository.lottoBetCostJson = null;
    }

    @Override
    public void getLottoBetCostBatch(LottoCostBatchParameters request, ResponseSubscriber responseSubscriber) {
        // The JSON branch is taken whenever no object is set, even when the JSON string is also
        // null.
        if (costLotteriesBetsResponse == null) {
            // json as Response
            LottoCostBatchBetAPIResponse response = TestUtil.parseJson(costLotteriesBetsJson, LottoCostBatchBetAPIResponse.class);
            ResponseUtil.checkResponse(response, responseSubscriber);
        } else {
            ResponseUtil.checkResponse(costLotteriesBetsResponse, responseSubscriber);
        }
    }

    @Override
    public LottoCostBatchBetAPIResponse getLottoBetCostBatchSync(LottoCostBatchParameters request) {
        // A null request returns null before any configured response is looked at.
        if (request == null) return null;

        LottoCostBatchBetAPIResponse response = costLotteriesBetsResponse;
        if (response != null) {
            return response;
        }

        if (costLotteriesBetsJson != null) {
            return TestUtil.parseJson(costLotteriesBetsJson, LottoCostBatchBetAPIResponse.class);
        }

        response = new LottoCostBatchBetAPIResponse();
        // every bet costs 18.88: commission = 0.88, subscription = 18
        response.totalCost = 0.0;
        response.totalCommission = 0.0;
        response.totalSubscription = 0.0;
        // request.bets must be non-null. An empty list gives an empty costResults array and zero
        // totals, still marked success.
        int betCount = request.bets.size();
        response.costResults = new LottoCostBetsItem[betCount];

        for (int i = 0; i < betCount; i++) {
            response.costResults[i] = new LottoCostBetsItem();
            // commission = 0.88, subscription = 18
            response.costResults[i].commission = BigDecimal.valueOf(0.88);
            response.costResults[i].subscription = BigDecimal.valueOf(18.0);
            // The totals are doubles summed once per bet. For example, three bets give about 56.64
            // cost, 2.64 commission and 54 subscription, but cost and commission can carry binary
            // rounding error. The per-item values, by contrast, are exact BigDecimals.
            response.totalCost += 18.88;
            response.totalCommission += 0.88;
            response.totalSubscription += 18;
        }

        response.success = true;

        return response;
    }

    @Override
    public Observable<LottoBetCostResponse> getLottoBetCost(LottoBetCostParameters request) {
        // A set response object wins over the JSON, which is parsed only when no object is set.
        LottoBetCostResponse response = lottoBetCostResponse;
        if (response == null) {
            response = TestUtil.parseJson(lottoBetCostJson, LottoBetCostResponse.class);
        }

        return Observable.just(response);
    }

    @Override
    public void getOneLottoBetCost(LottoBetCostParameters request, ResponseSubscriber responseSubscriber) {
        if (lottoBetCostResponse == null) {
            // json as Response
            LottoBetCostResponse response = TestUtil.parseJson(lottoBetCostJson, LottoBetCostResponse.class);
            ResponseUtil.checkResponse(response, responseSubscriber);
        } else {
            ResponseUtil.checkResponse(lottoBetCostResponse, responseSubscriber);
        }
    }
}

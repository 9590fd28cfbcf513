/*
 * Mock purchase repository with two paths. The Observable variant returns a set
 * LottoBetPurchaseResponse object or parsed JSON. The subscriber variant records the request and
 * answers from, in order, the JSON, a FIFO queue consumed one response per call, or a single fixed
 * response. The JSON string feeds both paths, parsed into a different response type for each. The
 * static setters clear competing sources: enqueuing clears the fixed response and the JSON, and
 * setting either of those drops the queue.
 */
package com.ixdaren.api.repository.mock;

import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.TestUtil;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.LottoBetPurchaseParameters;
import com.ixdaren.api.model.response.LottoBetPurchaseResponse;
import com.ixdaren.api.model.response.LottoPurchaseAPIResponse;
import com.ixdaren.api.repository.LottoBetPurchaseRepository;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import rx.Observable;

public class LottoBetPurchaseMockRepository implements LottoBetPurchaseRepository {

    /**
     * Public so that tests can inspect the last request given to the subscriber-based purchase;
     * the Observable variant does not set it.
     */
    public static LottoBetPurchaseParameters betRequest;

    private static String purchaseLotteriesBetsJson;

    private static LottoPurchaseAPIResponse betsResponse;

    /**
     * If A and then B are enqueued, the first call answers A, the second B, and later calls fall
     * through to betsResponse, which enqueuing reset to null.
     */
    private static Queue<LottoPurchaseAPIResponse> betResponseQueue;   // for multi-poll

    private static LottoBetPurchaseResponse purchaseLotteriesBetsResponseJr;

    public static void enQueueBetsResponse(LottoPurchaseAPIResponse response) {
        if (response == null) return;

        if (null == betResponseQueue) {
            betResponseQueue = new LinkedBlockingQueue<>();
        }

        betResponseQueue.add(response);
        betsResponse = null;
        purchaseLotteriesBetsJson = null;
    }

    /**
     * This setter also clears the JSON, which disables the JSON branch of the subscriber variant
     * too.
     */
    public static void setPurchaseLotteriesBetsResponseJr(LottoBetPurchaseResponse purchaseLotteriesBetsResponseJr) {
        LottoBetPurchaseMockRepository.purchaseLotteriesBetsResponseJr = purchaseLotteriesBetsResponseJr;
        LottoBetPurchaseMockRepository.purchaseLotteriesBetsJson = null;
    }

    public static void setBetsResponse(LottoPurchaseAPIResponse betsResponse) {
        LottoBetPurchaseMockRepository.betsResponse = betsResponse;
        LottoBetPurchaseMockRepository.purchaseLotteriesBetsJson = null;
        betResponseQueue = null;
    }

    public static void setPurchaseLotteriesBetsJson(String purchaseLotteriesBetsJson) {
        LottoBetPurchaseMockRepository.purchaseLotteriesBetsJson = purchaseLotteriesBetsJson;
        LottoBetPurchaseMockRepository.betsResponse = null;
        betResponseQueue = null;
    }

    @Override
    public Observable<LottoBetPurchaseResponse> doLottoBetPurchase(LottoBetPurchaseParameters request) {
        LottoBetPurchaseResponse responseJson;
        // The JSON is parsed only when no response object is set.
        if (purchaseLotteriesBetsResponseJr == null) {
            // json as Response
            responseJson = TestUtil.parseJson(purchaseLotteriesBetsJson, LottoBetPurchaseResponse.class);

        } else {
            responseJson = purchaseLotteriesBetsResponseJr;
        }
        return Observable.just(responseJson);
    }

    @Override
    public void doLottoBetPurchase(LottoBetPurchaseParameters request, ResponseSubscriber responseSubscriber) {

        betRequest = request;

        if (purchaseLotteriesBetsJson != null) {
            // json as Response
            LottoPurchaseAPIResponse response = TestUtil.parseJson(purchaseLotteriesBetsJson, LottoPurchaseAPIResponse.class);
            ResponseUtil.checkResponse(response, responseSubscriber);
        } else if (null != betResponseQueue && !betResponseQueue.isEmpty()) {
            // poll response queue
            ResponseUtil.checkResponse(betResponseQueue.poll(), responseSubscriber);
        } else {
            ResponseUtil.checkResponse(betsResponse, responseSubscriber);
        }
    }

    public static void clearBetsResponseQueue() {
        if (betResponseQueue != null) {
            betResponseQueue.clear();
            betResponseQueue = null;
        }
    }
}

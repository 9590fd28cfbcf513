/*
 * Fakes quick-pick purchase and the options lookup from static fixtures, handing each result to
 * ResponseUtil.checkResponse. Options come from a preset response or a parsed JSON asset, and the
 * asset path has a default. Purchases can come from a JSON asset, a FIFO queue of responses
 * consumed one per call, or a single fixed response. The setters and enQueueQuickPickBetResponse
 * reset the competing sources, so the kind configured most recently is used. All state is static
 * and shared across instances, so tests configure it before triggering the calls.
 */
package com.ixdaren.api.repository.mock;

import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.TestUtil;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.LottoQuickPickPurchaseOptionsParameters;
import com.ixdaren.api.model.request.LottoQuickPurchaseParameters;
import com.ixdaren.api.model.response.LottoPurchaseAPIResponse;
import com.ixdaren.api.model.response.LottoQuickPickPurchaseOptionsResponse;
import com.ixdaren.api.repository.LottoQuickPurchaseRepository;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingDeque;

public class LottoQuickPurchaseMockRepository implements LottoQuickPurchaseRepository {
    private static String getLotteriesQuickPurchaseOptionsJson = "bet/quick/options/qld-ozlotto.json";
    private static LottoQuickPickPurchaseOptionsResponse getLotteriesQuickPurchaseOptionsResponse;

    private static String purchaseLotteriesBetsJson;
    private static LottoPurchaseAPIResponse betsResponse;
    /**
     * Queued responses let consecutive purchase calls return different results in order.
     */
    private static Queue<LottoPurchaseAPIResponse> quickPickBetResponseQueue;

    public static void setGetLotteriesQuickPurchaseOptionsJson(String getLotteriesQuickPurchaseOptionsJson) {
        LottoQuickPurchaseMockRepository.getLotteriesQuickPurchaseOptionsJson = getLotteriesQuickPurchaseOptionsJson;
        LottoQuickPurchaseMockRepository.getLotteriesQuickPurchaseOptionsResponse = null;
    }

    public static void setGetLotteriesQuickPurchaseOptionsResponse(LottoQuickPickPurchaseOptionsResponse getLotteriesQuickPurchaseOptionsResponse) {
        LottoQuickPurchaseMockRepository.getLotteriesQuickPurchaseOptionsResponse = getLotteriesQuickPurchaseOptionsResponse;
        LottoQuickPurchaseMockRepository.getLotteriesQuickPurchaseOptionsJson = null;
    }

    /**
     * Switching to a JSON asset or a single response discards any queued responses.
     */
    public static void setPurchaseLotteriesBetsJson(String purchaseLotteriesBetsJson) {
        LottoQuickPurchaseMockRepository.purchaseLotteriesBetsJson = purchaseLotteriesBetsJson;
        LottoQuickPurchaseMockRepository.betsResponse = null;
        LottoQuickPurchaseMockRepository.quickPickBetResponseQueue = null;
    }

    public static void setPurchaseLotteriesBetsResponse(LottoPurchaseAPIResponse betsResponse) {
        LottoQuickPurchaseMockRepository.betsResponse = betsResponse;
        LottoQuickPurchaseMockRepository.purchaseLotteriesBetsJson = null;
        LottoQuickPurchaseMockRepository.quickPickBetResponseQueue = null;
    }

    @Override
    public void quickPurchase(LottoQuickPurchaseParameters lottoQuickPurchaseParameters, ResponseSubscriber responseSubscriber) {
        LottoPurchaseAPIResponse response = betsResponse;
        // Precedence: a JSON asset is reparsed on each call; otherwise the next queued response is
        // removed and sent; otherwise betsResponse is sent. E.g. after enqueueing A then B, the
        // first call sends A, the second sends B, and a third sends betsResponse, which enqueueing
        // set to null.
        if (purchaseLotteriesBetsJson != null) {
            response = TestUtil.parseJson(purchaseLotteriesBetsJson, LottoPurchaseAPIResponse.class);
        } else if (quickPickBetResponseQueue != null && !quickPickBetResponseQueue.isEmpty()) {
            response = quickPickBetResponseQueue.poll();
        }

        ResponseUtil.checkResponse(response, responseSubscriber);
    }

    @Override
    public void quickPurchaseOptions(LottoQuickPickPurchaseOptionsParameters purchaseOptionsParameters, ResponseSubscriber responseSubscriber) {
        LottoQuickPickPurchaseOptionsResponse response = getLotteriesQuickPurchaseOptionsResponse;
        if (response == null) {
            response = TestUtil.parseJson(getLotteriesQuickPurchaseOptionsJson, LottoQuickPickPurchaseOptionsResponse.class);
        }

        ResponseUtil.checkResponse(response, responseSubscriber);
    }

    /**
     * Null responses are ignored. The queue is created on first use, and enqueueing clears the
     * JSON and the fixed response so that quickPurchase consults the queue.
     */
    public static void enQueueQuickPickBetResponse(LottoPurchaseAPIResponse response){
        if(response == null)
            return;

        if(quickPickBetResponseQueue == null)
            quickPickBetResponseQueue = new LinkedBlockingDeque<>();

        quickPickBetResponseQueue.add(response);

        betsResponse = null;
        purchaseLotteriesBetsJson = null;
    }

    public static void clearQuickPickBetsResponseQueue(){
        // Empties the queue but keeps the instance, so later enqueues reuse it.
        if(quickPickBetResponseQueue != null)
            quickPickBetResponseQueue.clear();
    }
}

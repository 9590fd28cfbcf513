/*
 * Contract for bet cost lookups in three styles. They are a ResponseSubscriber callback, an RxJava
 * Observable, and a blocking call that throws IOException. The single-bet and batch forms each
 * have their own parameter type.
 */
package com.ixdaren.api.repository;

import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.LottoBetCostParameters;
import com.ixdaren.api.model.request.LottoCostBatchParameters;
import com.ixdaren.api.model.response.LottoBetCostResponse;
import com.ixdaren.api.model.response.LottoCostBatchBetAPIResponse;

import java.io.IOException;

import rx.Observable;

public interface LottoBetCostRepository {

  /**
   * Callback form for one bet, using a raw subscriber.
   */
  void getOneLottoBetCost(LottoBetCostParameters parameters, ResponseSubscriber subscriber);

  /**
   * Same parameters as getOneLottoBetCost, but it returns an Observable, so the caller subscribes
   * to get the cost.
   */
  Observable<LottoBetCostResponse> getLottoBetCost(LottoBetCostParameters lottoBetCostParameters);

  void getLottoBetCostBatch(LottoCostBatchParameters lottoCostBatchParameters, ResponseSubscriber<LottoCostBatchBetAPIResponse> subscriber);

  /**
   * Blocking batch form that declares IOException, so callers must handle network failure.
   */
  LottoCostBatchBetAPIResponse getLottoBetCostBatchSync(LottoCostBatchParameters lottoBetCostParameters) throws IOException;

}

/*
 * Contract for buying lotto bets, given as two overloads that take the same parameters. One
 * reports through a subscriber and the other returns an Observable.
 */
package com.ixdaren.api.repository;

import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.LottoBetPurchaseParameters;
import com.ixdaren.api.model.response.LottoBetPurchaseResponse;

import rx.Observable;

public interface LottoBetPurchaseRepository {

  void doLottoBetPurchase(LottoBetPurchaseParameters parameters, ResponseSubscriber subscriber);

  /**
   * Returns an Observable of LottoBetPurchaseResponse instead of taking a subscriber.
   */
  Observable<LottoBetPurchaseResponse> doLottoBetPurchase(LottoBetPurchaseParameters parameters);
}

/*
 * Contract for bet wins lookups, with one call that uses public bet details parameters and one
 * that uses customer parameters. Both report through untyped subscribers.
 */
package com.ixdaren.api.repository;

import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.GetLotteriesBetWinsParameters;
import com.ixdaren.api.model.request.LottoBetDetailsParameters;

public interface LottoBetWinsRepository {

  void getPublicLotteriesBetWins(LottoBetDetailsParameters parameters, ResponseSubscriber subscriber);
  void getLotteriesBetWins(GetLotteriesBetWinsParameters parameters, ResponseSubscriber subscriber);
}

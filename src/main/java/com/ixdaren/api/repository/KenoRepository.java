/*
 * Fetches the keno jackpot through a raw, untyped subscriber.
 */
package com.ixdaren.api.repository;

import com.ixdaren.api.model.ResponseSubscriber;

public interface KenoRepository {
  void getLotteriesKenoJackpot(ResponseSubscriber subscriber);
}

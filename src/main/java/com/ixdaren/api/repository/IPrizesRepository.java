/*
 * Contract for adding a lotteries purge account; the typed result reaches the subscriber and
 * nothing is returned.
 */
package com.ixdaren.api.repository;

import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.AddLotteriesPurgeAccountRequest;
import com.ixdaren.api.model.response.AddLotteriesPurgeAccountResponse;

public interface IPrizesRepository {

  void addLotteriesPurgeAccount(AddLotteriesPurgeAccountRequest addLotteriesPurgeAccountRequest,
      ResponseSubscriber<AddLotteriesPurgeAccountResponse> subscriber);

}

/*
 * Contract for lotteries cards: linking one or many, listing linked cards, cancelling, and
 * refunding. Every result arrives through a ResponseSubscriber. Only the list and refund calls fix
 * their response types.
 */
package com.ixdaren.api.repository;

import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.CancelLotteriesCardParameters;
import com.ixdaren.api.model.request.LinkLotteriesCardParameters;
import com.ixdaren.api.model.request.LinkMultiLotteriesCardParameters;
import com.ixdaren.api.model.request.LinkedLotteriesCardsParameters;
import com.ixdaren.api.model.request.RefundLotteriesCardRequest;
import com.ixdaren.api.model.response.LinkedLotteriesCardsResponse;
import com.ixdaren.api.model.response.RefundLotteriesCardResponse;

public interface LinkLotteriesCardRepository {

  /**
   * Links a single card through an untyped subscriber; for several cards use
   * linkMultiLotteriesCards.
   */
  void linkLotteriesCard(LinkLotteriesCardParameters parameters, ResponseSubscriber subscriber);

  /**
   * Delivers a typed LinkedLotteriesCardsResponse.
   */
  void getLinkedLotteriesCards(LinkedLotteriesCardsParameters parameters, ResponseSubscriber<LinkedLotteriesCardsResponse> subscriber);

  void cancelLinkedLotteriesCard(CancelLotteriesCardParameters parameters, ResponseSubscriber subscriber);

  /**
   * Delivers the refund amount and card account id as a RefundLotteriesCardResponse.
   */
  void refundLotteriesCard(RefundLotteriesCardRequest request, ResponseSubscriber<RefundLotteriesCardResponse> subscriber);

  void linkMultiLotteriesCards(LinkMultiLotteriesCardParameters parameters, ResponseSubscriber subscriber);
}

/*
 * Contract for card operations: deposits, adding, updating and removing cards, and listing cards.
 * Every method returns void and delivers its result through the ResponseSubscriber passed in. Some
 * signatures use request objects and some use parameter objects. Only addCardDeposit and deposit
 * fix the response type through a generic. The others take a raw ResponseSubscriber, so the caller
 * must know the payload type.
 */
package com.ixdaren.api.repository;

import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.BraintreeAddCreditCardDepositRequest;
import com.ixdaren.api.model.request.BraintreeAddCreditCardRequest;
import com.ixdaren.api.model.request.BraintreeCreditCardDepositRequest;
import com.ixdaren.api.model.request.BraintreeUpdateCreditCardRequest;
import com.ixdaren.api.model.request.CreditCardDepositParameters;
import com.ixdaren.api.model.request.GetCreditCardsParameters;
import com.ixdaren.api.model.request.RemoveCreditCardParameters;
import com.ixdaren.api.model.response.AddDepositCreditCardResponse;
import com.ixdaren.api.model.response.CreditCardDepositResponse;

public interface CreditCardRepository {
    /**
     * Adds a card and deposits in one request, and delivers an AddDepositCreditCardResponse.
     */
    void addCardDeposit(BraintreeAddCreditCardDepositRequest request, ResponseSubscriber<AddDepositCreditCardResponse> subscriber);
    /**
     * Takes parameters and a raw subscriber, unlike deposit, which takes a request and a typed
     * subscriber.
     */
    void creditCardDeposit(CreditCardDepositParameters parameters, ResponseSubscriber subscriber);
    void addCreditCard(BraintreeAddCreditCardRequest request, ResponseSubscriber subscriber);
    void updateCreditCard(BraintreeUpdateCreditCardRequest request, ResponseSubscriber subscriber);
    void removeCreditCard(RemoveCreditCardParameters parameters, ResponseSubscriber subscriber);
    void getCreditCards(GetCreditCardsParameters parameters, ResponseSubscriber subscriber);
    /**
     * Delivers a typed CreditCardDepositResponse.
     */
    void deposit(BraintreeCreditCardDepositRequest request, ResponseSubscriber<CreditCardDepositResponse> subscriber);
}

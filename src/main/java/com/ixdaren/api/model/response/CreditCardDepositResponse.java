/*
 * Adds no fields to CreditCardDepositAPIResponse, so it has only Balance and the APIResponse
 * fields; AddDepositCreditCardResponse builds on it.
 */
package com.ixdaren.api.model.response;

public class CreditCardDepositResponse extends CreditCardDepositAPIResponse {
}

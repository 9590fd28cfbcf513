/*
 * Test double for credit card operations whose replies come from static fields filled by setters,
 * so the setup is shared by every instance and lasts until changed. Get, remove and credit card
 * deposit each keep a pair of sources, a JSON string and a ready object: the lookup uses the
 * object when it is set and otherwise parses the JSON through TestUtil, and each setter clears the
 * other half of its pair. Add, add-deposit and update answer only when their object is set, and
 * deposit falls back to a built-in successful reply.
 */
package com.ixdaren.api.repository.mock;

import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.TestUtil;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.BraintreeAddCreditCardDepositRequest;
import com.ixdaren.api.model.request.BraintreeAddCreditCardRequest;
import com.ixdaren.api.model.request.BraintreeCreditCardDepositRequest;
import com.ixdaren.api.model.request.BraintreeUpdateCreditCardRequest;
import com.ixdaren.api.model.request.CreditCardDepositParameters;
import com.ixdaren.api.model.request.GetCreditCardsParameters;
import com.ixdaren.api.model.request.RemoveCreditCardParameters;
import com.ixdaren.api.model.response.AddDepositCreditCardResponse;
import com.ixdaren.api.model.response.BraintreeAddCreditCardResponse;
import com.ixdaren.api.model.response.BraintreeUpdateCreditCardResponse;
import com.ixdaren.api.model.response.CreditCardDepositAPIResponse;
import com.ixdaren.api.model.response.CreditCardDepositResponse;
import com.ixdaren.api.model.response.GetCreditCardsAPIResponse;
import com.ixdaren.api.model.response.RemoveCreditCardResponse;
import com.ixdaren.api.repository.CreditCardRepository;

public class CreditCardMockRepository implements CreditCardRepository {

    private static String getCreditCardsJson = "";
    /**
     * Holds a ready response object that addCreditCard delivers unchanged when non-null; the
     * update field below works the same way for updateCreditCard.
     */
    private static BraintreeAddCreditCardResponse addCreditCardJson;
    private static BraintreeUpdateCreditCardResponse updateCreditCardJson;

    public static void setGetCreditCardsJson(String getCreditCardsJson) {
        CreditCardMockRepository.getCreditCardsJson = getCreditCardsJson;
        // Clearing the object makes getCreditCards fall back to parsing this JSON on its next
        // call.
        getCreditCardsResponse = null;
    }

    public static void setAddCreditCardJson(BraintreeAddCreditCardResponse addCreditCardJson) {
        CreditCardMockRepository.addCreditCardJson = addCreditCardJson;
    }

    public static void setUpdateCreditCardJson(BraintreeUpdateCreditCardResponse updateCreditCardJson) {
        CreditCardMockRepository.updateCreditCardJson = updateCreditCardJson;
    }

    private static CreditCardDepositAPIResponse creditCardDepositResponse;
    private static String creditCardDepositJson = "";
    private static GetCreditCardsAPIResponse getCreditCardsResponse;
    /**
     * Setting the object nulls the JSON. The JSON setter below clears the object, so the later
     * setter wins.
     */
    public static void setCreditCardDepositResponse(CreditCardDepositAPIResponse creditCardDepositResponse) {
        CreditCardMockRepository.creditCardDepositResponse = creditCardDepositResponse;
        creditCardDepositJson = null;
    }
    public static void setCreditCardDepositJson(String creditCardDepositJson) {
        CreditCardMockRepository.creditCardDepositJson = creditCardDepositJson;
        creditCardDepositResponse = null;
    }
    /**
     * These getters expose the current get-cards setup; once either setter has run, at most one of
     * the two is non-null.
     */
    public static GetCreditCardsAPIResponse getGetCreditCardsResponse() {
        return getCreditCardsResponse;
    }
    public static String getGetCreditCardsJson() {
        return getCreditCardsJson;
    }
    public static void setGetCreditCardsResponse(GetCreditCardsAPIResponse getCreditCardsResponse) {
        CreditCardMockRepository.getCreditCardsResponse = getCreditCardsResponse;
        getCreditCardsJson = null;
    }

    /**
     * Remove pair: the JSON side starts non-null and the object side null, so the first call takes
     * the parse branch unless a setter has changed that.
     */
    private static String removeCreditCardJson = "";
    private static RemoveCreditCardResponse removeCreditCardResponse;

    public static void setRemoveCreditCardJson(String removeCreditCardJson) {
        CreditCardMockRepository.removeCreditCardJson = removeCreditCardJson;
        removeCreditCardResponse = null;
    }
    public static void setRemoveCreditCardResponse(RemoveCreditCardResponse removeCreditCardResponse) {
        CreditCardMockRepository.removeCreditCardResponse = removeCreditCardResponse;
        removeCreditCardJson = null;
    }
    private static AddDepositCreditCardResponse addCardDepositResponse;

    /**
     * Public as well as settable, so callers can also assign it directly; while it is null,
     * deposit answers with its built-in reply.
     */
    public static CreditCardDepositResponse cardDepositResponse;

    public static void setCardDepositResponse(CreditCardDepositResponse cardDepositResponse) {
        CreditCardMockRepository.cardDepositResponse = cardDepositResponse;
    }

    public static void setAddCardDepositResponse(AddDepositCreditCardResponse addCardDepositResponse) {
        CreditCardMockRepository.addCardDepositResponse = addCardDepositResponse;
    }

    @Override
    public void addCreditCard(BraintreeAddCreditCardRequest parameters, ResponseSubscriber subscriber) {
        // With no object set the subscriber receives no callback at all; addCardDeposit and
        // updateCreditCard behave the same way.
        if (addCreditCardJson != null) {
            ResponseUtil.checkResponse(addCreditCardJson, subscriber);
        }
    }

    @Override
    public void addCardDeposit(BraintreeAddCreditCardDepositRequest request, ResponseSubscriber<AddDepositCreditCardResponse> subscriber) {
        if (addCardDepositResponse != null) {
            ResponseUtil.checkResponse(addCardDepositResponse, subscriber);
        }
    }

    @Override
    public void getCreditCards(GetCreditCardsParameters parameters, ResponseSubscriber subscriber) {

        // The local variable shadows the field, so a parsed result is not cached: the JSON is
        // parsed again on every call until an object is set.
        if (getCreditCardsResponse == null) {
            GetCreditCardsAPIResponse getCreditCardsResponse = TestUtil.parseJson(getCreditCardsJson, GetCreditCardsAPIResponse.class);
            ResponseUtil.checkResponse(getCreditCardsResponse, subscriber);
        } else {
            ResponseUtil.checkResponse(getCreditCardsResponse, subscriber);
        }
     }

    @Override
    public void creditCardDeposit(CreditCardDepositParameters parameters, ResponseSubscriber subscriber) {
        // Same order as getCreditCards: the stored object wins, otherwise creditCardDepositJson is
        // parsed afresh each time.
        if (creditCardDepositResponse == null) {
            CreditCardDepositAPIResponse creditCardDepositResponse = TestUtil.parseJson(creditCardDepositJson, CreditCardDepositAPIResponse.class);
            ResponseUtil.checkResponse(creditCardDepositResponse, subscriber);
        } else {
            ResponseUtil.checkResponse(creditCardDepositResponse, subscriber);
        }
    }

    @Override
    public void removeCreditCard(RemoveCreditCardParameters parameters, ResponseSubscriber subscriber) {
        // Remove follows the same object-then-JSON order, with its two setters each clearing the
        // other source.
        if (removeCreditCardResponse == null) {
            RemoveCreditCardResponse removeCreditCardResponse = TestUtil.parseJson(removeCreditCardJson, RemoveCreditCardResponse.class);
            ResponseUtil.checkResponse(removeCreditCardResponse, subscriber);
        } else {
            ResponseUtil.checkResponse(removeCreditCardResponse, subscriber);
        }
    }

    @Override
    public void deposit(BraintreeCreditCardDepositRequest parameters, ResponseSubscriber<CreditCardDepositResponse> subscriber) {
        if (cardDepositResponse == null) {
            // Default reply when nothing is configured: success true, a balance of 1508.0 and
            // compositeSuccess false, built fresh on each call.
            CreditCardDepositResponse root = new CreditCardDepositResponse();
            root.success = true;
            root.balance = 1508.0;
            root.compositeSuccess = false;
            ResponseUtil.checkResponse(root, subscriber);
        } else {
            ResponseUtil.checkResponse(cardDepositResponse, subscriber);
        }
    }

    @Override
    public void updateCreditCard(BraintreeUpdateCreditCardRequest parameters, ResponseSubscriber subscriber) {
        if (updateCreditCardJson != null) {
            ResponseUtil.checkResponse(updateCreditCardJson, subscriber);
        }
    }

}

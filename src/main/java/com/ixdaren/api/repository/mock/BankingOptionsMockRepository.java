/*
 * Test double for banking options whose asynchronous lookup answers from a static response set
 * through the setter, falling back to an empty successful reply. The static field is shared by all
 * instances and persists until set again.
 */
package com.ixdaren.api.repository.mock;

import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.AddBankAccountRequest;
import com.ixdaren.api.model.request.BankingOptionsRequest;
import com.ixdaren.api.model.request.RemoveBankAccountRequest;
import com.ixdaren.api.model.response.AddBankAccountResponse;
import com.ixdaren.api.model.response.BankingOptionsResponse;
import com.ixdaren.api.repository.IBankingOptionsRepository;

import java.util.ArrayList;

public class BankingOptionsMockRepository implements IBankingOptionsRepository {

    private static BankingOptionsResponse bankingOptionsResponse;

    @Override
    public void getBankingOptions(BankingOptionsRequest request, final ResponseSubscriber<BankingOptionsResponse> subscriber) {
        if (bankingOptionsResponse != null) {
            ResponseUtil.checkResponse(bankingOptionsResponse, subscriber);
        } else {
            // The local variable shadows the field, so this fallback is built fresh on each call
            // and the field stays null: an empty account list with success true.
            BankingOptionsResponse bankingOptionsResponse = new BankingOptionsResponse();
            bankingOptionsResponse.setAccountDetails(new ArrayList<>());
            bankingOptionsResponse.success = true;
            ResponseUtil.checkResponse(bankingOptionsResponse, subscriber);
        }
    }

    @Override
    public BankingOptionsResponse getBankingOptions(BankingOptionsRequest request) {
        // Returns only the configured response, without the fallback, so it is null until the
        // setter has been called.
        return bankingOptionsResponse;
    }

    public static void setGetBankingOptionsResponse(BankingOptionsResponse getBankingOptionsResponse) {
        bankingOptionsResponse = getBankingOptionsResponse;
    }

    @Override
    public void addBankAccount(AddBankAccountRequest request, ResponseSubscriber<AddBankAccountResponse> subscriber) {

    }

    @Override
    public void removeBankAccount(RemoveBankAccountRequest request, ResponseSubscriber<APIResponse> subscriber) {

    }
}

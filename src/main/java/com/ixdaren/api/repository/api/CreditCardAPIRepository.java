/*
 * Credit card operations against the account service, each enqueued so that the result reaches the
 * subscriber on a Retrofit callback. Two handling styles coexist. addCardDeposit and deposit use
 * CallbackWithCheckResponse, which parses the error body of a failed status. The other five
 * methods use inline callbacks that pass response.body() straight to ResponseUtil.checkResponse,
 * so for them a non-2xx reply reaches the check as null. Transport failures in every method go to
 * ResponseUtil.processError, and the class holds no state.
 */
package com.ixdaren.api.repository.api;

import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.APIResponse;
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
import com.ixdaren.api.repository.CreditCardRepository;
import com.ixdaren.api.retrofit.RetrofitInitializer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreditCardAPIRepository implements CreditCardRepository {

    /**
     * The anonymous callback captures subscriber; nothing here inspects the HTTP status, so a
     * reply of any status is judged from its body alone.
     */
    @Override
    public void addCreditCard(BraintreeAddCreditCardRequest request, final ResponseSubscriber subscriber) {

        RetrofitInitializer.getAccountService().braintreeAddCreditCard(request).enqueue(new Callback<BraintreeAddCreditCardResponse>() {
            @Override
            public void onResponse(Call<BraintreeAddCreditCardResponse> call, Response<BraintreeAddCreditCardResponse> response) {
                // For a non-2xx reply body() is null, and the error body is dropped unread.
                ResponseUtil.checkResponse(response.body(), subscriber);
            }
            @Override
            public void onFailure(Call<BraintreeAddCreditCardResponse> call, Throwable t) {
                ResponseUtil.processError(t, subscriber);
            }
        });
    }

    /**
     * This method takes a typed subscriber and uses CallbackWithCheckResponse, so a non-2xx
     * reply's error body is parsed as an APIResponse and checked, unlike the inline callbacks in
     * this class.
     */
    @Override
    public void addCardDeposit(BraintreeAddCreditCardDepositRequest request, ResponseSubscriber<AddDepositCreditCardResponse> subscriber) {
        RetrofitInitializer.getAccountService().addCardDeposit(request).enqueue(new CallbackWithCheckResponse<>(subscriber));
    }

    @Override
    public void getCreditCards(GetCreditCardsParameters request, final ResponseSubscriber subscriber) {
        // The card list reaches callers only through the subscriber; no copy of it is kept in this
        // class.
        RetrofitInitializer.getAccountService().getCreditCards(request).enqueue(new Callback<GetCreditCardsAPIResponse>() {
            @Override
            public void onResponse(Call<GetCreditCardsAPIResponse> call, Response<GetCreditCardsAPIResponse> response) {
                ResponseUtil.checkResponse(response.body(), subscriber);
            }

            @Override
            public void onFailure(Call<GetCreditCardsAPIResponse> call, Throwable t) {
                ResponseUtil.processError(t, subscriber);
            }
        });
    }

    @Override
    public void creditCardDeposit(CreditCardDepositParameters request, final ResponseSubscriber subscriber) {
        // This uses the plain checkResponse on the body; compare deposit below, which takes a
        // different request type and reads error bodies through CallbackWithCheckResponse.
        RetrofitInitializer.getAccountService().creditCardDeposit(request).enqueue(new Callback<CreditCardDepositAPIResponse>() {
            @Override
            public void onResponse(Call<CreditCardDepositAPIResponse> call, Response<CreditCardDepositAPIResponse> response) {
                ResponseUtil.checkResponse(response.body(), subscriber);
            }

            @Override
            public void onFailure(Call<CreditCardDepositAPIResponse> call, Throwable t) {
                ResponseUtil.processError(t, subscriber);
            }
        });
    }

    @Override
    public void removeCreditCard(RemoveCreditCardParameters request, final ResponseSubscriber subscriber) {
        // The reply is typed as the base APIResponse, so on success the subscriber gets no
        // card-specific fields.
        RetrofitInitializer.getAccountService().removeCreditCard(request).enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                ResponseUtil.checkResponse(response.body(), subscriber);
            }

            @Override
            public void onFailure(Call<APIResponse> call, Throwable t) {
                ResponseUtil.processError(t, subscriber);
            }
        });
    }

    /**
     * Like addCardDeposit, this parses error bodies; the subscriber is typed to
     * CreditCardDepositResponse while the call takes a BraintreeCreditCardDepositRequest.
     */
    @Override
    public void deposit(BraintreeCreditCardDepositRequest request, ResponseSubscriber<CreditCardDepositResponse> subscriber) {
        RetrofitInitializer.getAccountService().deposit(request).enqueue(new CallbackWithCheckResponse<>(subscriber));
    }


    @Override
    public void updateCreditCard(BraintreeUpdateCreditCardRequest request, final ResponseSubscriber subscriber) {
        // The repository method is named updateCreditCard, while the service call it makes is
        // updateCard.
        RetrofitInitializer.getAccountService().updateCard(request).enqueue(new Callback<BraintreeUpdateCreditCardResponse>() {
            @Override
            public void onResponse(Call<BraintreeUpdateCreditCardResponse> call, Response<BraintreeUpdateCreditCardResponse> response) {
                ResponseUtil.checkResponse(response.body(), subscriber);
            }

            @Override
            public void onFailure(Call<BraintreeUpdateCreditCardResponse> call, Throwable t) {
                // Network and conversion errors arrive here rather than in onResponse.
                ResponseUtil.processError(t, subscriber);
            }
        });
    }

}

/*
 * Handles membership card renewal in two independent asynchronous calls. getRenewPeriods sends
 * GetRenewalPeriodParameters, and renewMembershipCardByOpt sends RenewByOptParameters. Each method
 * queues a Retrofit call and forwards the response body to checkResponse or the failure to
 * processError on its subscriber.
 */
package com.ixdaren.api.repository.api;

import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.GetRenewalPeriodParameters;
import com.ixdaren.api.model.request.RenewByOptParameters;
import com.ixdaren.api.model.response.GetLotteriesCardRenewPeriodsResponse;
import com.ixdaren.api.model.response.RenewByOptResponse;
import com.ixdaren.api.repository.MembershipRepository;
import com.ixdaren.api.retrofit.RetrofitInitializer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MembershipAPIRepository implements MembershipRepository {

    @Override
    public void getRenewPeriods(GetRenewalPeriodParameters parameters, ResponseSubscriber subscriber) {
        // This call uses a different RetrofitInitializer service from the renewal below, which
        // uses getAccountService.
        Call<GetLotteriesCardRenewPeriodsResponse> call = RetrofitInitializer.getAkamaiService()
                .getRenewPeriods(parameters);

        call.enqueue(new Callback<GetLotteriesCardRenewPeriodsResponse>() {
            @Override
            public void onResponse(Call<GetLotteriesCardRenewPeriodsResponse> call,
                                   Response<GetLotteriesCardRenewPeriodsResponse> response) {
                ResponseUtil.checkResponse(response.body(), subscriber);
            }

            @Override
            public void onFailure(Call<GetLotteriesCardRenewPeriodsResponse> call, Throwable t) {
                ResponseUtil.processError(t, subscriber);
            }
        });
    }

    @Override
    public void renewMembershipCardByOpt(RenewByOptParameters parameters, ResponseSubscriber subscriber) {
        // The call is queued, so this method returns before the server answers the renewal.
        Call<RenewByOptResponse> call = RetrofitInitializer.getAccountService().renewMembershipCardByOpt
                (parameters);

        call.enqueue(new Callback<RenewByOptResponse>() {
            @Override
            public void onResponse(Call<RenewByOptResponse> call,
                                   Response<RenewByOptResponse> response) {
                // Every HTTP status ends up here; a non-2xx status gives a null body under
                // Retrofit, while a network failure goes to onFailure instead.
                ResponseUtil.checkResponse(response.body(), subscriber);
            }

            @Override
            public void onFailure(Call<RenewByOptResponse> call, Throwable t) {
                ResponseUtil.processError(t, subscriber);
            }
        });
    }
}

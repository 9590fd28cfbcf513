/*
 * Address lookups against the account service, each offered in two forms. The async form hands the
 * Retrofit call and the subscriber to the inherited executeAsyncWithCheck. The blocking form
 * returns whatever the inherited executeSync yields for the same call.
 */
package com.ixdaren.api.repository.api;

import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.response.AddressFormatResponse;
import com.ixdaren.api.model.response.AddressSearchResponse;
import com.ixdaren.api.repository.IAddressRepository;
import com.ixdaren.api.retrofit.RetrofitInitializer;

public class AddressApiRepository extends ApiRepository implements IAddressRepository {


    @Override
    public void getAddress(ResponseSubscriber<AddressFormatResponse> subscriber, String id) {
        // Each method builds its service call at the moment it is invoked; the id goes to the
        // service exactly as given.
        executeAsyncWithCheck(subscriber, RetrofitInitializer.getAccountService().getAddress(id));
    }

    @Override
    public AddressFormatResponse getAddressSync(String id) {
        // Sends the same request as getAddress, but the result goes back to the caller instead of
        // to a subscriber.
        return executeSync(RetrofitInitializer.getAccountService().getAddress(id));
    }

    @Override
    public void searchPartialAddress(ResponseSubscriber<AddressSearchResponse> subscriber, String partialAddress) {
        // No trimming or length check happens here; partialAddress goes to the service as given.
        executeAsyncWithCheck(subscriber, RetrofitInitializer.getAccountService().searchPartialAddress(partialAddress));
    }

    @Override
    public AddressSearchResponse searchPartialAddressSync(String partialAddress) {
        return executeSync(RetrofitInitializer.getAccountService().searchPartialAddress(partialAddress));
    }
}

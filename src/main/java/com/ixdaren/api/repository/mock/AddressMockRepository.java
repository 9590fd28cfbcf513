/*
 * Test double for address lookups that answers from responses stored in static fields by the
 * setters, so every instance shares them and they last until replaced.
 */
package com.ixdaren.api.repository.mock;

import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.response.AddressFormatResponse;
import com.ixdaren.api.model.response.AddressSearchResponse;
import com.ixdaren.api.repository.IAddressRepository;

public class AddressMockRepository implements IAddressRepository {
    private static AddressSearchResponse searchPartialResponse;
    public static void setSearchPartialResponse(AddressSearchResponse searchPartialResponse) {
        AddressMockRepository.searchPartialResponse = searchPartialResponse;
    }
    private static AddressFormatResponse getAddressResponse;
    public static void setGetAddressResponse(AddressFormatResponse getAddressResponse) {
        AddressMockRepository.getAddressResponse = getAddressResponse;
    }

    @Override
    public void searchPartialAddress(ResponseSubscriber<AddressSearchResponse> subscriber, String query) {
        if (searchPartialResponse != null) {
            ResponseUtil.checkResponse(searchPartialResponse, subscriber);
        } else {
            // With no search response configured, the subscriber is still notified, through
            // onError with a null Throwable.
            subscriber.onError(null);
        }
    }

    @Override
    public AddressSearchResponse searchPartialAddressSync(String query) {
        return searchPartialResponse;
    }

    @Override
    public void getAddress(ResponseSubscriber<AddressFormatResponse> subscriber, String query) {
        // Unlike the search, an unset response leaves the subscriber without any callback.
        if (getAddressResponse != null) {
            ResponseUtil.checkResponse(getAddressResponse, subscriber);
        }
    }

    @Override
    public AddressFormatResponse getAddressSync(String query) {
        // Returns null whatever has been configured; the stored format response is used only by
        // the asynchronous call.
        return null;
    }

}

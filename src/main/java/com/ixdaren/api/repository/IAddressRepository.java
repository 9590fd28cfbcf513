/*
 * Contract for address lookup with paired calls, one synchronous and one delivered through a
 * subscriber.
 */
package com.ixdaren.api.repository;

import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.response.AddressFormatResponse;
import com.ixdaren.api.model.response.AddressSearchResponse;

/**
 * Address search and specific address lookup by ID
 */
public interface IAddressRepository {
    /**
     * Returns the response directly, so the caller waits for it.
     */
    AddressSearchResponse searchPartialAddressSync(String partialAddress);
    /**
     * Takes the subscriber as its first argument, the reverse of most other repositories here.
     */
    void searchPartialAddress(ResponseSubscriber<AddressSearchResponse> subscriber, String partialAddress);
    /**
     * Returns the formatted address for an id taken from a search result, and the caller waits for
     * it.
     */
    AddressFormatResponse getAddressSync(String addressId);
    void getAddress(ResponseSubscriber<AddressFormatResponse> subscriber, String addressId);
}

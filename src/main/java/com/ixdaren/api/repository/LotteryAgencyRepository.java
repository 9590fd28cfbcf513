/*
 * Contract for finding lottery agencies by postcode or name, and for fetching closed agencies. The
 * closed-agency calls take a URL and API key from the caller and come in callback and blocking
 * forms.
 */
package com.ixdaren.api.repository;

import com.ixdaren.api.model.CoordinateStringModel;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.LotteryAgencyByNameParameters;
import com.ixdaren.api.model.request.LotteryAgencyByPostcodeParameters;

import retrofit2.Response;

public interface LotteryAgencyRepository {

  void getLotteryAgenciesByPostcode(LotteryAgencyByPostcodeParameters parameters, ResponseSubscriber subscriber);

  void getLotteryAgenciesByName(LotteryAgencyByNameParameters parameters, ResponseSubscriber subscriber);

  /**
   * Callback form, where the caller supplies both the endpoint URL and the key.
   */
  void getClosedAgency( String url, String apiKey, ResponseSubscriber subscriber);

  /**
   * Returns the Retrofit Response itself. Callers must check its status, since body() is null for
   * unsuccessful replies.
   */
  Response<CoordinateStringModel[]> getClosedAgencySync(String url, String apiKey);
}

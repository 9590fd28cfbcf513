/*
 * Sends a logout request and reports the outcome through an untyped subscriber.
 */
package com.ixdaren.api.repository;

import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.LogoutParameters;

public interface LogoutRepository {
  void logoutUser(LogoutParameters parameters, ResponseSubscriber subscriber);
}

/*
 * Implements LogoutRepository with an empty logoutUser, so a call sends no request and never
 * notifies the subscriber.
 */
package com.ixdaren.api.repository.api;

import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.LogoutParameters;
import com.ixdaren.api.repository.LogoutRepository;

public class LogoutAPIRepository implements LogoutRepository {

    @Override
    public void logoutUser(LogoutParameters body, ResponseSubscriber responseSubscriber) {
    }
}

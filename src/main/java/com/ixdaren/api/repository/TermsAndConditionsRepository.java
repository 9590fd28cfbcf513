/*
 * Declares the call that records a terms and conditions version; the outcome reaches the caller
 * through the given ResponseSubscriber.
 */
package com.ixdaren.api.repository;

import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.SetTermsAndConditionsVersionParameters;

public interface TermsAndConditionsRepository {

    void setTermsAndConditionsVersion(SetTermsAndConditionsVersionParameters request, ResponseSubscriber subscriber);

}

/*
 * Declares membership card renewal: one call fetches renewal periods and the other performs the
 * renewal, and both report through a ResponseSubscriber.
 */
package com.ixdaren.api.repository;

import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.GetRenewalPeriodParameters;
import com.ixdaren.api.model.request.RenewByOptParameters;

public interface MembershipRepository {

    void getRenewPeriods(GetRenewalPeriodParameters request, ResponseSubscriber subscriber);
    void renewMembershipCardByOpt(RenewByOptParameters request, ResponseSubscriber subscriber);

}

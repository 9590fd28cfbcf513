/*
 * Declares the request for random sets with exclusions; results arrive through the supplied
 * ResponseSubscriber and never as a return value.
 */
package com.ixdaren.api.repository;

import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.GetRandomSetsWithExclusionRequest;

public interface LottoRandomSetsWithEclusionRepository {

    void getRandomSetsWithExclusion(GetRandomSetsWithExclusionRequest request, ResponseSubscriber subscriber);

}

/*
 * Returns true only when the customer's accepted T&C version equals the text "-5" from
 * TC_INDICATES_PRECOMMMITMENT_NEEDS_TOBE_SET. Null details or a null version give false.
 */
package com.ixdaren.domain.login

import com.ixdaren.api.model.CustomerDetails

open class IsPreCommitmentRequiredUseCase {

    fun execute(customerDetails: CustomerDetails?): Boolean {
        val acceptedTCVersion = customerDetails?.acceptedTCVersion
        return acceptedTCVersion != null && acceptedTCVersion == TC_INDICATES_PRECOMMMITMENT_NEEDS_TOBE_SET.toString()
    }

    companion object {
        const val TC_INDICATES_PRECOMMMITMENT_NEEDS_TOBE_SET = -5
    }
}

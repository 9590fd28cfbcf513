/*
 * Fetches customer details and reports them, or an error, to the subscriber.
 */
package com.ixdaren.domain.login

import com.ixdaren.api.model.CustomerDetails
import com.ixdaren.api.model.ResponseSubscriber

interface GetCustomerDetailsUseCase {
    fun execute(listener: ResponseSubscriber<CustomerDetails>)
}

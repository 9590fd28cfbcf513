/*
 * Names a subscriber type for customer details that may arrive as null.
 */
package com.ixdaren.domain.login

import com.ixdaren.api.model.CustomerDetails
import com.ixdaren.api.model.ResponseSubscriber

typealias GetCustomerDetailsCallback = ResponseSubscriber<CustomerDetails?>

/*
 * Card update response with no fields beyond the base APIResponse.
 */
package com.ixdaren.api.model.response

import com.ixdaren.api.model.APIResponse

class BraintreeUpdateCreditCardResponse : APIResponse() {
}

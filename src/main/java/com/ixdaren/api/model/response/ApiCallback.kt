/*
 * Callback pair for async API calls: a success value or a parsed error.
 */
package com.ixdaren.api.model.response

interface ApiCallback<T> {
    fun onSuccess(response: T)
    fun onError(error: Api400Exception)
}

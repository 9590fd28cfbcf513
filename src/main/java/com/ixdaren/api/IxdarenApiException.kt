/*
 * Throwable carrying a numeric error code and message as fields.
 */
package com.ixdaren.api

class IxdarenApiException(val errorCode: Long, val errorMsg: String) : Throwable() {
}

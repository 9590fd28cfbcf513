/*
 * Exception whose message comes with a numeric API error code.
 */
package com.ixdaren.api

class ApiException(msg: String, val code: Long): Exception(msg) {
}

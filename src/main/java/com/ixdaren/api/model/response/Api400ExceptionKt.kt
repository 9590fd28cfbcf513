/*
 * Maps Retrofit HTTP errors to Api400Exception by parsing the error body with Gson; handleRequest
 * rethrows the parsed error, or the original HttpException when parsing gives nothing.
 */
@file:JvmName("Api400ExceptionKt")

package com.ixdaren.api.model.response

import com.google.gson.Gson
import retrofit2.HttpException
import retrofit2.Response

val generalApiException = Api400Exception(
        error = "",
        description = "Something went wrong. Please try again later!"
)

val networkApiException = Api400Exception(
        error = "",
        description = "Something went wrong. Please try again later!"
)

fun <T> Response<T>.toApi400Exception(): Api400Exception? {
    return try {
        // Reads the error body once; a missing body yields null, and bad JSON is caught below and
        // also yields null.
        return Gson().fromJson(errorBody()?.string(), Api400Exception::class.java)
    } catch (e: Exception) {
        null
    }
}

@Throws
suspend fun <T> handleRequest(requestFunc: suspend () -> T): T {
    return try {
        requestFunc()
    } catch (e: HttpException) {
        throw e.response()?.toApi400Exception() ?: e
    }
}

/*
 * Turns a callback-style ResponseSubscriber call into a suspend function. block receives a
 * subscriber, and the coroutine stays suspended until onSuccess resumes it with the value or
 * onError throws.
 */
package com.ixdaren.android.utility

import com.ixdaren.api.ResponseUtil
import com.ixdaren.api.model.ResponseSubscriber

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <T> awaitCallback(block: (ResponseSubscriber<T>) -> Unit): T =
    suspendCancellableCoroutine { continuation ->
        val responseSubscriber = object : ResponseSubscriber<T> {
            override fun onError(error: ResponseUtil.TheLottThrowable?) {
                // A null error resumes the continuation with an IllegalStateException.
                continuation.resumeWithException(
                    error?.let { TheLottException(it) } ?: IllegalStateException("onError called without an error")
                )
            }

            override fun onSuccess(t: T) {
                continuation.resume(t)
            }
        }
        // block must trigger exactly one callback, because a second resume throws
        // IllegalStateException and no callback leaves the caller suspended until it is cancelled.
        block(responseSubscriber)
    }

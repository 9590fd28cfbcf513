/*
 * Sealed request state: Success, Idle and Loading carry data, while Error carries only a
 * TheLottThrowable with null data.
 */
package com.ixdaren.api

import com.ixdaren.api.ResponseUtil.TheLottThrowable

sealed class Resource<T>(val data: T? = null, val error: TheLottThrowable? = null) {

    class Success<T>(data: T): Resource<T>(data)
    class Idle<T>(data: T? = null): Resource<T>(data)
    class Loading<T>(data: T? = null): Resource<T>(data)
    class Error<T>(error: TheLottThrowable): Resource<T>(null, error)
}

package com.ixdaren.api.retrofit

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Default pass-through session interceptor, supplied by [SessionInterceptorFactoryProvider]
 * unless another factory is set.
 */
internal class LegacySessionInterceptor : Interceptor {
    /**
     * Forwards the request unchanged and returns the response as is; no session data is added
     * here.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        return response
    }
}

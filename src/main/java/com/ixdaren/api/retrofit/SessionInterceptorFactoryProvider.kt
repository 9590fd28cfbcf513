package com.ixdaren.api.retrofit

import okhttp3.Interceptor

/**
 * Global provider for the session interceptor factory.
 * Defaults to [LegacySessionInterceptor].
 */
object SessionInterceptorFactoryProvider {
    /**
     * The default lambda builds a new LegacySessionInterceptor every time it is invoked.
     */
    var sessionInterceptorFactory: () -> Interceptor = { LegacySessionInterceptor() }
}

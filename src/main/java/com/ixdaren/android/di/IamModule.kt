/*
 * Registers Koin bindings that map the login and customer-session interfaces to their Iam
 * implementations, with each constructor argument resolved by type from the container. Use cases
 * are rebuilt on every request, while one shared session manager backs the session interceptor.
 */
package com.ixdaren.android.di

import com.ixdaren.api.SessionInterceptor
import com.ixdaren.domain.account.CustomerSessionManager
import com.ixdaren.domain.account.IamCustomerSessionManager
import com.ixdaren.domain.login.DoLoginUseCase
import com.ixdaren.domain.login.GetCustomerDetailsUseCase
import com.ixdaren.domain.login.IamDoLoginUseCase
import com.ixdaren.domain.login.IamGetCustomerDetailsUseCase
import com.ixdaren.domain.login.IamPersistLoginDataUseCase
import com.ixdaren.domain.login.PersistLoginDataUseCase
import okhttp3.Interceptor
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * override = true lets these definitions replace bindings of the same types from other loaded
 * modules.
 */
val iamModule = module(override = true) {

    factory<DoLoginUseCase> {
        IamDoLoginUseCase(
            get(),
            get(),
            get(),
            get()
        )
    }

    factory<PersistLoginDataUseCase> {
        IamPersistLoginDataUseCase(get())
    }

    factory<GetCustomerDetailsUseCase> {
        IamGetCustomerDetailsUseCase(
            get(),
            get()
        )
    }

    single<CustomerSessionManager> {
        IamCustomerSessionManager(get(), get(), get(), get())
    }

    factory<Interceptor>(named("session")) {
        // The manager is looked up when this lambda runs, not when the interceptor is built.
        SessionInterceptor {
            get<CustomerSessionManager>()
        }
    }
}

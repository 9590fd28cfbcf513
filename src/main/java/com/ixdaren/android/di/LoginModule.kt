/*
 * Registers the login use cases with Koin: each factory builds a new instance per request, and
 * each get() fills one constructor argument from other bindings, which must be loaded too.
 */
package com.ixdaren.android.di

import com.ixdaren.domain.login.DoLoginUseCase
import com.ixdaren.domain.login.GetCustomerDetailsUseCase
import com.ixdaren.domain.login.IsPreCommitmentRequiredUseCase
import com.ixdaren.domain.login.PersistLoginDataUseCase
import com.ixdaren.domain.login.PersistLotteriesDataUseCase
import com.ixdaren.domain.login.PostLoginUseCase
import com.ixdaren.domain.login.RegisterUserUseCase
import com.ixdaren.domain.login.legacy.LegacyDoLoginUseCase
import com.ixdaren.domain.login.legacy.LegacyGetCustomerDetailsUseCase
import com.ixdaren.domain.login.legacy.LegacyPersistLoginDataUseCase
import org.koin.dsl.module

/**
 * Module containing dependencies related to the Login feature.
 */
val loginModule = module {
    // Requests for DoLoginUseCase get the legacy implementation, as do the persist-login and
    // customer-details bindings below.
    factory<DoLoginUseCase> { LegacyDoLoginUseCase(get(), get(), get()) }
    // Seven arguments resolve by parameter type, so a missing binding fails only when this factory
    // runs.
    factory<PostLoginUseCase> { PostLoginUseCase(get(), get(), get(), get(), get(), get(),get()) }
    factory<PersistLoginDataUseCase> { LegacyPersistLoginDataUseCase() }
    factory<PersistLotteriesDataUseCase> { PersistLotteriesDataUseCase() }
    factory<GetCustomerDetailsUseCase> { LegacyGetCustomerDetailsUseCase(get(), get()) }
    factory<RegisterUserUseCase> { RegisterUserUseCase(get()) }
    factory<IsPreCommitmentRequiredUseCase> { IsPreCommitmentRequiredUseCase() }
}

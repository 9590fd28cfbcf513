/*
 * Registers the Retrofit service interfaces with Koin as singletons and the account use cases as
 * factories, each given the current customer session id.
 */
package com.ixdaren.android.di

import com.ixdaren.android.application.Syretra
import com.ixdaren.android.usercase.account.AccountUserCase
import com.ixdaren.android.usercase.account.CreditCardUseCase
import com.ixdaren.api.retrofit.FavouritesService
import com.ixdaren.api.retrofit.IAMService
import com.ixdaren.api.retrofit.LotteryDataService
import com.ixdaren.api.retrofit.RetrofitInitializer
import org.koin.dsl.module

val apiModule = module {

    single<IAMService> { RetrofitInitializer.getIAMService() }

    single<FavouritesService> { RetrofitInitializer.getFavouritesService() }

    single<LotteryDataService> { RetrofitInitializer.getLotteryDataService() }

    // A factory reads the session id again on every resolution, so a use case requested after a
    // new session starts gets the new id.
    factory<AccountUserCase> {
        AccountUserCase(Syretra.getCustomerSessionManager().sessionId)
    }

    factory<CreditCardUseCase> {
        CreditCardUseCase(Syretra.getCustomerSessionManager().sessionId)
    }
}

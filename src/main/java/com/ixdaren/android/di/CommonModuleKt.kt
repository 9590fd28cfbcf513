/*
 * Koin module that registers app-wide dependencies, mostly singletons taken from existing static
 * accessors, plus factories for short-lived helpers. Koin resolves each get() by type when the
 * definition is first requested, so declaration order within the module does not matter.
 */
@file:JvmName("CommonModuleKt")

package com.ixdaren.android.di

import com.ixdaren.analytics.AnalyticsUtil
import com.ixdaren.android.application.SharedPreferenceWrapper
import com.ixdaren.android.application.Syretra
import com.ixdaren.android.application.TutorialHelper
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepositoryImpl
import com.ixdaren.android.data.shopping_cart.LocalCartPurchaseService.GeneralPurchaseService
import com.ixdaren.android.data.shopping_cart.LocalCartPurchaseService.LocalCartCheckoutHelper
import com.ixdaren.android.data.shopping_cart.LocalCartPurchaseService.PostPurchaseAPIHelper
import com.ixdaren.android.data.shopping_cart.LocalCartPurchaseService.SubscriptionPurchaseHelper
import com.ixdaren.android.fragment.activity_signleton_fragment.login_fragments.fingerprint_login_fragment.FingerprintManager
import com.ixdaren.api.IxdarenAPI
import com.ixdaren.api.helpers.AccessTokenParser
import com.ixdaren.api.retrofit.LegacySessionInterceptor
import com.ixdaren.domain.ValidatePhoneNumberUseCase
import com.ixdaren.domain.account.CustomerSessionManager
import com.ixdaren.domain.account.LegacyCustomerSessionManager
import java.util.Timer
import kotlinx.coroutines.MainScope
import okhttp3.Interceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.threeten.bp.Clock

val commonModule = module {
    // The cast makes the definition's type the SharedPrefRepository interface, so callers must
    // request the interface rather than the implementation.
    single { SharedPrefRepositoryImpl(androidContext()) as SharedPrefRepository }
    single { Syretra.getAndroidHelper() }
    single { Syretra.configManager }
    single { IxdarenAPI.getTermsAndConditionsRepository() }

    // The explicit type argument makes Koin look up the GeneralPurchaseService definition declared
    // below.
    single { Syretra.getShoppingCartService(get<GeneralPurchaseService>()) }
    single { Syretra.getApplicationPreferences() }
    single { TutorialHelper(get(), get(), get()) }
    single { AnalyticsUtil.newInstance() }
    single { FingerprintManager.getInstance() }
    single { Clock.systemUTC() }

    // Because this is a single, one MainScope is created and kept for the module's lifetime; its
    // coroutines use the main dispatcher.
    single { GeneralPurchaseService(get(), get(), get(), get(), get(), get(), get(), MainScope())}

    single<CustomerSessionManager> {
        LegacyCustomerSessionManager(get())
    }
    single { SharedPreferenceWrapper.getInstance() }

    factory { AccessTokenParser() }
    // Consumers must ask for Interceptor with named("session"); each request builds a new
    // interceptor.
    factory<Interceptor>(named("session")) { LegacySessionInterceptor() }

    factory { ValidatePhoneNumberUseCase() }

    // A factory, so every injection gets its own Timer and its own background thread.
    factory { Timer() }

    single { LocalCartCheckoutHelper.newInstance() }
    factory { SubscriptionPurchaseHelper() }
    factory { PostPurchaseAPIHelper.obtainInstance() }
}

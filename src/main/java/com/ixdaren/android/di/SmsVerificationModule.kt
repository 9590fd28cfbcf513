/*
 * Registers Koin factories for the SMS verification use cases, so every lookup builds a new
 * instance whose constructor arguments come from the container through get(). The
 * SmsVerificationUseCase binding needs two Boolean parameters at the call site, setup first and
 * disable second.
 */
package com.ixdaren.android.di

import com.ixdaren.domain.smsverification.DisableSmsVerificationUseCase
import com.ixdaren.domain.smsverification.ElevatedAccessSmsVerificationUseCase
import com.ixdaren.domain.smsverification.SetupSmsVerificationUseCase
import com.ixdaren.domain.smsverification.ShouldShowSmsVerificationUseCase
import com.ixdaren.domain.smsverification.SmsVerificationReminderUseCase
import com.ixdaren.domain.smsverification.SmsVerificationUseCase
import com.ixdaren.domain.smsverification.ValidateSmsVerificationMobileFormatUseCase
import org.koin.dsl.module

val smsVerificationModule = module {
    factory {
        ValidateSmsVerificationMobileFormatUseCase()
    }
    // Requesting the concrete class here takes no parameters, unlike the interface binding below.
    factory {
        DisableSmsVerificationUseCase(get(), get(), get(), get())
    }
    // Picks the use case from the two flags passed as definition parameters: setup wins over disable,
    // otherwise elevated access.
    factory<SmsVerificationUseCase> { (isSetupRequired: Boolean, isDisableRequested: Boolean) ->
        when {
            // With parameters (true, true) this branch returns the setup use case and ignores the
            // disable flag.
            isSetupRequired -> SetupSmsVerificationUseCase(get(), get(), get())
            isDisableRequested -> DisableSmsVerificationUseCase(get(), get(), get(), get())
            else -> ElevatedAccessSmsVerificationUseCase(get(), get())
        }
    }
    factory {
        SetupSmsVerificationUseCase(get(), get(), get())
    }
    factory {
        SmsVerificationReminderUseCase(get(), get(), get(), get())
    }
    factory {
        ShouldShowSmsVerificationUseCase(get(), get())
    }
}

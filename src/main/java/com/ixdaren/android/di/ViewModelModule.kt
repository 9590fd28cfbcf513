package com.ixdaren.android.di

import com.ixdaren.android.feature.favourites.FavouritesSharedViewModel
import com.ixdaren.android.feature.favourites.favouriteChangeNumbers.FavouriteChangeNumbersNewViewModel
import com.ixdaren.android.feature.favourites.favouriteEdit.FavouriteEditNewViewModel
import com.ixdaren.android.feature.favourites.favouritesSummary.FavouriteListViewModel
import com.ixdaren.android.feature.login.LoginSharedViewModel
import com.ixdaren.android.feature.login.LoginViewModel
import com.ixdaren.android.feature.luckyPurchase.LuckyPurchaseViewModel
import com.ixdaren.android.feature.smsverification.settings.SmsVerificationSettingsViewModel
import com.ixdaren.android.feature.smsverification.verification.SmsVerificationViewModel
import com.ixdaren.android.viewmodels.account.AddBankAccountViewModel
import com.ixdaren.android.viewmodels.account.ManageBankAccountsViewModel
import com.ixdaren.android.viewmodels.account.MaxWeeklySpendViewModel
import com.ixdaren.android.viewmodels.account.PayPalViewModel
import com.ixdaren.android.viewmodels.account.creditcard.AddCreditCardViewModel
import com.ixdaren.android.viewmodels.account.creditcard.ManageCreditCardViewModel
import com.ixdaren.android.viewmodels.account.creditcard.UpdateCreditCardViewModel
import com.ixdaren.android.viewmodels.account.funds.DepositViewModel
import com.ixdaren.android.viewmodels.account.funds.WithdrawViewModel
import com.ixdaren.android.viewmodels.cart.ConfirmToCartViewModel
import com.ixdaren.android.viewmodels.settings.SettingsMenuViewModel
import com.ixdaren.android.viewmodels.settings.UsernamePasswordViewModel
import com.ixdaren.api.model.LuckyDraw
import com.ixdaren.api.model.PhoneNumber
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

/**
 * Every get() below is resolved only when that view model is first requested, so a binding missing
 * from the other modules fails at that moment rather than at startup.
 */
val viewModelModule =
    module {
        // Each viewModel definition goes through the Android ViewModel store, so one owner gets
        // the same instance back until it is cleared; the lambda runs only on that first request.
        viewModel {
            SettingsMenuViewModel(
                customerSessionManager = get(),
                configManager = get(),
                androidHelper = get(),
            )
        }

        viewModel {
            UsernamePasswordViewModel(
                shouldShowSmsVerificationUseCase = get(),
                customerSessionManager = get(),
            )
        }
        viewModel {
            LoginSharedViewModel()
        }

        // Values in parentheses are taken from the caller's parametersOf by position, not by name,
        // so callers must pass them in this order and with these types or creation fails.
        viewModel { (isFromWithdraw: Boolean) ->
            SmsVerificationSettingsViewModel(
                isFromWithdraw = isFromWithdraw,
                customerSessionManager = get(),
                configManager = get(),
                validatePhoneNumberUseCase = get(),
                disableSmsVerificationUseCase = get(),
                validateSmsVerificationMobileFormatUseCase = get(),
            )
        }

        // isSetup and isDisable are not kept by the view model; they are forwarded, in this order,
        // to the definition that builds smsVerificationUseCase, which must take them in the same
        // order.
        viewModel { (isSetup: Boolean, isDisable: Boolean, phoneNumber: PhoneNumber) ->
            SmsVerificationViewModel(
                phoneNumber = phoneNumber,
                smsVerificationUseCase = get { parametersOf(isSetup, isDisable) },
                customerSessionManager = get(),
                configManager = get(),
                timer = get(),
                androidHelper = get(),
            )
        }

        viewModel {
            LoginViewModel(
                sessionManager = get(), doLoginUseCase = get(), postLoginUseCase = get(), shoppingCartService = get(),
                sharedPrefRepository = get(),
                androidHelper = get(),
                analyticsUtil = get(),
                configManager = get(),
                fingerprintManager = get()
            )
        }

        // isFromWithdraw is a String here but a Boolean in the settings definition above; each
        // caller must pass the type its own definition declares.
        viewModel { (isFromWithdraw: String, from: String) ->
            WithdrawViewModel(
                isFromWithdraw = isFromWithdraw,
                from = from,
                shouldShowSmsVerificationUseCase = get(),
                fetchBalanceCase = get(),
                fetchBankingOptionsCase = get(),
                withdrawFundsCase = get(),
                accountUserCase = get(),
                configManager = get(),
            )
        }

        viewModel {
            ManageBankAccountsViewModel(
                bankingOptionsCase = get(),
                shouldShowSmsVerificationUseCase = get(),
            )
        }

        viewModel {
            AddBankAccountViewModel(
                customerSessionManager = get(),
                configManager = get(),
                accountUserCase = get(),
                shouldShowSmsVerificationUseCase = get(),
            )
        }

        viewModel {
            PayPalViewModel(
                accountUserCase = get(),
            )
        }

        viewModel { (clientConfigId: Boolean, amount: Double) ->
            DepositViewModel(
                accountUserCase = get(),
                creditCardUseCase = get(),
                clientConfigId = clientConfigId,
                amount = amount,
                configManager = get(),
            )
        }

        viewModel {
            ManageCreditCardViewModel(
                accountUserCase = get(),
                creditCardUseCase = get(),
            )
        }

        viewModel {
            AddCreditCardViewModel(
                accountUserCase = get(),
                creditCardUseCase = get(),
            )
        }

        viewModel {
            UpdateCreditCardViewModel(
                accountUserCase = get(),
                creditCardUseCase = get(),
            )
        }
        viewModel {
            MaxWeeklySpendViewModel(
                customerSessionManager = get(),
            )
        }

        viewModel {
            ConfirmToCartViewModel(
                customerSessionManager = get(),
                ruleChecker = get(),
                addToCartUseCase = get(),
            )
        }

        viewModel {
            FavouritesSharedViewModel(
                favouritesUseCase = get(),
                sharedPreferenceWrapper = get(),
            )
        }

        viewModel {
            FavouriteListViewModel(
                favouritesUseCase = get(),
                addToCartUseCase = get(),
            )
        }
        // The first parameter is the LiveData the view model reads from; its type comes from the constructor
        viewModel { parameters ->
            FavouriteEditNewViewModel(
                rawData = parameters.component1(),
                betCostUseCase = get(),
                favouritesUseCase = get(),
            )
        }
        // Only the first parameter is read, as in the edit definition above; any further values
        // the caller passes are ignored.
        viewModel { parameters ->
            FavouriteChangeNumbersNewViewModel(
                rawData = parameters.component1(),
                favouritesUseCase = get(),
                autoFillNumbersUseCase = get(),
                productOptionsUseCase = get(),
            )
        }
        // Four values in this order; swapping isHome and isInstant still compiles at the call site
        // but gives each flag the other's value.
        viewModel { (luckyDraw: LuckyDraw, isHome: Boolean, entryPoint: String, isInstant: Boolean) ->
            LuckyPurchaseViewModel(
                luckyDraw = luckyDraw,
                isHome = isHome,
                entryPoint = entryPoint,
                isInstant = isInstant,
                betCostUseCase = get(),
                getDrawsUseCase = get(),
                sharedPrefRepository = get(),
                configManager = get(),
                productOptionsUseCase = get(),
            )
        }
    }

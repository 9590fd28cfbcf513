/*
 * Registers a Koin module describing how each screen's ViewModel is built. Each viewModel block is
 * a factory that the container runs when a screen requests that ViewModel. Each get() inside a
 * block resolves a collaborator by its type from the container, and a missing definition makes
 * creation fail at that moment. Blocks whose lambda destructures values expect the caller to pass
 * them at injection time. Those values are matched by position, so the caller's order and types
 * must follow the declaration. No state passes between the blocks beyond what the container
 * supplies.
 */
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
 * A top-level val, so the module object is created once, on first read. These definitions exist
 * only after this module is loaded into the Koin start-up.
 */
val viewModelModule =
    module {
        // Named arguments only make the mapping readable. Each get() picks its instance by the
        // constructor parameter's type, not by the name.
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
        // The block has no dependencies and no parameters. The instance is kept by the
        // ViewModelStore of the requesting owner, so two screens share it only if they ask through
        // the same owner.
        viewModel {
            LoginSharedViewModel()
        }

        // The caller must supply one Boolean, e.g. parametersOf(true). If nothing is passed,
        // destructuring has no first element and creation fails.
        viewModel { (initialSwitchValue: Boolean) ->
            SmsVerificationSettingsViewModel(
                initialSwitchValue = initialSwitchValue,
                sessionManager = get(),
                configManager = get(),
                parsePhoneNumberUseCase = get(),
                disableSmsVerificationUseCase = get(),
                validateSmsVerificationMobileFormatUseCase = get(),
            )
        }

        // isSetup and isDisable are not stored by the ViewModel. They are forwarded with
        // parametersOf to the definition that builds smsVerificationUseCase, which receives them
        // in the same order. The caller therefore passes three values: two Booleans, then a
        // PhoneNumber.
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

        // Nine collaborators are resolved from the container, and none come from the caller.
        // Requesting this ViewModel therefore needs no parametersOf.
        viewModel {
            LoginViewModel(
                customerSessionManager = get(), doLoginUseCase = get(), postLoginUseCase = get(), shoppingCartService = get(),
                sharedPrefRepository = get(),
                androidHelper = get(),
                analyticsUtil = get(),
                configManager = get(),
                fingerprintManager = get()
            )
        }

        // Both parameters are Strings, so the type check cannot catch a caller that swaps them. A
        // swapped call still builds the ViewModel, with bsbNumber and accountNumber exchanged.
        viewModel { (bsbNumber: String, accountNumber: String) ->
            WithdrawViewModel(
                bsbNumber = bsbNumber,
                accountNumber = accountNumber,
                shouldShowSmsVerificationUseCase = get(),
                mFetchBalanceCase = get(),
                mFetchBankingOptionsCase = get(),
                mWithdrawCase = get(),
                account = get(),
                configManager = get(),
            )
        }

        viewModel {
            ManageBankAccountsViewModel(
                accountUserCase = get(),
                shouldShowSmsVerificationUseCase = get(),
            )
        }

        viewModel {
            AddBankAccountViewModel(
                sessionManager = get(),
                configManager = get(),
                apiRepository = get(),
                shouldShowSmsVerificationUseCase = get(),
            )
        }

        viewModel {
            PayPalViewModel(
                accountUseCase = get(),
            )
        }

        // A caller passes, for example, parametersOf(true, 20.0). The second value must already be
        // a Double, because an Int such as 20 fails the type check when it is destructured.
        viewModel { (isTopUpRequired: Boolean, topUpAmtReq: Double) ->
            DepositViewModel(
                accountUseCase = get(),
                creditCardUseCase = get(),
                isTopUpRequired = isTopUpRequired,
                topUpAmtReq = topUpAmtReq,
                configManager = get(),
            )
        }

        viewModel {
            ManageCreditCardViewModel(
                accountUseCase = get(),
                creditCardUseCase = get(),
            )
        }

        viewModel {
            AddCreditCardViewModel(
                accountUseCase = get(),
                creditCardUseCase = get(),
            )
        }

        viewModel {
            UpdateCreditCardViewModel(
                accountUseCase = get(),
                creditCardUseCase = get(),
            )
        }
        // The single dependency is resolved by the type of the session parameter. No
        // caller-supplied values are used.
        viewModel {
            MaxWeeklySpendViewModel(
                session = get(),
            )
        }

        // Mixes the session with account and cart use cases. All three come from the container.
        viewModel {
            ConfirmToCartViewModel(
                session = get(),
                accountUserCase = get(),
                addToCartUseCase = get(),
            )
        }

        viewModel {
            FavouritesSharedViewModel(
                favUseCase = get(),
                sharedPref = get(),
            )
        }

        viewModel {
            FavouriteListViewModel(
                favUseCase = get(),
                addToCartUseCase = get(),
            )
        }
        // The first parameter is the LiveData the view model reads from; its type comes from the constructor
        viewModel { parameters ->
            FavouriteEditNewViewModel(
                favouriteDetails = parameters.component1(),
                getBetCostUseCase = get(),
                favUseCase = get(),
            )
        }
        // As with the edit ViewModel above, component1() takes its type from the favouriteDetails
        // parameter. The value must come first in the caller's parametersOf, and a value of
        // another type fails when the ViewModel is created.
        viewModel { parameters ->
            FavouriteChangeNumbersNewViewModel(
                favouriteDetails = parameters.component1(),
                favUseCase = get(),
                autoFillNumbersUseCase = get(),
                getProductOptionsUseCase = get(),
            )
        }
        // Four values in this order, as LuckyPurchaseNewFragment passes them.
        viewModel { (currentDraw: LuckyDraw, isSequential: Boolean, selectedProductId: String, isEditNumbersOnly: Boolean) ->
            LuckyPurchaseViewModel(
                currentDraw = currentDraw,
                isSequential = isSequential,
                selectedProductId = selectedProductId,
                isEditNumbersOnly = isEditNumbersOnly,
                getBetCostUseCase = get(),
                getDrawsUseCase = get(),
                sharedPrefRepository = get(),
                config = get(),
                productOptions = get(),
            )
        }
    }

/*
 * Checks the Koin graph that the application builds under the test runner. Before each test, a
 * configuration is parsed from JSON and restored, with every named service endpoint set to
 * localhost. One test resolves twenty-one view models, passing runtime parameters where they are
 * needed. The other loads iamModule over the running graph and checks which session manager and
 * login use case come back. After each test, Koin is stopped and the configuration and
 * RetrofitInitializer are reset, so the next test starts from nothing.
 */
package com.ixdaren.android.di

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.ixdaren.android.application.Syretra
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
import com.ixdaren.api.model.response.ConfigAPIResponse
import com.ixdaren.api.retrofit.RetrofitInitializer
import com.ixdaren.domain.account.CustomerSessionManager
import com.ixdaren.domain.account.IamCustomerSessionManager
import com.ixdaren.domain.login.DoLoginUseCase
import com.ixdaren.domain.login.IamDoLoginUseCase
import com.ixdaren.model.FavouriteDetailsModel
import com.syretra.android.start.AppStartTest
import com.syretra.device.AndroidKeyStoreProvider
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.shadows.ShadowLooper

/**
 * The application starts Koin with every module; once a config has set the service endpoints, each
 * view model they declare must build.
 */
@RunWith(AppStartTest.Device::class)
class KoinModulesTest {

    @Before
    fun loadConfig() {
        AndroidKeyStoreProvider.install()
        // Each name becomes one ServiceEndPoints entry, and every one points at the same local
        // URL.
        val services = listOf("IxdarenAPIDataNew", "IxdarenAPIData", "IxdarenAPITransactions", "IxdarenAPIIxdarenOnline",
            "IxdarenAPIAkamai", "IxdarenAPIIam", "IxdarenAPIXcs", "IxdarenAPIFavourites")
        val json = services.joinToString(",", "{\"ContentEndPoints\":[],\"ServiceEndPoints\":[", "]}") { "{\"Name\":\"$it\",\"URL\":\"http://localhost/\"}" }
        // Gson maps the JSON keys onto ConfigAPIResponse fields, so the key spelling must match
        // that model.
        Syretra.configManager.config = Gson().fromJson(json, ConfigAPIResponse::class.java)
        // Restoring runs only after the config has been assigned, so it works on the endpoints set
        // just above.
        Syretra.configManager.restoreConfiguration()
    }

    @After
    fun tearDown() {
        // Stopping Koin clears GlobalContext, so the next test's application start can start Koin
        // again instead of finding one already running.
        stopKoin()
        // The config and the API builder are reset as well, so endpoints from this test do not
        // carry over into the next.
        Syretra.configManager.config = null
        RetrofitInitializer.invalidApiBuilder()
    }

    @Test
    fun everyDeclaredViewModelIsBuilt() {
        // Returns the Koin instance that the application started under the runner, not a new one.
        val koin = GlobalContext.get()
        // One LiveData is shared by both favourites view models that take it as a parameter.
        val favDetails = MutableLiveData<FavouriteDetailsModel>()
        // Each parametersOf list supplies values in the order that view model's definition reads
        // them; the definitions without a block need no runtime values.
        val built = listOf(
            koin.get<SettingsMenuViewModel>(),
            koin.get<UsernamePasswordViewModel>(),
            koin.get<LoginSharedViewModel>(),
            koin.get<SmsVerificationSettingsViewModel> { parametersOf(false) },
            koin.get<SmsVerificationViewModel> { parametersOf(true, false, PhoneNumber().apply { countryCode = "61"; number = "412345678" }) },
            koin.get<LoginViewModel>(),
            koin.get<WithdrawViewModel> { parametersOf("", "") },
            koin.get<ManageBankAccountsViewModel>(),
            koin.get<AddBankAccountViewModel>(),
            koin.get<PayPalViewModel>(),
            koin.get<DepositViewModel> { parametersOf(true, 25.0) },
            koin.get<ManageCreditCardViewModel>(),
            koin.get<AddCreditCardViewModel>(),
            koin.get<UpdateCreditCardViewModel>(),
            koin.get<MaxWeeklySpendViewModel>(),
            koin.get<ConfirmToCartViewModel>(),
            koin.get<FavouritesSharedViewModel>(),
            koin.get<FavouriteListViewModel>(),
            koin.get<FavouriteEditNewViewModel> { parametersOf(favDetails) },
            koin.get<FavouriteChangeNumbersNewViewModel> { parametersOf(favDetails) },
            koin.get<LuckyPurchaseViewModel> { parametersOf(LuckyDraw().apply { productId = "LuckyLotteries2"; drawNumber = 100; drawDate = "2026-12-22T20:30:00" }, true, "LuckyLotteries2", false) }
        )
        // Runs the work that the view models posted to the main looper while they were being
        // built, so a failure there fails this test.
        ShadowLooper.idleMainLooper()
        // There are twenty-one get calls for twenty-one different types, so the distinct class
        // count must equal the list size; any call that cannot resolve throws before this point.
        assertEquals(21, built.map { it.javaClass }.distinct().size)
    }

    @Test
    fun iamModuleReplacesTheLegacySessionAndLogin() {
        // Adds iamModule to the modules already started; the two checks below show that its
        // bindings take the place of the earlier ones for these two types.
        loadKoinModules(iamModule)
        val koin = GlobalContext.get()
        assertTrue(koin.get<CustomerSessionManager>() is IamCustomerSessionManager)
        assertTrue(koin.get<DoLoginUseCase>() is IamDoLoginUseCase)
        // LoginViewModel must still resolve once its login use case comes from iamModule.
        koin.get<LoginViewModel>()
    }
}

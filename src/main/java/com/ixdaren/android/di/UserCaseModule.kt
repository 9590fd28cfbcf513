/*
 * Registers the account, cart, lottery-draw, subscription and favourites use cases with Koin so
 * they can be obtained through get(). Each definition builds its use case from collaborators that
 * Koin resolves when first requested, so declaration order inside the block does not matter.
 * Factory definitions create a new object on every request, while single definitions are created
 * once and shared for the container's lifetime.
 */
package com.ixdaren.android.di

import com.ixdaren.android.managers.ConfigManager
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository
import com.ixdaren.android.services.shoppingCartService.ShoppingCartService
import com.ixdaren.analytics.AnalyticsUtil
import com.ixdaren.api.repository.IFavouritesRepository
import com.ixdaren.api.repository.ILotteryDataRepository
import com.ixdaren.api.repository.LottoAutoFillBatchCallRepository
import com.ixdaren.api.repository.LottoBetCostRepository
import com.ixdaren.api.repository.LottoDrawRepository
import com.ixdaren.api.repository.LottoSubscriptionRepository
import com.ixdaren.domain.account.CustomerSessionManager
import com.ixdaren.domain.account.GetCustomerSessionUseCase
import com.ixdaren.domain.autofill.AutoFillNumbersUseCase
import com.ixdaren.domain.cart.AddToCartUseCase
import com.ixdaren.domain.cart.ShouldShowCartProductLimitErrorUseCase
import com.ixdaren.domain.favourites.FavouritesUseCase
import com.ixdaren.domain.lotteryData.GetBetCostUseCase
import com.ixdaren.domain.lotteryData.GetDrawsUseCase
import com.ixdaren.domain.lotteryData.GetProductOptionsUseCase
import com.ixdaren.domain.subscriptions.GetSubscriptionSummaryUseCase
import com.ixdaren.domain.subscriptions.ShouldShowMaxSubscriptionErrorUseCase
import com.ixdaren.usercase.FetchBalanceCase
import com.ixdaren.usercase.FetchBankingOptionsCase
import com.ixdaren.usercase.WithdrawCase
import com.ixdaren.android.usercase.account.AccountUserCase
import org.koin.dsl.module

/**
 * The module only takes effect once it is loaded into a started Koin application. That application
 * must also supply AccountUserCase, ConfigManager, the repositories and the other collaborators,
 * or get throws at resolution time.
 */
val userCaseModule = module {
    // All three account cases resolve AccountUserCase the same way, so they share whatever scope
    // that type is given.
    factory { FetchBalanceCase(get<AccountUserCase>()) }
    factory { FetchBankingOptionsCase(get<AccountUserCase>()) }
    factory { WithdrawCase(get<AccountUserCase>()) }

    factory {
        GetDrawsUseCase(
            configManager = get<ConfigManager>(),
            lottoDrawRepo = get<LottoDrawRepository>()
        )
    }

    // A fresh GetDrawsUseCase is built for this object and another inside its GetBetCostUseCase,
    // so the two never share one instance.
    factory {
        AddToCartUseCase(
            getDrawsUseCase = get<GetDrawsUseCase>(),
            getBetCostUseCase = get<GetBetCostUseCase>(),
            analyticsUtil = get<AnalyticsUtil>(),
            customerSessionManager = get<CustomerSessionManager>(),
            shoppingCartService = get<ShoppingCartService>()
        )
    }

    factory {
        GetBetCostUseCase(
            getBetCostRepository = get<LottoBetCostRepository>(),
            getDrawsUseCase = get<GetDrawsUseCase>()
        )
    }

    // From here on, definitions are singletons, so any state they keep persists across screens.
    single {
        AutoFillNumbersUseCase(get<LottoAutoFillBatchCallRepository>())
    }

    single {
        GetProductOptionsUseCase(
            repo = get<ILotteryDataRepository>(),
            config = get<ConfigManager>(),
            sharedPrefRepository = get<SharedPrefRepository>()
        )
    }

    // Receives the same GetProductOptionsUseCase singleton that FavouritesUseCase gets.
    single {
        ShouldShowCartProductLimitErrorUseCase(
            getProductOptionsUseCase = get<GetProductOptionsUseCase>(),
            configManager = get<ConfigManager>()
        )
    }

    // GetCustomerSessionUseCase is declared below, but this still works because Koin looks
    // definitions up lazily.
    single {
        GetSubscriptionSummaryUseCase(
            subscriptionRepository = get<LottoSubscriptionRepository>(),
            getCustomerSessionUseCase = get<GetCustomerSessionUseCase>(),
            configManager = get<ConfigManager>()
        )
    }

    single {
        GetCustomerSessionUseCase(get<CustomerSessionManager>())
    }

    single {
        ShouldShowMaxSubscriptionErrorUseCase(
            configManager = get<ConfigManager>()
        )
    }

    single {
        FavouritesUseCase(
            favRepo = get<IFavouritesRepository>(),
            customerSessionManager = get<CustomerSessionManager>(),
            getProductOptionsUseCase = get<GetProductOptionsUseCase>(),
            configManager = get<ConfigManager>()
        )
    }
}

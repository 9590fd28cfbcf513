/*
 * Registers a Koin module that binds repository interfaces to implementations for injection. Three
 * bindings build their implementation from a Retrofit service resolved with get(), so that service
 * must be registered in the same container. Two bindings pick an API or mock class by comparing a
 * DataRepoConfig value, and the rest hand over to IxdarenAPI getters.
 */
package com.ixdaren.android.di

import com.ixdaren.api.IxdarenAPI
import com.ixdaren.api.config.DataRepoConfig
import com.ixdaren.api.repository.IFavouritesRepository
import com.ixdaren.api.repository.ILotteryDataRepository
import com.ixdaren.api.repository.LoginRepository
import com.ixdaren.api.repository.LotteryDataAPIRepository
import com.ixdaren.api.repository.LotteryDataMockRepository
import com.ixdaren.api.repository.LottoAutoFillBatchCallRepository
import com.ixdaren.api.repository.LottoBetCostRepository
import com.ixdaren.api.repository.LottoBetPurchaseRepository
import com.ixdaren.api.repository.LottoDrawRepository
import com.ixdaren.api.repository.LottoSubscriptionRepository
import com.ixdaren.api.repository.ProductRepository
import com.ixdaren.api.repository.SmsVerificationAPIRepository
import com.ixdaren.api.repository.SmsVerificationRepository
import com.ixdaren.api.repository.api.FavouritesAPIRepository
import com.ixdaren.api.repository.mock.FavouritesMockRepository
import com.ixdaren.api.retrofit.FavouritesService
import com.ixdaren.api.retrofit.IAMService
import com.ixdaren.api.retrofit.LotteryDataService
import org.koin.dsl.module

val repositoryModule = module {
    // Created lazily on the first request and then shared by every consumer.
    single<SmsVerificationRepository> {
        SmsVerificationAPIRepository(
            get<IAMService>(),
        )
    }

    single<IFavouritesRepository> {
        // The config is read only once, when this singleton is first built, so changing it later
        // does not swap the implementation already cached.
        if (DataRepoConfig.DataRepo.APIDataRepo == DataRepoConfig.lottoManageFavouriteConfig) {
            FavouritesAPIRepository(
                get<FavouritesService>(),
            )
        } else {
            // The mock still takes FavouritesService, so that service must resolve even when the
            // mock is selected.
            FavouritesMockRepository(get<FavouritesService>())
        }
    }

    // Koin caches whatever IxdarenAPI returns, so each getter below runs at most once per container.
    single<LoginRepository> { IxdarenAPI.getLoginRepository() }

    single<LottoBetPurchaseRepository> {
        IxdarenAPI.getLottoBetPurchaseRepository()
    }

    single<LottoAutoFillBatchCallRepository> {
        IxdarenAPI.getLottoAutoFillBatchCallRepository()
    }

    single<LottoSubscriptionRepository> { IxdarenAPI.getSubscriptionRepository() }

    single<LottoBetCostRepository> { IxdarenAPI.getLottoBetCostRepository() }

    single<ProductRepository> { IxdarenAPI.getProductRepository() }

    single<LottoDrawRepository> { IxdarenAPI.getLottoDrawRepository() }

    single<ILotteryDataRepository> {
        // The choice here depends on productRepoConfig, not on the favourites setting.
        if (DataRepoConfig.DataRepo.APIDataRepo == DataRepoConfig.productRepoConfig) {
            LotteryDataAPIRepository(get<LotteryDataService>())
        } else {
            // Unlike the API branch, this one needs no LotteryDataService.
            LotteryDataMockRepository()
        }
    }
}

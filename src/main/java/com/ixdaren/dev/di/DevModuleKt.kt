/*
 * Binds four repository interfaces to their dev implementations as Koin singletons, each created
 * on first request. The module is declared with override = true, so loading it after other modules
 * replaces their bindings for these types.
 */
package com.ixdaren.dev.di

import com.ixdaren.api.repository.ILotteryDataRepository
import com.ixdaren.api.repository.LottoBetCostRepository
import com.ixdaren.api.repository.LottoDrawRepository
import com.ixdaren.api.repository.ProductRepository
import com.ixdaren.dev.repos.DrawRepoDev
import com.ixdaren.dev.repos.LotteryDataRepoDev
import com.ixdaren.dev.repos.LottoBetCostRepoDev
import com.ixdaren.dev.repos.ProductRepoDev

import org.koin.core.module.Module
import org.koin.dsl.module

val devMockModule: Module = module(override = true) {
    single<ProductRepository> { ProductRepoDev() }
    single<LottoDrawRepository> { DrawRepoDev() }
    single<ILotteryDataRepository> { LotteryDataRepoDev() }
    single<LottoBetCostRepository> { LottoBetCostRepoDev() }
}

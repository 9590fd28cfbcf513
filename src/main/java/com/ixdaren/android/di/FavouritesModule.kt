/*
 * Koin module declared with override = true, so its definitions replace earlier ones for the same
 * types; it supplies a mock favourites repository and a session manager that already holds a
 * session.
 */
package com.ixdaren.android.di

import com.ixdaren.api.model.CustomerSession
import com.ixdaren.api.model.response.LogonAPIResponse
import com.ixdaren.api.repository.IFavouritesRepository
import com.ixdaren.api.repository.mock.FavouritesMockRepository
import com.ixdaren.api.retrofit.FavouritesService
import com.ixdaren.domain.account.CustomerSessionManager
import com.ixdaren.domain.account.LegacyCustomerSessionManager
import com.ixdaren.domain.login.PersistLoginDataUseCase
import org.koin.dsl.module

val favouritesMockModule = module(override = true) {

    // The mock still gets the FavouritesService singleton from the graph.
    single<IFavouritesRepository> { FavouritesMockRepository(get<FavouritesService>()) }

    // The session starts inside the single, so it runs once, on first resolution, before any
    // caller gets the manager.
    single<CustomerSessionManager> {
        val plduc = get<PersistLoginDataUseCase>()

        // Session manager pre-started with a fixed mock session id
        LegacyCustomerSessionManager(plduc).apply {

            startSession(
                LogonAPIResponse().apply {
                    customerSession =
                        CustomerSession(
                            "123"
                        )
                }
            )
        }
    }
}

/*
 * Exposes the account balance lookup of an AccountUserCase as one run call, with no exception
 * handling of its own.
 */
package com.ixdaren.usercase

import com.ixdaren.android.usercase.account.AccountUserCase
import com.ixdaren.api.model.Balance

class FetchBalanceCase(private val mAccountRepository: AccountUserCase) {

    @Throws(Exception::class)
    fun run(): Balance = mAccountRepository.getAccountBalance()
}

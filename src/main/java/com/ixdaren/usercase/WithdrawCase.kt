/*
 * Sends a withdrawal of an amount to a bank id through the repository's synchronous withdraw call.
 */
package com.ixdaren.usercase

import com.ixdaren.android.usercase.account.AccountUserCase

class WithdrawCase(private val mAccountRepository: AccountUserCase) {

    @Throws(Exception::class)
    fun run(amount: Double, bankId: Long) {
        mAccountRepository.withdrawSync(bankId, amount)
    }
}

/*
 * Fetches the bank account details of the banking options and turns a null result from the
 * repository into COMMON_EXCEPTION.
 */
package com.ixdaren.usercase

import com.ixdaren.android.usercase.account.AccountUserCase
import com.ixdaren.api.COMMON_EXCEPTION
import com.ixdaren.api.model.response.BankingOptionsResponse

class FetchBankingOptionsCase(private val accountRepository: AccountUserCase) {

    /**
     * Only null counts as failure here; an empty list is returned to the caller as is.
     */
    fun run(): List<BankingOptionsResponse.BankAccountDetail> =
        accountRepository.getBankingOptions() ?: throw COMMON_EXCEPTION
}

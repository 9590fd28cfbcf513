/*
 * Copies a customer's lotteries company and jurisdiction into Syretra's static setters after
 * login, or nulls the company fields when details are missing or incomplete.
 */
package com.ixdaren.domain.login

import com.ixdaren.android.application.Syretra
import com.ixdaren.api.model.CustomerDetails

open class PersistLotteriesDataUseCase {

    fun execute(customerDetails: CustomerDetails?) {
        if (customerDetails != null && validateLoginResponse(customerDetails)) {
            Syretra.setCompanyId(customerDetails.lotteriesCompany.id)
            Syretra.setCompanyLogoUrl(customerDetails.lotteriesCompany.logoUrl)
            Syretra.setCompanyDisplayName(customerDetails.lotteriesCompany.displayName)
            Syretra.setJurisdictionId(customerDetails.lotteriesJurisdiction)
        } else {
            Syretra.setCompanyId(null)
            Syretra.setCompanyLogoUrl(null)
            Syretra.setCompanyDisplayName(null)
        }
    }

    /**
     * Requires both jurisdiction and company to be present; execute reads the company's fields
     * only after this returns true.
     */
    private fun validateLoginResponse(
        customer: CustomerDetails
    ): Boolean {
        return with(customer) {
            lotteriesJurisdiction != null && lotteriesCompany != null
        }
    }

}

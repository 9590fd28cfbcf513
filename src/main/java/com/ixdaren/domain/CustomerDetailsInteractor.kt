/*
 * Reads the customer details from LottoHelper on every property access and turns them into the
 * lottery jurisdiction, the company id, a jurisdiction abbreviation and an AccountStates snapshot.
 * Nothing is cached, so each getter reflects whatever details LottoHelper holds when it is called.
 */
package com.ixdaren.domain

import com.ixdaren.android.utility.LottoHelper
import com.ixdaren.api.model.CustomerDetails
import com.ixdaren.api.model.JurisdictionId
import com.syretra.android.AccountStates

class CustomerDetailsInteractor {

    val lotteriesJurisdiction: String?
        get() {
            val details = LottoHelper.getCustomerDetails()
            return if (details != null) details.lotteriesJurisdiction else null
        }

    val companyId: String?
        get() {
            val customerDetails = LottoHelper.getCustomerDetails()
            return if (customerDetails != null && customerDetails.lotteriesCompany != null) {
                customerDetails.lotteriesCompany?.id
            } else {
                null
            }
        }

    fun getJurisdictionAbbreviation(jurisdiction: String?): String {
        var jurisdictionId: JurisdictionId? = JurisdictionId.valueOfWithFailSafe(jurisdiction)
        // A jurisdiction that resolves to None falls back to AustraliaNT, so a lowercase
        // abbreviation is still returned.
        if (JurisdictionId.None == jurisdictionId) {
            jurisdictionId = JurisdictionId.AustraliaNT
        }
        return jurisdictionId!!.abbr.toLowerCase()
    }

    val accountStates: AccountStates
        get() {
            val accountStates = AccountStates()
            val customerDetails: CustomerDetails?
            customerDetails = LottoHelper.getCustomerDetails()
            // Access is only denied when explicitly flagged as false
            accountStates.hasLotteryAccess =
                (customerDetails?.hasLotteryAccess ?: customerDetails?.lotteriesAccountId) != false
            // Company id and the self-exclusion and self-ban flags are filled only when access is
            // granted; otherwise they keep the AccountStates defaults.
            if (accountStates.hasLotteryAccess) {
                accountStates.lotteryCompanyId = customerDetails?.lotteriesCompany?.id
                accountStates.isLotterySelfExcluded = customerDetails?.isSelfExcluded ?: false
                accountStates.isLotterySelfBanned = customerDetails?.isSelfBanned ?: false
            }
            // Missing details or a null flag count as linking enabled, so such accounts are not
            // marked legacy.
            val accountLinkingEnabled = customerDetails?.accountLinkingEnabled ?: true
            accountStates.isLegacyAccount = !accountLinkingEnabled
            return accountStates
        }
}

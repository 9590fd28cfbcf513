/*
 * Builds a request that sets a customer's preference values for the session given at construction
 * and sends it through XcsService as a suspending call. When the flag is true, six subscription
 * and contact permissions are switched on. When it is false, the CustomerPreferences object goes
 * out as its constructor left it.
 */
package com.ixdaren.android.usercase

import com.ixdaren.api.model.CustomerPreferences
import com.ixdaren.api.model.CustomerSession
import com.ixdaren.api.model.request.SetCustomerPreferenceValuesAPIRequest
import com.ixdaren.api.retrofit.XcsService

class ApiCustPrefsUseCase(private val sessionId: String?, private val xcsService: XcsService) {


    suspend fun initiateCustPrefsAsync(isTrue: Boolean) {
        val request = SetCustomerPreferenceValuesAPIRequest()
        request.customerSession = CustomerSession(sessionId)
        val preferences = CustomerPreferences()
        if (isTrue) {
            preferences.subscriptionContactForResearchLot = true
            preferences.subscriptionNewInstantScratchIts = true
            preferences.permitEmailLotteries = true
            preferences.permitSMSLotteries = true
            preferences.permitMailLotteries = true
            preferences.subscriptionLotteriesPromotions = true
        }

        request.preferences = preferences

        xcsService.setCustomerPreferenceValues(request)
    }
}

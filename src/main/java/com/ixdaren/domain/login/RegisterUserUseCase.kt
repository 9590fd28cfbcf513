/*
 * Registers the customer reference with Crittercism and then with Adobe Campaign, passing the
 * context from the shared preferences repository to the latter. Each step runs only when the
 * session id is non-empty, so an empty id skips both.
 */
package com.ixdaren.domain.login

import com.crittercism.app.Crittercism
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository
import com.ixdaren.android.utility.AdobeCampaignUtil

open class RegisterUserUseCase(private val sharedPrefRepository: SharedPrefRepository) {

    fun execute(sessionId: String, customerReference: String) {
        tryRegisterUserWithCrittercism(sessionId, customerReference)
        tryRegisterUserWithAdobeCampaign(sessionId, customerReference)
    }

    private fun tryRegisterUserWithCrittercism(sessionId: String, customerReference: String) {
        if (sessionId.isNotEmpty()) {
            setUsernameInCrittercism(customerReference)
        }
    }

    private fun tryRegisterUserWithAdobeCampaign(sessionId: String, customerReference: String) {
        if (sessionId.isNotEmpty()) {
            AdobeCampaignUtil.registerDevice(customerReference, sharedPrefRepository.getContext())
        }
    }

    /**
     * Exceptions here are logged to Crittercism as handled rather than thrown, so Adobe Campaign
     * registration still runs afterwards.
     */
    private fun setUsernameInCrittercism(customerReference: String) {
        try {
            Crittercism.setUsername(customerReference)
        } catch (e: Exception) {
            Crittercism.logHandledException(e)
        }
    }
}

/*
 * Decides which tutorial, if any, to show. A tutorial is picked only when the user is signed on
 * and the login tutorial has not yet been handled this session, and then it is the first entry in
 * the configured list that passes validation. Validation rejects a tutorial type already marked as
 * displayed in preferences, PayPal tutorials while PayPal is disabled, and IAM tutorials unless
 * SMS verification is enabled and MFA is off. The per-session flag lives on the session manager,
 * and the per-type displayed flags live in preferences.
 */
package com.ixdaren.android.application

import com.ixdaren.android.managers.ConfigManager
import com.ixdaren.api.model.Tutorial
import com.ixdaren.domain.account.CustomerSessionManager

class TutorialHelper(
    private val configManager: ConfigManager,
    private val sessionManager: CustomerSessionManager,
    private val prefs: ApplicationPreferences
) {

    fun getFirstTutorialToDisplay(): Tutorial? {
        // A null configured list yields null without touching the session flag.
        return configManager.tutorialList?.let { getFirstTutorialToDisplay(it) }
    }

    private fun getFirstTutorialToDisplay(tutorialList: ArrayList<Tutorial>): Tutorial? {
        val isSignedOn = Syretra.getIsSignedOn()

        return when {
            // Login: only handled once per session
            isSignedOn && !isLoginTutorialHandledForThisSession() -> {
                // The flag is set before the list is searched, so later calls in the same session
                // return null even when no tutorial passed validation.
                setLoginTutorialHandledForThisSession(true)
                tutorialList.firstOrNull { getValidatedTutorialToDisplay(it) != null }
            }
            // No tutorial to display
            else -> null
        }
    }

    fun getValidatedTutorialToDisplay(tutorial: Tutorial?): Tutorial? {
        if (tutorial == null || isTutorialAlreadyDisplayed(tutorial.type)) {
            return null
        }

        return when (tutorial.type) {
            "PayPal" -> {
                if (!configManager.isPayPalEnabled) {
                    null
                } else {
                    tutorial
                }
            }
            "IAM" -> {
                getValidatedIAMTutorial(tutorial)
            }
            else -> tutorial
        }
    }

    private fun getValidatedIAMTutorial(tutorial: Tutorial): Tutorial? =
        if (configManager.smsVerificationFeatures.isEnable()) {
            // With MFA already on, the IAM type is saved as displayed, so later checks stop at the
            // preference lookup. A null value counts as MFA off.
            if (sessionManager.isMfaEnabled.value == true) {
                setTutorialAlreadyDisplayed(tutorial.type, true)
                null
            } else {
                tutorial
            }
        } else {
            null
        }

    private fun isTutorialAlreadyDisplayed(tutorialType: String): Boolean =
        prefs.isTutorialAlreadyDisplayed(tutorialType)

    fun setTutorialAlreadyDisplayed(tutorialType: String, isDisplayed:Boolean) {
        prefs.setTutorialDisplayed(tutorialType, isDisplayed)
    }

    fun isLoginTutorialHandledForThisSession(): Boolean =
        sessionManager.isLoginTutorialDisplayed

    fun setLoginTutorialHandledForThisSession(isHandled: Boolean) {
        sessionManager.isLoginTutorialDisplayed = isHandled
    }
}

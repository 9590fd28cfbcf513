/*
 * Validates the optional email entered during join up. injectSharedModel must run first, because
 * onInjectDone binds the lateinit emailText to the shared model and registers a forever observer
 * that resets every error flag on each edit; onCleared removes that observer. validate checks
 * length before pattern, so an address failing both reports only the length case. On failure it
 * sets the flags, fires the analytics event and tracks a local error.
 */
package com.ixdaren.android.viewmodels.joinup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.ixdaren.android.utility.validateEmailLength
import com.ixdaren.android.utility.validateEmailPattern

class EmailModel : BaseJoinUpModel() {
    val hasError = MutableLiveData(false)
    lateinit var emailText: MutableLiveData<String>

    val isInvalidEmail = MutableLiveData<Boolean>()
    val isInvalidLength = MutableLiveData<Boolean>()

    override fun onInjectDone() {
        // inject the target properties
        emailText = sharedModel.emailText

        // Monitor for user changes.
        emailText.observeForever(mEmailObserver)
    }

    override suspend fun validate(): Boolean {
        val email = emailText.value
        // Null or empty input passes without touching any error flag.
        if (email.isNullOrEmpty()) {
            // If email is null or empty, we just pass
            return true
        }

        if (!validateEmailLength(emailText.value ?: "")) {
            analyticsError.value = JoinUpAnalyticsError.EmailInvalidLength
            // The two flag posts are applied later on the main thread, while hasError changes at
            // once.
            isInvalidLength.postValue(true)
            isInvalidEmail.postValue(true)
            hasError.value = true

            trackLocalError(JoinUpAnalyticsError.EmailInvalidLength.message)

            return false
        }

        // Reached only when the length check passed, which is why isInvalidLength is posted false
        // here.
        if (!validateEmailPattern(emailText.value ?: "")) {
            analyticsError.value = JoinUpAnalyticsError.EmailInvalidPattern
            isInvalidLength.postValue(false)
            isInvalidEmail.postValue(true)
            hasError.value = true

            trackLocalError(JoinUpAnalyticsError.EmailInvalidPattern.message)

            return false
        }

        // No error
        isInvalidLength.postValue(false)
        isInvalidEmail.postValue(false)
        hasError.value = false
        return true
    }

    override fun onCleared() {
        super.onCleared()

        // Stop observing the email.
        emailText.removeObserver(mEmailObserver)
    }

    // Clear the error message on a small change of email
    private val mEmailObserver: Observer<String?> = object : Observer<String?> {
        override fun onChanged(s: String?) {
            isEmpty.value = s.isNullOrEmpty()

            isInvalidLength.value = false
            isInvalidEmail.value = false

            hasError.value = false
        }
    }
}

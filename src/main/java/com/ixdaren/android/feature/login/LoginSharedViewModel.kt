/*
 * Keeps typed credentials, the latest fingerprint result and a new-password signal; clear blanks
 * both strings and nulls the fingerprint result, leaving newPasswordSet untouched.
 */
package com.ixdaren.android.feature.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixdaren.android.utility.SingleLiveEvent

class LoginSharedViewModel : ViewModel() {

    val fingerprintLoginResult = MutableLiveData<FingerprintResult?>()
    val newPasswordSet = SingleLiveEvent<Void>()

    var userName = ""
    var password = ""

    fun clear() {
        userName = ""
        password = ""
        fingerprintLoginResult.value = null
    }
}

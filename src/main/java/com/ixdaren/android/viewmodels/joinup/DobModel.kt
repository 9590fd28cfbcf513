package com.ixdaren.android.viewmodels.joinup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.ixdaren.android.utility.DateUtilV2
import com.ixdaren.android.utility.valueOrDefault

class DobModel : BaseJoinUpModel() {
    /**
     * These point at the SharedJoinUpModel LiveData, so writes here change the shared state.
     */
    lateinit var dob: MutableLiveData<String>
    lateinit var name: MutableLiveData<String>

    // Use this to turn on/off the visibility of error UI sections when an invalid input appears.
    val isInvalidDob = MutableLiveData<Boolean>()
    val isTooYoung = MutableLiveData<Boolean>()
    val isTooOld = MutableLiveData<Boolean>()

    /**
     * This indicates the DOB failed validation.
     * */
    val hasError = MutableLiveData(false)

    override fun onInjectDone() {
        // inject the target properties
        name = sharedModel.firstName
        dob = sharedModel.dob

        // Passively remove the error message out of the screen as soon as there's a small change on user-input
        dob.observeForever(mDobObserver)
    }

    override suspend fun validate(): Boolean {
        // A missing value is parsed as an empty string.
        val date = DateUtilV2("dd/MM/yyyy", dob.value ?: "")

        var isValid = false

        // Only the first failing check sets its flag; the observer clears all flags on the next
        // edit.
        if (date.isInvalid) {
            isInvalidDob.value = true
            isValid = false
        } else if (date.isTooOld) {
            isTooOld.value = true
            isValid = false
        } else if (date.isTooYoung) {
            isTooYoung.value = true
            isValid = false
        } else {
            isValid = true
        }

        hasError.value = !isValid

        if (hasError.valueOrDefault()) {
            trackLocalError("Invalid date of birth.")
        }

        return isValid
    }

    override fun onCleared() {
        super.onCleared()

        // Stop observing.
        dob.removeObserver(mDobObserver)
    }

    // Clear the error message on a small change of user-input on DOB
    private val mDobObserver: Observer<String> = object : Observer<String> {
        // Any change clears every error flag, even setting the same value again.
        override fun onChanged(s: String) {
            isEmpty.value = s.isEmpty()

            isInvalidDob.value = false
            isTooYoung.value = false
            isTooOld.value = false

            hasError.value = false
        }
    }
}

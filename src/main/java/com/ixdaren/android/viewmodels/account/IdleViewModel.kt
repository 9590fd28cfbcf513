package com.ixdaren.android.viewmodels.account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * A view model which idle state can be specified during the lifetime.
 */
open class IdleViewModel : ViewModel() {

    var idle: MutableLiveData<Boolean> = MutableLiveData(true)

    /**
     * Caller is responsible to permit idle transitioning.
     */
    fun transitionToBusy() {
        // postValue may be called from any thread, but the value changes later on the main thread,
        // so reading idle right after still returns the old state.
        idle.postValue(false)
    }

    /**
     * Caller is responsible to permit idle transitioning.
     */
    fun transitionToIdle() {
        idle.postValue(true)
    }

}

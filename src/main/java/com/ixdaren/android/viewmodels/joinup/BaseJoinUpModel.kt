package com.ixdaren.android.viewmodels.joinup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixdaren.analytics.trackJoinUpError
import com.ixdaren.android.utility.SingleLiveEvent
import com.ixdaren.api.IxdarenApiException

/**
 * Base for each join-up page model; every page shares one SharedJoinUpModel, which is attached
 * after construction through injectSharedModel.
 */
open class BaseJoinUpModel : ViewModel() {
    // The sharedModel property is late init, then injected into all children model early on
    // Its properties can be access on-demand
    protected lateinit var sharedModel: SharedJoinUpModel

    // Flag indicating whether the join up is in progress
    val isLoading = MutableLiveData(false)

    // API and network errors raised during the join up
    val apiExceptionEvent = SingleLiveEvent<IxdarenApiException>()
    val networkExceptionEvent = SingleLiveEvent<Exception>()

    // Whether the user input is blank.
    val isEmpty = MutableLiveData(true)

    // Internal validation indicator to show/hide error
    var shouldShowError = MutableLiveData(false)

    // Analytics error which can be added on supported models
    val analyticsError = SingleLiveEvent<JoinUpAnalyticsError>()

    /**
     * The default passes, so a page without its own checks never blocks progress.
     */
    open suspend fun validate(): Boolean {
        return true
    }

    fun trackLocalError(localErrorMessage: String) {
        // A null error code marks an error found on the device, unlike trackApiError.
        trackJoinUpError(null, localErrorMessage)
    }

    fun trackApiError(errorCode: Long, errorMessage: String) {
        trackJoinUpError(errorCode, errorMessage)
    }

    /**
     * Plug the [SharedJoinUpModel] instance in delayed.
     */
    fun injectSharedModel(sharedModel: SharedJoinUpModel) {
        this.sharedModel = sharedModel
        // sharedModel is assigned first so overrides can read it; reading it before injection
        // throws.
        onInjectDone()
    }

    open fun onInjectDone() {
        // Just a signal that the shared model has been injected
    }

    open fun onEntry() {
        // Tell the subclass that this view is just entered from a previous.
    }
}

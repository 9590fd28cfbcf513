/*
 * Runs a six-step sign-up flow: `position` holds the current step index, and each step has its own
 * child model that shares one `SharedJoinUpModel`. Once `injectChildModels` has wired things up,
 * each change of `position` updates `canProceed`, the Done and Cancel flags and analytics, then
 * calls the step's `onEntry`. A change to any child's `isEmpty` recomputes `canProceed` for the
 * current step. `next` validates before advancing, `done` validates and asks for the agreement,
 * and `register` sends the shared data, whose callback finishes or shows an error. `setNavigator`
 * and `injectChildModels` must run before these calls.
 */
package com.ixdaren.android.viewmodels.joinup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ixdaren.analytics.trackJoinUpError
import com.ixdaren.analytics.trackJoinUpStep1to6
import com.ixdaren.analytics.trackJoinUpStep7
import com.ixdaren.android.usercase.ApiAddressUseCase
import com.ixdaren.android.utility.valueOrDefault
import com.ixdaren.android.utility.valueOrZero
import com.ixdaren.api.ResponseUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class JoinUpViewModel: ViewModel() {

    interface ViewModelNavigator {
        fun finishSelfResultOk()
        fun finishSelfResultCancel()
        fun dismissKeyboard()
        fun showAgreement()
        fun showError(error: ResponseUtil.TheLottThrowable)
    }

    private lateinit var navigator: ViewModelNavigator
    internal lateinit var dataRepo: ApiAddressUseCase

    enum class JoinUpChild {
        Email,
        Name,
        DOB,
        Address,
        ContactNumber,
        UsernameAndPassword;

        companion object {
            fun valueFromPosition(position: Int): JoinUpChild {
                // Matches by ordinal, so positions 0 to 5 map to the six steps and any other value
                // throws.
                return values().find { it.ordinal == position }!!
            }
        }
    }

    /**
     * Is lateinit, so `getCurrentModel` throws until `injectChildModels` has assigned it.
     */
    private lateinit var mChildModels: Map<JoinUpChild, BaseJoinUpModel>
    private lateinit var mSharedModel: SharedJoinUpModel
    val position = MutableLiveData(0)
    val canProceed = MutableLiveData(false)

    val showDone = MutableLiveData(false)
    val showCancel = MutableLiveData(false)

    private val registrationCallback = object : ApiAddressUseCase.IGenericSimpleCallBack {
        override fun onReceiveSuccess() {
            this@JoinUpViewModel.onReceiveRegistrationSuccess()
        }

        override fun onReceiveError(error: ResponseUtil.TheLottThrowable) {
            trackJoinUpError(error.errorCode,error.errorMessage)
            this@JoinUpViewModel.onReceiveRegistrationError(error)
        }
    }

    private fun onReceiveRegistrationSuccess() {
        trackJoinUpStep7()
        navigator.finishSelfResultOk()
    }

    private fun onReceiveRegistrationError(error: ResponseUtil.TheLottThrowable) {
        navigator.showError(error)
    }

    private val mPositionObserver = Observer<Int> {
        onChangePositionTo(it)
    }

    private fun onChangePositionTo(value: Int) {
        val isStart = (value == JoinUpChild.values().first().ordinal)
        val isLast = (value == JoinUpChild.values().last().ordinal)

        // Recomputed on every step change, because the shared `isEmpty` observer fires only when
        // some child's value changes, not on navigation.
        this.canProceed.value = !getCurrentModel(value).isEmpty.valueOrDefault()

        this.showDone.value = isLast
        this.showCancel.value = isStart
        trackJoinUpStep1to6(value,JoinUpChild.valueFromPosition(value).name)
        getCurrentModel(value).onEntry()
    }

    /**
     * All children feed this one observer, so an `isEmpty` change on any step recomputes
     * `canProceed` from the current step only.
     */
    private val mChildIsEmptyObserver = Observer<Boolean> {
        canProceed.value = !getCurrentModel(position.valueOrZero()).isEmpty.valueOrDefault()
    }

    fun setNavigator(navigator: ViewModelNavigator) {
        this.navigator = navigator
    }

    fun injectChildModels(childModels: Map<JoinUpChild, BaseJoinUpModel>, sharedModel: SharedJoinUpModel) {
        mChildModels = childModels
        mSharedModel = sharedModel
        childModels.values.forEach { model ->
            model.isEmpty.observeForever(mChildIsEmptyObserver)
            model.injectSharedModel(sharedModel)
        }
        // `position` already holds 0, so `observeForever` delivers it at once and the first step
        // is entered here.
        position.observeForever(mPositionObserver)
    }

    fun next(): Job {
        // The model is picked before the coroutine starts
        val model = getCurrentModel(position.valueOrZero())

        return viewModelScope.launch {
            if (model.validate()) {
                // Clamped to 0..5, so on the last step 5 + 1 becomes 5; setting the same value
                // still notifies the observer and re-enters that step.
                position.value = (position.valueOrZero() + 1).coerceIn(JoinUpChild.values().indices)
                // This runs after the position observer has already entered the next step.
                model.shouldShowError.value = false
            } else {
                model.shouldShowError.value = true
            }
        }
    }

    fun prev() {
        // Back on the first step leaves the flow as cancelled.
        if (position.value != 0) {
            position.value = position.valueOrZero() - 1
        } else {
            navigator.finishSelfResultCancel()
        }
    }

    fun cancel() {
        navigator.finishSelfResultCancel()
    }

    fun done() {
        navigator.dismissKeyboard()

        // Validates whichever step is current and shows the agreement only when that step passes.
        viewModelScope.launch(Dispatchers.Main) {
            val model = getCurrentModel(position.valueOrZero())
            if (model.validate()) {
                navigator.showAgreement()
            }
        }
    }

    fun register(sharedModel: SharedJoinUpModel)  {
        val dataModel = sharedModel.toDataModel()

        // A null data model sends nothing, so neither callback method runs.
        dataModel?.let {
            dataRepo.registerCustomer(registrationCallback, dataModel)
        }
    }

    private fun getCurrentModel(position: Int): BaseJoinUpModel {
        // A step missing from the map falls back to the map's first model; an empty map makes
        // `first()` throw.
        return mChildModels[JoinUpChild.valueFromPosition(position)]
                ?: mChildModels.values.first()
    }

    /**
     * `observeForever` observers are not tied to a lifecycle, so they are detached here.
     */
    override fun onCleared() {
        super.onCleared()
        position.removeObserver(mPositionObserver)
        mChildModels.values.forEach { model ->
            model.isEmpty.removeObserver(mChildIsEmptyObserver)
        }
    }
}

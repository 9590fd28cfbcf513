package com.ixdaren.android.viewmodels.joinup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.ixdaren.android.utility.JavaUtil
import com.ixdaren.android.utility.SingleLiveEvent
import com.ixdaren.android.utility.ValidationUtil
import com.ixdaren.api.IxdarenApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserPassModel : BaseJoinUpModel() {

    /**
     * Bound in onInjectDone to the shared model's LiveData, so reading it before injection throws;
     * other join-up steps that use sharedModel see the same instances.
     */
    lateinit var userName: MutableLiveData<String?>
    lateinit var password: MutableLiveData<String?>

    /**
     * Starts as Good so no username error shows before the first validate call.
     */
    val userNameValidationResult = MutableLiveData(ValidationUtil.UserNameValidationResult.Good)

    val isPasswordError = SingleLiveEvent<Boolean>()
    val isPasswordBlacklistedError = SingleLiveEvent<Boolean>()

    val isPasswordStrong = MutableLiveData(false)

    val showTips = MutableLiveData(true)

    /**
     * The observers use observeForever, which needs no lifecycle owner, so they stay active until
     * onCleared removes them.
     */
    override fun onInjectDone() {
        super.onInjectDone()

        userName = sharedModel.userName
        password = sharedModel.password

        userName.observeForever(mUserNameObserver)
        password.observeForever(mPasswordObserver)

        // Once the password is reported strong the tip is hidden, and nothing in this class sets
        // showTips back to true.
        isPasswordStrong.observeForever {
            if (it == true) {
                hideTip()
            }
        }
    }

    private fun checkIsEmpty() {
        // Any edit to either field resets the username result to Good, which clears an error from
        // the last validate until validate runs again.
        userNameValidationResult.value = ValidationUtil.UserNameValidationResult.Good

        isEmpty.value = userName.value.isNullOrEmpty() || ValidationUtil.validateMinPasswordLength(password.value ?: "")
    }

    private val mUserNameObserver: Observer<String?> = object : Observer<String?> {
        override fun onChanged(s: String?) {
            checkIsEmpty()
        }
    }

    private val mPasswordObserver: Observer<String?> = object : Observer<String?> {
        override fun onChanged(s: String?) {
            checkIsEmpty()
        }
    }

    override fun onEntry() {
        super.onEntry()

        // Clearing the shared password on each entry fires mPasswordObserver, so isEmpty is
        // recomputed right away.
        sharedModel.password.value = ""
    }

    /**
     * Local checks run first and return false on the first failure, so the network checks run only
     * for a username that passes validateUserName and a password within the max length.
     */
    override suspend fun validate(): Boolean {
        userNameValidationResult.value = ValidationUtil.validateUserName(userName.value ?: "")

        if (userNameValidationResult.value != ValidationUtil.UserNameValidationResult.Good) {
            trackLocalError("Invalid username.")
            return false
        }

        isPasswordError.value = ValidationUtil.validateMaxPasswordLength(password.value ?: "")

        if (isPasswordError.value == true) {
            trackLocalError("Password exceeds max length.")
            return false
        }

        // isLoading is reset in the finally block, so it drops back on success and on both catch
        // paths.
        isLoading.value = true

        try {
            // The two API checks run one after another on the IO dispatcher, and an exception in
            // the first one skips the second.
            userNameValidationResult.value = withContext(Dispatchers.IO) {
                ValidationUtil.validateUserNameApi(userName.value ?: "")
            }

            isPasswordBlacklistedError.value = withContext(Dispatchers.IO) {
                !ValidationUtil.validatePasswordBlacklisted(password.value ?: "")
            }

        } catch (apiEx: IxdarenApiException) {
            // IxdarenApiException is caught before the general Exception, so API errors go to
            // apiExceptionEvent and every other exception goes to networkExceptionEvent.
            apiExceptionEvent.value = apiEx

            trackApiError(apiEx.errorCode, apiEx.errorMsg)
            return false
        } catch (netEx: Exception) {
            networkExceptionEvent.value = netEx

            if (JavaUtil.isValidStr(netEx.localizedMessage)) {
                trackLocalError(netEx.localizedMessage)
            }

            return false
        } finally {
            isLoading.value = false
        }

        // A null username result from the API counts as passing, and only a non-Good result fails
        // here.
        if (userNameValidationResult.value != null && userNameValidationResult.value != ValidationUtil.UserNameValidationResult.Good) {
            trackLocalError(userNameValidationResult.value!!.message)
            return false
        }

        if (isPasswordBlacklistedError.value == true) {
            trackLocalError("Password is black listed.")
            return false
        }

        return true
    }

    fun hideTip() {
        showTips.value = false
    }

    override fun onCleared() {
        super.onCleared()

        userName.removeObserver(mUserNameObserver)
        password.removeObserver(mPasswordObserver)
    }
}

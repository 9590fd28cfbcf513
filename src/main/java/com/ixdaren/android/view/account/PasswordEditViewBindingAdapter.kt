/*
 * Connects data binding to three custom views: the password text of PasswordEditView both ways, a
 * username validation result shown one way on UserNameInputEditLayout, and the strength flag of
 * PasswordValidateView both ways. Each two-way attribute pairs a setter and a getter with an
 * AttrChanged adapter. That adapter registers a listener that tells binding to read the view's
 * current value back into the model through the getter.
 */
package com.ixdaren.android.view.account

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import com.ixdaren.android.utility.ValidationUtil.UserNameValidationResult
import com.ixdaren.android.utility.addListenerForBinding
import com.ixdaren.android.utility.getTextFromBinding
import com.ixdaren.android.utility.setTextToBinding
import com.ixdaren.android.view.account.PasswordValidateView.IPasswordValidation
import com.ixdaren.android.view.edittext.UserNameInputEditLayout
import com.syretra.android.R

@BindingAdapter("password")
fun PasswordEditView.setPassword(text: String?) {
    this.passwordEditText.setTextToBinding(text)
}

@InverseBindingAdapter(attribute = "password")
fun PasswordEditView.getPassword(): String? {
    return this.passwordEditText.getTextFromBinding()
}

@BindingAdapter("passwordAttrChanged")
fun PasswordEditView.setupMyListener(listener: InverseBindingListener) {
    this.passwordEditText?.addListenerForBinding { listener.onChange() }
}

@BindingAdapter("error")
fun UserNameInputEditLayout.setError(validationResult: UserNameValidationResult?) {
    if (null == validationResult) { // 没有错误
        this.showError(false)
        return
    }
    // Good and null both hide the error, so only a real failure reaches the message lookup below.
    if (UserNameValidationResult.Good == validationResult) {
        this.showError(false)
        return
    }
    // TooLong and TooShort share one length message, and any other result falls to the else
    // branch.
    val errorStringResId: Int = when (validationResult) {
        UserNameValidationResult.AlreadyTaken -> R.string.joinup_username_already_taken
        UserNameValidationResult.TooLong, UserNameValidationResult.TooShort -> R.string.joinup_username_inalid_length
        else -> R.string.ok
    }
    // The text is set before showError(true), so the message is already in place when the error
    // becomes visible.
    this.setErrorText(errorStringResId)
    this.showError(true)
}

@InverseBindingAdapter(attribute = "isStrong")
fun PasswordValidateView.getIsPasswordStrong(): Boolean {
    return this.isPasswordStrong
}

@BindingAdapter("isStrong")
fun PasswordValidateView.setIsPasswordStrong(isStrong: Boolean?) {
    // A null from the model is ignored, which leaves the view's current flag as it is instead of
    // forcing it to false.
    if (isStrong == null) {
        return
    }
    this.isPasswordStrong = isStrong
}

@BindingAdapter("isStrongAttrChanged")
fun PasswordValidateView.setupListener(listener: InverseBindingListener) {
    // Binding is told of a change on every edit (one of onBelowMini and onReachMini fires each
    // time), so the bound strength follows the password both ways.
    this.addBasicValidationCallback(object : IPasswordValidation {
        override fun onReachMini() {
            listener.onChange()
        }

        override fun onReachStrongFirstTime() {
            listener.onChange()
        }

        override fun onBelowMini() {
            listener.onChange()
        }

        // No change is reported for this event, so binding does not re-read the flag when the box
        // first loads.
        override fun onLoadPassBoxFirstTime() {
        }
    })
}

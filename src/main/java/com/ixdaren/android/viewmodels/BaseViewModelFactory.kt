/*
 * A factory that ignores the requested class and returns whatever the creator builds, using an
 * unchecked cast.
 */
package com.ixdaren.android.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class BaseViewModelFactory<out T>(val creator: () -> T) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <VM : ViewModel> create(modelClass: Class<VM>) = creator() as VM
}

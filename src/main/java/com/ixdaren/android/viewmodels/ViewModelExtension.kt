/*
 * Gets a fragment-scoped ViewModel. With a creator, a BaseViewModelFactory builds it; otherwise
 * the default factory does. The creator runs only when the fragment's store holds no T yet.
 */
package com.ixdaren.android.viewmodels

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders

inline fun <reified T : ViewModel> Fragment.getViewModel(noinline creator: (() -> T)? = null): T {
    return if (creator == null)
        ViewModelProviders.of(this).get(T::class.java)
    else
        ViewModelProviders.of(this, BaseViewModelFactory(creator)).get(T::class.java)
}

/*
 * Lets Java code fetch Koin objects by passing a Class, which each wrapper turns into a KClass for
 * the Koin call, since the Koin extensions expect a reified or KClass type.
 */
package com.ixdaren.android.utility

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.Koin
import org.koin.core.qualifier.Qualifier

fun <T: ViewModel> getSharedViewModel(fragment: Fragment, javaClass: Class<T>): T {
  val kClass = javaClass.kotlin
  // Scoped to the host activity, so sibling fragments get the same instance.
  val sharedViewModel: T = fragment.getSharedViewModel(clazz = kClass)
  return sharedViewModel
}

fun <T: ViewModel> getViewModel(fragment: Fragment, javaClass: Class<T>): T {
  return fragment.getViewModel(clazz = javaClass.kotlin)
}

fun <T: Any> get(koin: Koin, javaClass: Class<T>): T {
  return koin.get(javaClass.kotlin, qualifier = null, parameters = null)
}

fun <T: Any> get(koin: Koin, javaClass: Class<T>, qualifier: Qualifier): T {
  return koin.get(javaClass.kotlin, qualifier = qualifier, parameters = null)
}

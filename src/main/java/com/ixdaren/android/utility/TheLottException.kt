/*
 * An exception wrapper carrying an optional API throwable; as a data class, equality compares that
 * throwable.
 */
package com.ixdaren.android.utility

import com.ixdaren.api.ResponseUtil

data class TheLottException(
    val theLottThrowable: ResponseUtil.TheLottThrowable?
) : Exception()

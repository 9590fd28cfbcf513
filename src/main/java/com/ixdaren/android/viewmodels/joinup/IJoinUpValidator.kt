/*
 * Contract for a synchronous check that returns true when join-up input passes.
 */
package com.ixdaren.android.viewmodels.joinup

interface IJoinUpValidator {
    fun validate(): Boolean
}

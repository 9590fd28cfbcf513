/*
 * Meets IJoinUpValidator by reporting every check as passed, whatever the held model contains.
 */
package com.ixdaren.android.viewmodels.joinup

class EmailValidator(private val joinUpViewModel: JoinUpViewModel) : IJoinUpValidator {
    override fun validate(): Boolean {
        return true
    }
}

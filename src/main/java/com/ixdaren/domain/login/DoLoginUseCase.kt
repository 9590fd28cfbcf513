/*
 * Starts a login with the given credentials and reports the outcome to the listener.
 */
package com.ixdaren.domain.login

interface DoLoginUseCase {
    fun execute(
        listener: DoLoginListener,
        userName: String,
        password: String,
        isFingerprintLogin: Boolean
    )
}

/*
 * Holds an EmailValidator for a join-up step and adds no behaviour of its own.
 */
package com.ixdaren.android.viewmodels.joinup

class JoinUpStep(val validator: EmailValidator) {
}

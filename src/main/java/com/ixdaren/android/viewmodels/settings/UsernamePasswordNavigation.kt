/*
 * Destinations reachable from the change-password action on the username and password screen.
 */
package com.ixdaren.android.viewmodels.settings

enum class UsernamePasswordNavigation {
    CHANGE_PASSWORD, SMS_VERIFICATION
}

/*
 * Callbacks a host activity implements to hear from join-up step fragments.
 */
package com.ixdaren.android.fragment.joinup

interface IJoinUpListener {
    fun onResumeFromChild()
    fun onNotReadyForNext()
}

/*
 * Maps a page position in the join-up flow to a newly created step fragment, translating the
 * number through JoinUpChild.valueFromPosition.
 */
package com.ixdaren.android.fragment.joinup

import com.ixdaren.android.viewmodels.joinup.JoinUpViewModel

object JoinUpFragmentBuilder {

    /**
     * The when is an expression with no else branch, so its six branches cover every JoinUpChild
     * value; each call returns a new instance.
     */
    fun buildFor(position: Int): AbstractJoinUpFragment<*> =
        when (JoinUpViewModel.JoinUpChild.valueFromPosition(position)) {
            JoinUpViewModel.JoinUpChild.Email -> InputEmailFragment.newInstance()
            JoinUpViewModel.JoinUpChild.Name -> InputFullNameFragment.newInstance()
            JoinUpViewModel.JoinUpChild.DOB -> InputBirthDateFragment.newInstance()
            JoinUpViewModel.JoinUpChild.Address -> InputHomeAddressFragment.newInstance()
            JoinUpViewModel.JoinUpChild.ContactNumber -> InputPhoneNumberFragment.newInstance()
            JoinUpViewModel.JoinUpChild.UsernameAndPassword -> InputUserNamePassFragment.newInstance()
        }
}

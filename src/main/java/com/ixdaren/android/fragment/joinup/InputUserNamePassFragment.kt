/*
 * Username and password step that binds the activity-scoped UserPassModel and turns its LiveData
 * into UI. isLoading drives a single loading dialog, the two exception events become error alerts,
 * and the two password flags show alerts only when true. The model is assigned in onCreateView,
 * which runs before onActivityCreated, so mVm is ready when the observers are registered.
 */
package com.ixdaren.android.fragment.joinup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.ixdaren.android.view.dialogs.LoadingDialogFragment
import com.ixdaren.android.viewmodels.joinup.UserPassModel
import com.ixdaren.api.IxdarenApiException
import com.ixdaren.base_activity_refactor.ErrorAndAlertDialogs
import com.syretra.android.R
import com.syretra.android.databinding.FragmentJoinupPassBinding

class InputUserNamePassFragment : AbstractJoinUpFragment<FragmentJoinupPassBinding>() {

    /**
     * Holds the loading dialog currently shown, or null when none is shown or it has not yet been
     * found by tag.
     */
    private var mDialog: LoadingDialogFragment? = null
    private lateinit var mVm: UserPassModel

    companion object {
        fun newInstance(): InputUserNamePassFragment {
            return InputUserNamePassFragment()
        }
    }

    override val layoutId: Int
        get() = R.layout.fragment_joinup_pass

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mVm = ViewModelProviders.of(requireActivity()).get(UserPassModel::class.java)
        binding.viewmodel = mVm
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mVm.isLoading.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(b: Boolean) {
                // A dialog restored after a configuration change is picked up by its tag.
                if (mDialog == null) {
                    mDialog = childFragmentManager.findFragmentByTag(LoadingDialogFragment.TAG) as? LoadingDialogFragment
                }
                // Repeated true values create only one dialog. For example, true then true leaves
                // the first dialog up because mDialog is no longer null. A later false dismisses
                // it and clears the field, so the next true creates a new one.
                if (b) {
                    if (mDialog == null) {
                        mDialog = LoadingDialogFragment.newInstance()
                        mDialog?.show(childFragmentManager, LoadingDialogFragment.TAG)
                    }
                } else {
                    mDialog?.dismiss()
                    mDialog = null
                }
            }
        })

        mVm.apiExceptionEvent.observe(viewLifecycleOwner, object : Observer<IxdarenApiException> {
            override fun onChanged(tae: IxdarenApiException) {
                // A null errorMsg is printed into the message as the text null.
                showDialog(tae.errorCode, tae.errorMsg)
            }
        })

        mVm.networkExceptionEvent.observe(viewLifecycleOwner, object : Observer<Exception> {
            override fun onChanged(exception: Exception) {
                // The exception's details are not shown; the user only gets a retry message.
                showOops()
            }
        })

        mVm.isPasswordError.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(show: Boolean) {
                // False values are ignored; an alert appears each time the flag is emitted as
                // true.
                if (show) {
                    ErrorAndAlertDialogs.showAlert(context, R.string.joinup_invalid_password_title, R.string.joinup_invalid_password_message)
                }
            }
        })

        mVm.isPasswordBlacklistedError.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(show: Boolean) {
                if (show) {
                    ErrorAndAlertDialogs.showAlert(context, R.string.joinup_baned_password_title, R.string.joinup_banned_password_message)
                }
            }
        })
    }

    private fun showOops() {
        ErrorAndAlertDialogs.showAlert(context, "Oops, something went wrong!", "Please try again.")
    }

    private fun showDialog(errorCode: Long, errorMsg: String?) {
        // Puts the code and the message on separate lines under a fixed title.
        ErrorAndAlertDialogs.showAlert(context, "Oops, something went wrong!", "Error code: $errorCode \nError message: $errorMsg ")
    }

}

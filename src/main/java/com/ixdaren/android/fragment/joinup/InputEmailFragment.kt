/*
 * Email step that binds the activity-scoped EmailModel to its layout and reports the model's email
 * validation errors to analytics. The model is fetched lazily, so its first use in onCreateView
 * resolves it and the observer set up in onActivityCreated reuses that same instance.
 */
package com.ixdaren.android.fragment.joinup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.ixdaren.analytics.trackJoinUpError
import com.ixdaren.android.viewmodels.joinup.EmailModel
import com.ixdaren.android.viewmodels.joinup.JoinUpAnalyticsError
import com.syretra.android.R
import com.syretra.android.databinding.FragmentJoinupEmailBinding

class InputEmailFragment : AbstractJoinUpFragment<FragmentJoinupEmailBinding>() {

    override val layoutId: Int
        get() = R.layout.fragment_joinup_email

    private val emailModel by lazy { ViewModelProviders.of(requireActivity()).get(EmailModel::class.java) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding.viewmodel = emailModel

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not end up with two observers.
        emailModel.analyticsError.observe(viewLifecycleOwner, object : Observer<JoinUpAnalyticsError?> {
            override fun onChanged(e: JoinUpAnalyticsError?) {
                // Only the two email error kinds map to a message; any other value, including
                // null, gives null and nothing is tracked.
                val analyticsString = when (e) {
                    JoinUpAnalyticsError.EmailInvalidLength -> getString(R.string.invalid_email_length)
                    JoinUpAnalyticsError.EmailInvalidPattern -> getString(R.string.invalid_email)
                    else -> null
                }

                if (analyticsString != null) {
                    trackJoinUpError(null, analyticsString)
                }

            }

        })
    }

    companion object {
        fun newInstance(): InputEmailFragment {
            return InputEmailFragment()
        }
    }

}

/*
 * Phone-number step that binds the PhoneNumberModel held by the host activity to its layout, so
 * the number survives this fragment being recreated and is shared with anything else on the
 * activity that asks for that model.
 */
package com.ixdaren.android.fragment.joinup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import com.ixdaren.android.viewmodels.joinup.PhoneNumberModel
import com.syretra.android.R
import com.syretra.android.databinding.FragmentJoinupPhoneNumBinding

class InputPhoneNumberFragment : AbstractJoinUpFragment<FragmentJoinupPhoneNumBinding>() {

    companion object {

        fun newInstance(): InputPhoneNumberFragment {
            return InputPhoneNumberFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Called first so that binding exists before the model is attached to it.
        super.onCreateView(inflater, container, savedInstanceState)
        val viewmodel = ViewModelProviders.of(requireActivity()).get(PhoneNumberModel::class.java)
        binding.viewmodel = viewmodel
        return binding.root
    }

    override val layoutId: Int
        get() = R.layout.fragment_joinup_phone_num

}

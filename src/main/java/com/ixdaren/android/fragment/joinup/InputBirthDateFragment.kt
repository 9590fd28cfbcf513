/*
 * Birth-date step that inflates its layout through the base class and binds a DobModel taken from
 * the activity's ViewModel store, so the host activity and any other fragment on it that asks for
 * DobModel get the same instance.
 */
package com.ixdaren.android.fragment.joinup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import com.ixdaren.android.viewmodels.joinup.DobModel
import com.syretra.android.R
import com.syretra.android.databinding.FragmentJoinupDobBinding

class InputBirthDateFragment : AbstractJoinUpFragment<FragmentJoinupDobBinding>() {

    override val layoutId: Int
        get() = R.layout.fragment_joinup_dob

    companion object {
        fun newInstance(): InputBirthDateFragment {
            return InputBirthDateFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // requireActivity throws if the fragment is not attached.
        val viewModel = ViewModelProviders.of(requireActivity()).get(DobModel::class.java)
        binding.viewmodel = viewModel
        return binding.root
    }
}

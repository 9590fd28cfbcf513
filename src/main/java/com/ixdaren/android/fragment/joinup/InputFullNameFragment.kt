/*
 * Full-name step that binds the NameModel kept by the host activity after the base class inflates
 * the binding, so the entered name stays in the model while this fragment is replaced or
 * recreated, and other code on that activity can read it.
 */
package com.ixdaren.android.fragment.joinup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import com.ixdaren.android.viewmodels.joinup.NameModel
import com.syretra.android.R
import com.syretra.android.databinding.FragmentJoinupFullNameBinding

class InputFullNameFragment : AbstractJoinUpFragment<FragmentJoinupFullNameBinding>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Must come first, since it assigns binding.
        super.onCreateView(inflater, container, savedInstanceState)
        val viewModel = ViewModelProviders.of(requireActivity()).get(NameModel::class.java)
        binding.viewmodel = viewModel
        return binding.root
    }

    override val layoutId: Int
        get() = R.layout.fragment_joinup_full_name

    companion object {

        fun newInstance(): InputFullNameFragment {
            return InputFullNameFragment()
        }
    }

}

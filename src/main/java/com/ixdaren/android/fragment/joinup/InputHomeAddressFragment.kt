/*
 * Home-address step that binds the activity-scoped AddressModel and registers itself as the
 * model's navigator so the model can ask it to show a popup. Because the model lives as long as
 * the activity, the fragment removes itself as navigator in onDestroy.
 */
package com.ixdaren.android.fragment.joinup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import com.ixdaren.android.utility.AndroidHelper
import com.ixdaren.android.viewmodels.joinup.AddressModel
import com.ixdaren.base_activity_refactor.ErrorAndAlertDialogs
import com.syretra.android.BaseActivity
import com.syretra.android.R
import com.syretra.android.databinding.FragmentJoinupAddressBinding

class InputHomeAddressFragment : AbstractJoinUpFragment<FragmentJoinupAddressBinding>(), AddressModel.ViewModelNavigator {

    companion object {
        fun newInstance(): InputHomeAddressFragment {
            return InputHomeAddressFragment()
        }
    }

    private lateinit var vm: AddressModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        vm = ViewModelProviders.of(requireActivity()).get(AddressModel::class.java)
        vm.navigator = this
        binding.viewmodel = vm
        return binding.root
    }

    override val layoutId: Int
        get() = R.layout.fragment_joinup_address

    override fun onDestroy() {
        super.onDestroy()
        // The isInitialized check covers a fragment destroyed before onCreateView ever ran, where
        // reading vm would throw.
        if (::vm.isInitialized) vm.navigator = null
    }

    /**
     * Shows a two-button question; the first callback does nothing and the second opens the link
     * from string resources in the default browser.
     */
    override fun showWaPopup() {
        ErrorAndAlertDialogs.askQuestionAndThen(
            context,
            getString(R.string.lotterywest_joinup_title),
            getString(R.string.lotterywest_joinup_message),
            getString(R.string.cancel),
            getString(R.string.button_jpin_lotterywest),
            BaseActivity.AndThen { },
            BaseActivity.AndThen {
                AndroidHelper.openUrlWithDefaultBrowser(context, getString(R.string.lotterywest_joinup_link))
            }
        )
    }

}

/*
 * Shows the maximum weekly spend screen by inflating a data-binding layout and binding it to a
 * MaxWeeklySpendViewModel built in onCreateView. A deep-link flag passes from newInstance through
 * the fragment arguments into the view model constructor. The binding follows the view lifecycle,
 * and onDestroyView tells the bound view model to remove its observer.
 */
package com.ixdaren.android.fragment.account.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.ixdaren.android.application.Syretra
import com.ixdaren.android.fragment.IFragmentBuilder
import com.ixdaren.android.fragment.account_hub.IxdarenAccountFragment
import com.ixdaren.android.viewmodels.account.MaxWeeklySpendViewModel
import com.syretra.android.R
import com.syretra.android.databinding.FragmentMaxWeeklySpendBinding

class MaximumWeeklySpendFragment : IxdarenAccountFragment() {

    lateinit var binding: FragmentMaxWeeklySpendBinding

    lateinit var viewModel: MaxWeeklySpendViewModel

    companion object {

        const val TAG = "MaximumWeeklySpendFragment"
        private const val IS_DEEP_LINK_KEY = "IsDeepLinkKey"

        /**
         * Created once with the companion object. It wraps a non-deep-link fragment built at that
         * moment.
         */
        val event = MaximumWeeklySpendNavigationEvent()

        /**
         * The flag is stored in arguments, so it survives fragment recreation.
         */
        fun newInstance(forDeepLink: Boolean = false): MaximumWeeklySpendFragment {
            val fragment = MaximumWeeklySpendFragment()
            val args = Bundle()
            args.putBoolean(IS_DEEP_LINK_KEY, forDeepLink)
            fragment.arguments = args
            return fragment
        }

        fun obtainBuilder(forDeepLink: Boolean = false): IFragmentBuilder<MaximumWeeklySpendFragment> =
            MaximumWeeklySpendFragmentBuilder(forDeepLink)

    }

    override fun getClassNameTag(): String = TAG

    override fun getTitle(): String {
        return getString(R.string.max_weekly_spend_title)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_max_weekly_spend, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // If the arguments or the key are missing, this falls back to false, the non-deep-link
        // flow.
        val isDeepLink = arguments?.getBoolean(IS_DEEP_LINK_KEY, false) ?: false
        // A new view model is built each time the view is created, so state does not carry over to
        // a recreated view.
        viewModel = MaxWeeklySpendViewModel(
            Syretra.getCustomerSessionManager(),
            isDeepLink
        )
        binding.vm = viewModel
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.vm?.removeObserver()
    }
}

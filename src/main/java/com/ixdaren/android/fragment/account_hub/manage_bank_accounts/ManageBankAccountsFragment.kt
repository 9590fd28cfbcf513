/*
 * Runs the bank account management screen. It fetches accounts through
 * ManageBankAccountsViewModel, switches between a progress layout and the accounts layout as
 * loading changes, and feeds the list into BankListAdapter. In onAttach it registers as the view
 * model's navigator, so the view model can open SMS verification or the add-account screen, and in
 * initView it registers as the adapter's click listener. A successful SMS verification opens
 * add-account, and a successful add reloads the list. Withdraw taps either navigate or offer
 * identity verification, and delete taps ask for confirmation first.
 */
package com.ixdaren.android.fragment.account_hub.manage_bank_accounts

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.ixdaren.android.activity.identity_verification.IdentityVerificationActivity
import com.ixdaren.android.feature.smsverification.verification.SmsVerificationActivity
import com.ixdaren.android.fragment.FragmentCallbackListener
import com.ixdaren.android.fragment.account.funds.WithdrawFundsFragment
import com.ixdaren.android.fragment.account.funds.WithdrawFundsNavigateEvent
import com.ixdaren.android.fragment.account_hub.IxdarenAccountFragment
import com.ixdaren.android.utility.CallbackUtil
import com.ixdaren.android.viewmodels.account.ManageBankAccountsViewModel
import com.ixdaren.base_activity_refactor.ErrorAndAlertDialogs
import com.syretra.android.AddBankAccountActivity
import com.syretra.android.BaseActivity
import com.syretra.android.R
import com.syretra.android.databinding.FragmentManageBankAccountsBinding

import org.koin.androidx.viewmodel.ext.android.viewModel

class ManageBankAccountsFragment : IxdarenAccountFragment(), ManageBankAccountsViewModel.ViewModelNavigator, BankListAdapter.BankAccountItemClickListener {
    private val mViewModel: ManageBankAccountsViewModel by viewModel()
    private lateinit var mBinding: FragmentManageBankAccountsBinding
    private lateinit var mAdapter: BankListAdapter

    companion object {
        fun newInstance(): ManageBankAccountsFragment {
            return ManageBankAccountsFragment()
        }
    }

    override fun getClassNameTag(): String {
        return this.javaClass.simpleName
    }

    override fun getTitle(): String {
        return getString(R.string.manage_bank_accounts_title)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Resolves the host's FragmentCallbackListener through CallbackUtil in onAttach, so it is
        // ready before any view is created.
        fragmentCallbackListener =
            CallbackUtil.getCallback(
                FragmentCallbackListener::class.java,
                this
            )
        // Set before the view exists, so a view-model call to goToAddNewBankAccount or
        // launchSmsVerification can already reach this fragment.
        mViewModel.mNavigator = this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = FragmentManageBankAccountsBinding.inflate(inflater, container, false)
        // Gives the layout's data binding the view model, and the lifecycle owner lets bound
        // LiveData values update the views.
        mBinding.vm = mViewModel
        mBinding.lifecycleOwner = viewLifecycleOwner
        initView()
        return mBinding.root
    }

    private fun initView() {
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        mBinding.recyclerView.layoutManager = layoutManager
        mAdapter = BankListAdapter()
        // Row button taps call back into onClickWithdrawFunds and onClickDeleteBankAccount below.
        mAdapter.bankAccountItemClickListener = this
        mBinding.recyclerView.adapter = mAdapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both layouts start hidden so nothing shows until isBankListLoading reports a state; the
        // fetch starts right after.
        requireView().findViewById<LinearLayout>(R.id.accountsProgressLayout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.accountsLayout).visibility = View.GONE
        mViewModel.getBankAccounts()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observers attach here, after onViewCreated, so the view lifecycle owner already exists;
        // LiveData then delivers the latest loading, error and list values as soon as each
        // observer registers.
        observeObservables()
    }

    private fun observeObservables() {
        mViewModel.isBankListLoading.observe(viewLifecycleOwner,
            Observer { isLoading: Boolean ->
                if (isLoading) {
                    requireView().findViewById<LinearLayout>(R.id.accountsProgressLayout).visibility =
                        View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.accountsLayout).visibility =
                        View.GONE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.accountsProgressLayout).visibility =
                        View.GONE
                    requireView().findViewById<LinearLayout>(R.id.accountsLayout).visibility =
                        View.VISIBLE
                }
            })

        mViewModel.errorThrowable.observe(viewLifecycleOwner, Observer {
            handleError(it)
        })

        mViewModel.bankAccountsList.observe(viewLifecycleOwner, Observer {
            // The heading hides for an empty list, but the adapter still receives the empty list
            // so old rows disappear.
            requireView().findViewById<TextView>(R.id.my_bank_accounts_tv).visibility =
                if(it.isEmpty()) View.GONE else View.VISIBLE
            mAdapter.setList(it)
        })
    }

    override fun goToAddNewBankAccount() {
        // 446 is the request code that onActivityResult matches in order to reload the list.
        startActivityForResult(Intent(requireActivity(), AddBankAccountActivity::class.java), 446)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 446: add bank account, 943: SMS verification
        when (requestCode) {
            // Only RESULT_OK triggers a reload; a cancelled add leaves the list as it was.
            446 -> if(resultCode == Activity.RESULT_OK){
                mViewModel.getBankAccounts()
            }
            // A passed SMS verification goes straight on to adding an account, so the chain runs
            // verification, then add, then reload.
            SmsVerificationActivity.SMS_VERIFICATION_REQUEST_CODE -> if (resultCode == Activity.RESULT_OK) { goToAddNewBankAccount() }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onClickWithdrawFunds(bankAccountBSB: String?, bankAccountNumber: String?) {
        // Identity verification gates withdrawal; the withdraw screen gets the unmasked BSB and
        // account number from the row.
        if(mViewModel.isUserIdentityVerified()){
            getNavigator().navigateTo(WithdrawFundsNavigateEvent(WithdrawFundsFragment.newInstance(bankAccountBSB, bankAccountNumber)))
        }else{
            // Unverified users get a two-button question whose positive action opens
            // IdentityVerificationActivity; withdrawal does not start on either choice.
            ErrorAndAlertDialogs.askQuestionAndThen(context, getString(R.string.identify_unverified), getString(R.string.please_veirfy_prompt),
                getString(R.string.cancel),
                getString(R.string.unverified_button),
                BaseActivity.AndThen { DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() } },
                BaseActivity.AndThen { startActivity(Intent(context, IdentityVerificationActivity::class.java)) }
            )
        }

    }

    override fun onClickDeleteBankAccount(bankAccountId: Long, maskedAccountNumber: String?) {
        // The message embeds the "X-" plus last-four label from the row, and deletion runs only
        // when the user confirms.
        ErrorAndAlertDialogs.askForConfirmationAndThen(activity,
            getString(R.string.delete_bank_account_dialog_title),
            getString(R.string.delete_bank_account_dialog_msg, maskedAccountNumber),
            getString(R.string.cancel),
            getString(R.string.delete_button_text),
            BaseActivity.AndThen{
                mViewModel.deleteBankAccount(bankAccountId)
            },
            true)
    }

    override fun launchSmsVerification() {
        // Called through the view model's navigator; onActivityResult answers a RESULT_OK under
        // SMS_VERIFICATION_REQUEST_CODE by opening add-account.
        SmsVerificationActivity.launch(this)
    }
}

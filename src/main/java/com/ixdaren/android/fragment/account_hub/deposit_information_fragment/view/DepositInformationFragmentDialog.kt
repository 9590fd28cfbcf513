/*
 * Shows a non-cancelable dialog with either BPAY or direct deposit details, chosen by an Int that
 * newInstance stores in the fragment arguments. onAttach turns that Int back into the enum and
 * builds the presenter. onViewCreated wires up the layout and then starts the presenter, which
 * later calls back to fill one section and hide the other. There are two separate loaders: setup
 * shows rl_loading and the detail methods clear it, while showLoading and hideLoading toggle the
 * spinner.
 */
package com.ixdaren.android.fragment.account_hub.deposit_information_fragment.view

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixdaren.android.application.SharedPreferenceWrapper
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepositoryImpl
import com.ixdaren.android.fragment.account_hub.deposit_information_fragment.IDepositInformationMVP
import com.ixdaren.android.fragment.account_hub.deposit_information_fragment.presenter.DepositInformationPresenter
import com.ixdaren.android.utility.AndroidHelper
import com.ixdaren.android.view.copyable_textview.CopyableTextView
import com.ixdaren.android.view.dialogs.IxdarenDialogFragment
import com.syretra.android.R

class DepositInformationFragmentDialog : IxdarenDialogFragment(), IDepositInformationMVP.IView {
    
    /**
     * Set in onAttach; because it is lateinit, any use before then throws.
     */
    private  lateinit var presenter: IDepositInformationMVP.IPresenter.ForView 
    
    private lateinit var type: DepositInformationType
    
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.attributes?.windowAnimations = R.style.AppTheme_Dialog

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Arguments must be set, as newInstance does. With null arguments typeValue is null and
        // the !! below throws. A Bundle that lacks the key returns 0, which maps to Bpay.
        val typeValue = this.arguments?.getInt(KEY_DEPOSIT_INFORMATION_TYPE)
        val type = typeValue?.let {
            DepositInformationType.getEnumWithValue(it)
        }
        this.type = type!!

        presenter = DepositInformationPresenter(this, SharedPreferenceWrapper.getInstance(),
                SharedPrefRepositoryImpl(context), type)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_Dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpUI()
        // Runs after setUpUI because the presenter's first call, showLoading, and its later
        // callbacks look up views that exist only once the view is created.
        presenter.onCreate()
    }


    private fun setUpUI()
    {
        // This loader stays visible until a details method hides it; the error path does not hide
        // it and dismisses the dialog instead.
        AndroidHelper.showView(view!!.findViewById<RelativeLayout>(R.id.rl_loading))
        // LinkMovementMethod makes the links in the styled help text clickable.
        view!!.findViewById<TextView>(R.id.depositForHelp).movementMethod = LinkMovementMethod.getInstance()
        view!!.findViewById<TextView>(R.id.depositForHelp).text = AndroidHelper.applyStylesToText(context, context?.getString(R.string.deposit_for_help))


        view!!.findViewById<TextView>(R.id.depositInformationCancel).setOnClickListener {
            dismiss()
        }
    }

    //api responses
    override fun showBpayDetails(billerCode: String?, customerRefNum: String?)
    {
        view!!.findViewById<TextView>(R.id.depositInformationTitle).text = context?.getString(R.string.title_bpay)
        // Each CopyableTextView holds an inner copyableTextField, and the text is set on that
        // inner view. Hiding the other wrapper leaves one payment method on screen.
        view!!.findViewById<CopyableTextView>(R.id.bpayBillerCode).findViewById<TextView>(R.id.copyableTextField).text = billerCode
        view!!.findViewById<CopyableTextView>(R.id.bpayCustomerRefNum).findViewById<TextView>(R.id.copyableTextField).text = customerRefNum
        AndroidHelper.dismissView(view!!.findViewById<LinearLayout>(R.id.directDepositWrapper))
        AndroidHelper.showView(view!!.findViewById<LinearLayout>(R.id.bpayWrapper))
        AndroidHelper.dismissView(view!!.findViewById<RelativeLayout>(R.id.rl_loading))
    }
    override fun showDirectDepositDetails(accountName: String?, bsbNumber: String?, accountNumber: String?, description: String?)
    {
        view!!.findViewById<TextView>(R.id.depositInformationTitle).text = context?.getString(R.string.title_direct_deposit)
        view!!.findViewById<CopyableTextView>(R.id.directDepositAccountName).findViewById<TextView>(R.id.copyableTextField).text = accountName
        view!!.findViewById<CopyableTextView>(R.id.directDepositBsbNumber).findViewById<TextView>(R.id.copyableTextField).text = bsbNumber
        view!!.findViewById<CopyableTextView>(R.id.directDepositAccountNumber).findViewById<TextView>(R.id.copyableTextField).text = accountNumber
        view!!.findViewById<CopyableTextView>(R.id.directDepositDescription).findViewById<TextView>(R.id.copyableTextField).text = description

        // Mirrors showBpayDetails with the two wrappers swapped.
        AndroidHelper.dismissView(view!!.findViewById<LinearLayout>(R.id.bpayWrapper))
        AndroidHelper.showView(view!!.findViewById<LinearLayout>(R.id.directDepositWrapper))
        AndroidHelper.dismissView(view!!.findViewById<RelativeLayout>(R.id.rl_loading))
    }

    override fun showLoading()
    {
        // This spinner is separate from rl_loading; the presenter shows it before the request and
        // hides it when a result arrives.
        AndroidHelper.showView(view!!.findViewById<FrameLayout>(R.id.directDepositLoadingSpinner))
    }
    override fun hideLoading()
    {
        AndroidHelper.dismissView(view!!.findViewById<FrameLayout>(R.id.directDepositLoadingSpinner))
    }
    override fun showRetry()
    {
    }
    override fun hideRetry()
    {
    }
    override fun getDialogLayoutRes(): Int = R.layout.deposit_information_fragment_dialog
    override fun isDialogCancelable(): Boolean = false
    override fun isTitleRequired(): Boolean =  true
    override fun isBackgroundTransparent(): Boolean = false

    enum class DepositInformationType(val value: Int )
    {
        Bpay(0),
        DirectDeposit(1);
        companion object
        {
            // Maps the stored Int back to the enum. Any value other than 0 or 1 falls back to
            // DirectDeposit, so 7 gives DirectDeposit.
            fun getEnumWithValue(value : Int) : DepositInformationType
            {
                return when(value)
                {
                    0  -> Bpay
                    1  -> DirectDeposit
                    else -> DirectDeposit
                }
            }
        }
    }


    companion object
    {
        // Stores the type's Int in the arguments and defaults to DirectDeposit. A fragment
        // constructed directly has no arguments, so onAttach fails.
        fun newInstance(type: DepositInformationType = DepositInformationType.DirectDeposit):
                DepositInformationFragmentDialog
        {
            val fragment = DepositInformationFragmentDialog()

            val arguments = Bundle()
            arguments.putInt(KEY_DEPOSIT_INFORMATION_TYPE, type.value)

            fragment.arguments = arguments

            return  fragment
        }

        // The Bundle key shared by newInstance and onAttach; both must use it for the type to
        // survive the round trip.
        val KEY_DEPOSIT_INFORMATION_TYPE = "KEY_DEPOSIT_INFORMATION_TYPE"
    }



}

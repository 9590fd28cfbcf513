/*
 * Shows a bottom sheet that offers sign-up by email or PayPal, plus a cancel button. The caller
 * supplies a callback at construction, and init stores it before onCreate inflates the layout and
 * wires each button to one callback method. Each handler passes the dialog itself, so the callback
 * can dismiss it. The handlers never dismiss the dialog themselves.
 */
package com.ixdaren.android.view

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.syretra.android.R

class JoinUpOptionsDialogFragment(
    context: Context,
    cancelable: Boolean,
    optionsDialogCallBack: IJoinUpOptionsDialogCallBack
) : BottomSheetDialog(context, R.style.TransparentDialog) {

    private var callback: IJoinUpOptionsDialogCallBack? = null

    companion object {
        fun newInstance(
            context: Context,
            cancelable: Boolean,
            optionsDialogCallBack: IJoinUpOptionsDialogCallBack
        ): JoinUpOptionsDialogFragment {
            return JoinUpOptionsDialogFragment(context, cancelable, optionsDialogCallBack)
        }
    }

    init {
        setCancelable(cancelable)
        // Tapping outside never closes the sheet, whatever the cancelable flag says.
        setCanceledOnTouchOutside(false)
        setCallBack(optionsDialogCallBack)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initLayout()
    }

    private fun initLayout() {
        setContentView(layoutInflater.inflate(R.layout.fragment_dialog_paypal_joinup, null))

        // Each lookup uses a safe call, so a view missing from the layout is skipped instead of
        // crashing.
        findViewById<AppCompatButton>(R.id.signUpWithEmail)?.setOnClickListener {
            callback?.onJoinUpWithEmail(this@JoinUpOptionsDialogFragment)
        }

        findViewById<LinearLayout>(R.id.payPalConnectButton)?.setOnClickListener {
            callback?.onJoinUpWithPayPal(this@JoinUpOptionsDialogFragment)
        }

        findViewById<TextView>(R.id.cancelButton)?.setOnClickListener {
            callback?.onCancel(this@JoinUpOptionsDialogFragment)
        }
    }

    private fun setCallBack(optionsDialogCallBack: IJoinUpOptionsDialogCallBack) {
        this.callback = optionsDialogCallBack
    }

    /**
     * Extends OnCancelListener, so onCancel comes from there, and it is the method the cancel
     * button calls.
     */
    interface IJoinUpOptionsDialogCallBack :
        DialogInterface.OnCancelListener {
        fun onJoinUpWithEmail(dialogInterface: DialogInterface)
        fun onJoinUpWithPayPal(dialogInterface: DialogInterface)
    }
}

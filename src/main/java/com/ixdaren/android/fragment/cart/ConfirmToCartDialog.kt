package com.ixdaren.android.fragment.cart

import android.content.Context
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.syretra.android.R

/**
 * This is the Confirm to cart screen
 * A bottom sheet showing product related info to the user before adding it to the Cart
 *
 * The texts shown are fixed placeholder values.
 */

class ConfirmToCartDialog(context: Context) : BottomSheetDialog(context,R.style.BottomSheetDialogTheme) {
    private var callback: IConfirmBottomSheetDialog? = null

    init {
        initLayout()
    }

    private fun initLayout () {
        // Inflated with no parent, so the root's layout params are not applied until
        // setContentView below attaches it.
        val contentView = layoutInflater.inflate(R.layout.fragment_dialog_confirm_to_cart,null)
        //Set Dialogue to not be cancelled on touch outside and not cancellable until only a specified button is pressed.
        this.setCanceledOnTouchOutside(false)
        // With both flags false, neither the back key nor a touch outside closes the sheet; only
        // an explicit dismiss() does.
        this.setCancelable(false)
        this.setContentView(contentView)
        // The dialog finds these views only after setContentView above, and each !! throws if the
        // layout lacks that id.
        this.findViewById<TextView>(R.id.ticketDrawDateText)!!.apply {
            text = " - Sat 31 Feb 2037"
        }
        this.findViewById<TextView>(R.id.ticketDrawJackpotText)!!.apply {
            text = "Update 108 Millions*"
        }
        this.findViewById<TextView>(R.id.ticketDrawNumberText)!!.apply {
            text = "Draw 20180"
        }
        this.findViewById<TextView>(R.id.ticketEntryText)!!.apply {
            text = "40 Games Standard SlowCook Entry"
        }

    }

    private fun onClickCancelText () {
        this.dismiss()
    }

    private fun setCallBack (callbackForDialog: IConfirmBottomSheetDialog) :Unit {
        this.callback = callbackForDialog
    }


}

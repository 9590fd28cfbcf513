/*
 * Shows a loading layout in a dialog that back presses and outside touches cannot dismiss, with a
 * transparent window and no dimming of the screen behind it.
 */
package com.ixdaren.android.view.dialogs

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.DialogFragment

import com.syretra.android.R

class LoadingDialogFragment : DialogFragment() {


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.isCancelable = false
        val view = inflater.inflate(R.layout.dialog_loading, container, false)
        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Clearing the dim flag keeps the screen behind at full brightness, and the
            // transparent background leaves only the inflated layout visible.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        return dialog
    }

    companion object {
        /**
         * The class's simple name, usable as a fragment tag.
         */
        val TAG = LoadingDialogFragment::class.simpleName

        fun newInstance(): LoadingDialogFragment {
            val instance = LoadingDialogFragment()
            return instance
        }
    }

}

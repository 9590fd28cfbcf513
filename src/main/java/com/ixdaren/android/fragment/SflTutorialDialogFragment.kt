/*
 * Shows a cancelable tutorial dialog whose title, second body text and one or two action buttons
 * depend on a tutorial type. The factory methods pass the type and up to two optional callbacks to
 * the constructor. The type is kept in the arguments bundle, and the callbacks are kept only in
 * fields. onViewCreated fills the views for the type and wires the buttons. Each action button
 * dismisses the dialog and then runs its callback, while skip reports RESULT_OK to the target
 * fragment before dismissing.
 */
package com.ixdaren.android.fragment

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.core.os.bundleOf

import com.ixdaren.android.application.SflTutorialHelper
import com.ixdaren.android.view.dialogs.IxdarenDialogFragment
import com.syretra.android.BaseActivity
import com.syretra.android.R

class SflTutorialDialogFragment: IxdarenDialogFragment {
    companion object {
        /**
         * With no actions, the visible submit button only dismisses the dialog.
         */
        fun newInstance(tutorialType: SflTutorialHelper.SflTutorialType): SflTutorialDialogFragment {
            return SflTutorialDialogFragment(tutorialType, null, null)
        }

        /**
         * action1 is bound to submitButton1; action2 is null, so submitButton2 would only dismiss
         * if it were shown.
         */
        fun newInstance(tutorialType: SflTutorialHelper.SflTutorialType, action1: BaseActivity.AndThen?): SflTutorialDialogFragment {
            return SflTutorialDialogFragment(tutorialType, action1, null)
        }

        fun newInstance(tutorialType: SflTutorialHelper.SflTutorialType, action1: BaseActivity.AndThen?, action2: BaseActivity.AndThen?): SflTutorialDialogFragment {
            return SflTutorialDialogFragment(tutorialType, action1, action2)
        }
    }

    /**
     * Read from the arguments on every access. requireArguments throws when no arguments were set,
     * and the cast throws when the key is missing, so this is only usable after the three-argument
     * constructor has run or after the framework has restored the bundle.
     */
    val tutorialType: SflTutorialHelper.SflTutorialType
        get() = requireArguments().getSerializable("tutorialType") as SflTutorialHelper.SflTutorialType
    /**
     * These callbacks are not in the bundle, so they exist only on the instance that was built
     * through a factory method.
     */
    val action1: BaseActivity.AndThen?
    val action2: BaseActivity.AndThen?

    constructor() : super() {
        // Used when the framework recreates the fragment. Both actions are then null, so the
        // action buttons only dismiss the dialog.
        this.action1 = null
        this.action2 = null
    }

    constructor(tutorialType: SflTutorialHelper.SflTutorialType, action1: BaseActivity.AndThen?, action2: BaseActivity.AndThen?) : super() {
        // Putting the type in arguments lets it survive recreation, because the framework restores
        // the arguments bundle.
        this.arguments = bundleOf("tutorialType" to tutorialType)
        this.action1 = action1
        this.action2 = action2
    }

    // region callbacks
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The dialog and its window exist by this callback, so the animation style and the width
        // set by updateDialogWidth take effect here.
        this.dialog?.window?.attributes?.windowAnimations = R.style.AppTheme_Dialog
        updateDialogWidth()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears the window background so only the inflated layout draws.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The when covers every case, so the titles and button visibility are always set for the
        // current type.
        when(this.tutorialType) {
            SflTutorialHelper.SflTutorialType.Subs -> {
                requireView().findViewById<TextView>(R.id.tutorialTitle).text = getString(R.string.sfl_tutorial_title_subs)
                requireView().findViewById<TextView>(R.id.tutorialBody2).text = getString(R.string.sfl_tutorial_body2_subscriptions)
                requireView().findViewById<Button>(R.id.submitButton1).text = getString(R.string.sfl_tutorial_subs_button_title)
                requireView().findViewById<Button>(R.id.submitButton1).visibility = View.VISIBLE
                requireView().findViewById<Button>(R.id.submitButton2).visibility = View.GONE
            }
            SflTutorialHelper.SflTutorialType.Favs -> {
                requireView().findViewById<TextView>(R.id.tutorialTitle).text = getString(R.string.sfl_tutorial_title_favs)
                requireView().findViewById<TextView>(R.id.tutorialBody2).text = getString(R.string.sfl_tutorial_body2_favourites)
                requireView().findViewById<Button>(R.id.submitButton1).text = getString(R.string.sfl_tutorial_favs_button_title)
                requireView().findViewById<Button>(R.id.submitButton1).visibility = View.VISIBLE
                requireView().findViewById<Button>(R.id.submitButton2).visibility = View.GONE
            }
            SflTutorialHelper.SflTutorialType.Both -> {
                requireView().findViewById<TextView>(R.id.tutorialTitle).text = getString(R.string.sfl_tutorial_title_subs_and_favs)
                requireView().findViewById<TextView>(R.id.tutorialBody2).text = getString(R.string.sfl_tutorial_body2_both)
                // In the Both case, button 1 gets the favourites title and button 2 the
                // subscriptions title. So action1 goes with favourites here but with subscriptions
                // in the Subs case, and callers must order their actions to match.
                requireView().findViewById<Button>(R.id.submitButton1).text = getString(R.string.sfl_tutorial_favs_button_title)
                requireView().findViewById<Button>(R.id.submitButton2).text = getString(R.string.sfl_tutorial_subs_button_title)
                requireView().findViewById<Button>(R.id.submitButton1).visibility = View.VISIBLE
                requireView().findViewById<Button>(R.id.submitButton2).visibility = View.VISIBLE
            }
        }

        requireView().findViewById<View>(R.id.submitButton1).setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                // Dismissal is requested before the callback runs, so an action that opens another
                // dialog does not stack on this one.
                dismiss()
                action1?.doThis()
            }
        })

        requireView().findViewById<View>(R.id.submitButton2).setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
                action2?.doThis()
            }
        })

        requireView().findViewById<View>(R.id.skipButton).setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                // Skip runs no action callback.
                onClickSkip()
            }
        })
    }
    // endregion

    // region Getters
    override fun getDialogLayoutRes(): Int {
        // Layout that the base dialog class inflates; it must contain every view id looked up in
        // onViewCreated.
        return R.layout.sfl_tutorial_dialog_layout
    }

    override fun isTitleRequired(): Boolean {
        return false
    }

    /**
     * Lets back press and outside touch close the dialog without running any callback.
     */
    override fun isDialogCancelable(): Boolean {
        return true
    }

    override fun isBackgroundTransparent(): Boolean {
        return false
    }
    // endregion

    // region onClick
    private fun onClickSkip() {
        // Skip sends RESULT_OK with no data to the target fragment; with no target set, it only
        // dismisses.
        if (targetFragment != null) {
            targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, null)
        }
        dismiss()
    }

    private fun onClickSubmit() {

    }
    // endregion

    // region private
    private fun updateDialogWidth() {
        // Fetches the window attributes, replaces only the width with the dimension in pixels, and
        // writes them back. Assigning the attributes again is what makes the window apply the new
        // width. If there is no dialog or window, nothing changes.
        val params = dialog?.window?.attributes
        params?.width = resources.getDimensionPixelSize(R.dimen.popup_width_sfl)
        dialog?.window?.attributes = params
    }
    // endregion
}

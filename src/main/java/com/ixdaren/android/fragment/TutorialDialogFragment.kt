/*
 * Shows a tutorial dialog built from a Tutorial passed in the fragment arguments, with an icon,
 * texts and optional skip button all taken from that object. The factories wrap a Tutorial, either
 * given directly or built for the welcome and spend-limit cases, in a bundle under "tutorial", and
 * the lazy property reads it back. Submit logs analytics, dismisses, and then, if the tutorial
 * carries a numeric deep-link id, navigates to the account menu or stores the id in preferences.
 * Skip logs analytics and reports RESULT_OK to the target fragment. Any dismissal is forwarded to
 * the optional listener.
 */
package com.ixdaren.android.fragment

import android.app.Activity
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf

import com.ixdaren.analytics.AnalyticsUtil
import com.ixdaren.android.activity.BottomBarActivity
import com.ixdaren.android.application.Syretra
import com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.BottomWheelActionFragment.DismissListener
import com.ixdaren.android.utility.AndroidHelper
import com.ixdaren.android.utility.JavaUtil
import com.ixdaren.android.utility.TutorialDialogDataBuilder
import com.ixdaren.android.view.dialogs.IxdarenDialogFragment
import com.ixdaren.api.model.Tutorial
import com.syretra.android.R
import kotlinx.android.synthetic.main.tutorial_dialog_layout.*

class TutorialDialogFragment(private val dismissListener: DismissListener? = null) : IxdarenDialogFragment() {

    // Read lazily on first use, so the fragment must have been created through newInstance;
    // without arguments, requireArguments throws.
    val tutorial: Tutorial by lazy { requireArguments().getSerializable("tutorial") as Tutorial }

    companion object {

        /**
         * Public entry point that attaches no dismiss listener.
         */
        fun newInstance(tutorial: Tutorial) =
            newInstance(tutorial, null)

        private fun newInstance(data: Tutorial, listener: DismissListener?) =
            TutorialDialogFragment(listener).apply { arguments = bundleOf("tutorial" to data) }



        fun newWelcomeDialogue(firstName: String, listener: DismissListener): TutorialDialogFragment {
            return newInstance(
                TutorialDialogDataBuilder.buildForWelcome(firstName),
                listener
            )
        }

        fun newSetSpendLimitDialogue(firstName: String, typeId: Int, listener: DismissListener): TutorialDialogFragment {
            return newInstance(
                TutorialDialogDataBuilder.buildForSetSpendLimit(firstName, typeId),
                listener
            )
        }
    }

    override fun getDialogLayoutRes(): Int {
        return R.layout.tutorial_dialog_layout
    }

    override fun isTitleRequired(): Boolean {
        return false
    }

    override fun isBackgroundTransparent(): Boolean {
        return false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The animation style is set on the dialog window, which exists only after the dialog has
        // been created.
        this.dialog?.window?.attributes?.windowAnimations = R.style.AppTheme_Dialog
        updateDialogWidth()
    }

    override fun isDialogCancelable(): Boolean {
        return true
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Called on every dismissal, including submit, skip and cancel, since isDialogCancelable
        // returns true.
        dismissListener?.onDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        initIcon()
        tutorialTitle.text = tutorial.title
        tutorialBody.text = tutorial.body
        submitButton.text = tutorial.submitBtnTitle
        submitButton.setOnClickListener {
            onClickSubmit()
        }

        // An empty skip title hides the skip button entirely, so no click listener is attached.
        if (JavaUtil.isEmptyStr(tutorial.skipBtnTitle))
            AndroidHelper.dismissView(skipButton)
        else {
            skipButton.text = tutorial.skipBtnTitle
            skipButton.setOnClickListener {
                onClickSkip()
            }
        }

        if(tutorial.analyticsTitle.isNotBlank())
            AnalyticsUtil.tutorialLaunch(tutorial.analyticsTitle)
    }

    private fun initIcon() {
        when (tutorial.type) {
            "IAM" -> {
                tutorialIcon.visibility = View.GONE
                tutorialAnimatedIcon.visibility = View.VISIBLE
            }
            else -> initIconForNonIam()
        }
    }

    private fun initIconForNonIam() {
        // A name ending in ".json" is loaded as an animation by that name, and any other name is
        // resolved as a drawable resource name.
        if(tutorial.icon.endsWith(".json")) {
            AndroidHelper.showView(tutorialAnimatedIcon)
            tutorialAnimatedIcon.setAnimation(tutorial.icon)
            AndroidHelper.dismissView(tutorialIcon)
        } else {
            val iconRes = AndroidHelper.getAndroidDrawableId(context, tutorial.icon)

            AndroidHelper.dismissView(tutorialAnimatedIcon)
            AndroidHelper.showView(tutorialIcon)
            tutorialIcon.setImageResource(iconRes)
        }
    }

    private fun onClickSubmit() {
        if(tutorial.analyticsTitle.isNotBlank())
            AnalyticsUtil.tutorialAction(tutorial.analyticsTitle, tutorial.submitBtnTitle)

        // The dialog is dismissed before navigating, so the dismiss listener runs first.
        dismiss()

        // A non-numeric or empty id fails to parse and skips navigation. For example, "12"
        // navigates with 12, while "" does nothing.
        tutorial.deepLinkTypeIdForSubmit.toIntOrNull()?.let {typeId ->
            navigateToScreen(typeId)
        }
    }

    private fun navigateToScreen(deepLinkTypeId: Int) {
        val bundle = bundleOf(
            "typeId" to deepLinkTypeId
        )

        (activity as? BottomBarActivity)?.run {
            navigateToMenuWithBundle(BottomBarActivity.BottomMenu.ACCOUNT, bundle)
        } ?: run {
            Syretra.getApplicationPreferences().writeInt("typeId", deepLinkTypeId)
        }
    }

    private fun onClickSkip() {
        if(tutorial.analyticsTitle.isNotBlank())
            AnalyticsUtil.tutorialAction(tutorial.analyticsTitle, tutorial.skipBtnTitle)

        // Only skip reports to the target fragment; submit does not.
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, null)
        dismiss()
    }


    /**
     * Sets the dialog width to the maximum popup width.
     */
    private fun updateDialogWidth() {
        val window =
            dialog?.window ?: return
        val windowSize =
            window.attributes
        val maxAllowedWidth =
            resources.getDimensionPixelSize(R.dimen.popup_max_width)
        windowSize.width =
            maxAllowedWidth
        // The modified attributes are assigned back to the window, which is what makes the new
        // width take effect.
        dialog?.window?.attributes =
            windowSize
    }

}

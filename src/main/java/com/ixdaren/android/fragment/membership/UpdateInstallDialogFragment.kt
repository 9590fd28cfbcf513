/*
 * Shows a non-cancelable prompt to install an app update, using a download URL and release notes
 * taken from the config manager. onViewCreated stores the URL and fills the notes list, and every
 * onResume resizes the dialog and wires up the buttons again. An install tap picks a path based on
 * API level and permissions. The settings screen or the storage permission request may be shown
 * first, and their results call back into onActivityResult or onRequestPermissionsResult to finish
 * through AndroidHelper.processInstall. Closing the dialog logs an analytics event and then
 * dismisses it.
 */
package com.ixdaren.android.fragment.membership

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.TextView

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.ixdaren.analytics.AnalyticsUtil
import com.ixdaren.android.application.Syretra
import com.ixdaren.android.utility.AndroidHelper
import com.ixdaren.android.view.dialogs.IxdarenDialogFragment
import com.ixdaren.api.model.response.ConfigAPIResponse
import com.ixdaren.base_activity_refactor.ErrorAndAlertDialogs
import com.syretra.android.BaseActivity
import com.syretra.android.R
import com.syretra.android.common.AppConstants

class UpdateInstallDialogFragment : IxdarenDialogFragment() {

    companion object {
        fun newInstance(): UpdateInstallDialogFragment {
            return UpdateInstallDialogFragment()
        }
    }

    override fun getDialogLayoutRes(): Int {
        return R.layout.app_install_tutorial_dialog
    }

    override fun isBackgroundTransparent(): Boolean {
        return false
    }

    override fun isDialogCancelable(): Boolean {
        return false
    }

    override fun isTitleRequired(): Boolean {
        return false;
    }

    /**
     * setupButtons reads this on every resume, so it must be set before the dialog resumes. With
     * the default of true there is no close button at all.
     */
    var hideCloseButton: Boolean = true
    /**
     * Set only when the config supplies androidCurrentApplicationUrl.
     */
    private lateinit var url: String
    private var config: ConfigAPIResponse? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        dialog?.window?.attributes?.windowAnimations = R.style.AppTheme_Dialog
    }

    /**
     * Rewiring the buttons on each resume restores the listeners that onClickInstall clears.
     */
    override fun onResume() {
        super.onResume()
        updateDialogWidth()
        setupButtons()
    }

    private fun setupButtons() {
        InstrumentationCallbacks.setOnClickListenerCalled(
            view!!.findViewById<Button>(R.id.installButton),
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    onClickInstall()
                }
            })
        if (hideCloseButton) {
            view!!.findViewById<TextView>(R.id.closeButton).visibility = View.GONE
        } else {
            view!!.findViewById<TextView>(R.id.closeButton).visibility = View.VISIBLE
            InstrumentationCallbacks.setOnClickListenerCalled(
                view!!.findViewById<TextView>(R.id.closeButton),
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        onClose()
                    }
                })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        config = Syretra.configManager.config
        // When the config has no URL, this whole block is skipped, including the transparent
        // background and the release notes.
        config?.androidCurrentApplicationUrl?.let { configUrl ->
            url = configUrl
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val config: ConfigAPIResponse? = Syretra.configManager.config
            // Each release-note string becomes one row of prompt_list. The list stays empty unless
            // the config is available, the notes are non-null and a context is attached.
            if (Syretra.configManager.isConfigAvailable() && config?.releaseNotes != null && context != null) {
                val arrayAdapter: ArrayAdapter<*> = ArrayAdapter(
                        context!!,
                        R.layout.mtp_update_simple_listitem,
                        config.releaseNotes!!
                )
                val listView: ListView = this.view!!.findViewById(R.id.prompt_list)
                listView.setAdapter(arrayAdapter)
            }
        }
    }

    private fun onClickInstall() {
        // Without a URL, a tap on install does nothing.
        if (!::url.isInitialized) {
            return
        }
        // Removing both listeners stops repeat taps from starting a second install. They come back
        // through setupButtons.
        InstrumentationCallbacks.setOnClickListenerCalled(view!!.findViewById<Button>(R.id.installButton), null)
        InstrumentationCallbacks.setOnClickListenerCalled(view!!.findViewById<TextView>(R.id.closeButton), null)
        // The branch order matters. API 29 and up installs at once. Below that, API 26 to 28
        // without permission to install packages asks first. From API 24, the install then goes
        // ahead. Older devices need storage permission or request it. For example, API 26 with
        // canRequestPackageInstalls false shows the dialog, and API 23 without storage permission
        // sends the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AndroidHelper.processInstall(activity, url, view!!.findViewById(R.id.installButton))
        } else if (needInstallPermission()){
            showPermissionsDialog()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            AndroidHelper.processInstall(activity, url, view!!.findViewById(R.id.installButton))
        } else if (AndroidHelper.isStoragePermissionGrantedNow(activity)) {
            AndroidHelper.processInstall(activity, url, view!!.findViewById(R.id.installButton))
        } else {
            if (activity != null) {
                requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), AppConstants.RequestCode.REQUEST_CODE_STORAGE_PERMISSIONS)
            }
        }
    }

    fun showPermissionsDialog() {
        // A cancel answer calls setupButtons to restore the listeners that the install tap
        // removed. OK opens the unknown-sources settings page for this package.
        ErrorAndAlertDialogs.askQuestionAndThen(context, getString(R.string.install_update_title), getString(R.string.install_update_body), getString(R.string.cancel_captial), getString(R.string.ok), object: BaseActivity.AndThen {
                override fun doThis() {
                    setupButtons()
                }
            }
        ) {
            val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
            intent.data = Uri.parse("package:" + (context?.getPackageName() ?: ""))
            // The result comes back in onActivityResult under this request code.
            startActivityForResult(intent, AppConstants.RequestCode.REQUEST_CODE_PERMISSION_TO_INSTALL)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first requested permission is checked.
        if (requestCode == AppConstants.RequestCode.REQUEST_CODE_STORAGE_PERMISSIONS && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            AndroidHelper.processInstall(activity, url, view!!.findViewById(R.id.installButton))
        }
    }

    /**
     * True only on API 26 and up, and only when the package manager reports that this app cannot
     * request package installs.
     */
    private fun needInstallPermission(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            && !context?.packageManager?.canRequestPackageInstalls()!!) {
            return true
        }
        return false
    }

    private fun onClose() {
        // The event is tracked before dismissing, while the fragment is still attached.
        AnalyticsUtil.trackLiteNavigation("DismissDownloadFullAppPrompt")
        dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The install resumes only when the settings screen returns RESULT_OK for the
        // install-permission request.
        if (Activity.RESULT_OK == resultCode && AppConstants.RequestCode.REQUEST_CODE_PERMISSION_TO_INSTALL == requestCode) {
            AndroidHelper.processInstall(activity, url, view!!.findViewById(R.id.installButton))
        }
    }

    private fun updateDialogWidth() {
        dialog?.window?.run {
            attributes = attributes.apply {
                // The width is set to the popup_max_width dimension and applied again on every
                // resume.
                width = resources.getDimensionPixelSize(R.dimen.popup_max_width)
            }
        }
    }
}

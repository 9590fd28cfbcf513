/*
 * Hosts the SMS verification flow in one fragment, started for a result from a calling fragment in
 * one of three modes: plain verify, setup with an optional phone number, or disable. The launch
 * helpers pack the mode into intent extras. onCreate reads them back to build the fragment once,
 * and back presses go to that fragment first.
 */
package com.ixdaren.android.feature.smsverification.verification

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.ixdaren.analytics.TrackingHelper
import com.ixdaren.api.model.PhoneNumber
import com.syretra.android.R

class SmsVerificationActivity : AppCompatActivity() {
    companion object {
        private const val PHONE_NUMBER_EXTRA = "phone_number_extra"
        private const val IS_SETUP_EXTRA = "is_setup_extra"
        private const val IS_DISABLE_EXTRA = "is_disable_extra"
        /**
         * Because launch calls fragment.startActivityForResult, the result comes back to the
         * launching fragment's onActivityResult with this code.
         */
        const val SMS_VERIFICATION_REQUEST_CODE = 943

        fun launch(fragment: Fragment) {
            launch(fragment = fragment, isSetup = false)
        }

        fun launchForSetup(fragment: Fragment, phoneNumber: PhoneNumber?) {
            launch(fragment = fragment, isSetup = true, phoneNumber = phoneNumber)
        }

        fun launchToDisable(fragment: Fragment) {
            launch(fragment = fragment, isDisable = true)
        }

        /**
         * Both flags default to false. The public helpers set at most one of them, and phoneNumber
         * stays null unless launchForSetup passes one.
         */
        private fun launch(
            fragment: Fragment,
            isSetup: Boolean = false,
            phoneNumber: PhoneNumber? = null,
            isDisable: Boolean = false
        ) {
            val intent = Intent(fragment.context, SmsVerificationActivity::class.java)
                .putExtra(PHONE_NUMBER_EXTRA, phoneNumber)
                .putExtra(IS_SETUP_EXTRA, isSetup)
                .putExtra(IS_DISABLE_EXTRA, isDisable)
            fragment.startActivityForResult(intent, SMS_VERIFICATION_REQUEST_CODE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sms_verification_activity)
        TrackingHelper.configureAppMeasurement(this)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }

        // Adds the fragment only on first creation. After recreation the fragment manager restores
        // it, and adding again would stack a second copy under the same tag.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            add(
                com.ixdaren.library.R.id.container,
                SmsVerificationFragment.newInstance(
                    phoneNumber = intent?.getSerializableExtra(PHONE_NUMBER_EXTRA) as? PhoneNumber,
                    isSetup = intent?.getBooleanExtra(IS_SETUP_EXTRA, false) ?: false,
                    isDisable = intent?.getBooleanExtra(IS_DISABLE_EXTRA, false) ?: false
                ),
                "SmsVerificationFragment"
            )
        }.commit()
    }

    /**
     * Toolbar navigation also lands here. The activity's own back handling runs only when the
     * fragment returns false, and it does not run at all if no SmsVerificationFragment has that
     * tag.
     */
    override fun onBackPressed() {
        (supportFragmentManager.findFragmentByTag("SmsVerificationFragment")
                as? SmsVerificationFragment)
            ?.run {
                if (!onBackPressed()) {
                    super.onBackPressed()
                }
            }
    }
}

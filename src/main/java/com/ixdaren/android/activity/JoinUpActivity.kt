/*
 * Hosts the multi-step join-up form. onCreate gets the JoinUpViewModel, a SharedJoinUpModel and
 * six per-step models, all scoped to this activity, and injects them into the view model. It then
 * observes the view model's position, which drives the header animation and the fragment swaps.
 * The view model calls back through the navigator interface to show the agreement, report errors
 * or finish with a result. An optional PayPal nonce in the intent can prefill the shared model on
 * first creation.
 */
package com.ixdaren.android.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.braintreepayments.api.models.PayPalAccountNonce
import com.braintreepayments.api.models.PaymentMethodNonce
import com.ixdaren.android.application.Syretra
import com.ixdaren.android.fragment.joinup.AbstractJoinUpFragment
import com.ixdaren.android.fragment.joinup.IJoinUpListener
import com.ixdaren.android.fragment.joinup.JoinUpAgreementDialogFragment
import com.ixdaren.android.fragment.joinup.JoinUpFragmentBuilder
import com.ixdaren.android.models.joinup.JoinUpCountryEnum
import com.ixdaren.android.utility.AndroidHelper
import com.ixdaren.android.view.joinup.HeaderBallAnimationView
import com.ixdaren.android.viewmodels.joinup.AddressModel
import com.ixdaren.android.viewmodels.joinup.DobModel
import com.ixdaren.android.viewmodels.joinup.EmailModel
import com.ixdaren.android.viewmodels.joinup.JoinUpViewModel
import com.ixdaren.android.viewmodels.joinup.NameModel
import com.ixdaren.android.viewmodels.joinup.PhoneNumberModel
import com.ixdaren.android.viewmodels.joinup.SharedJoinUpModel
import com.ixdaren.android.viewmodels.joinup.UserPassModel
import com.ixdaren.api.ResponseUtil
import com.ixdaren.base_activity_refactor.ErrorAndAlertDialogs
import com.syretra.android.R
import com.syretra.android.databinding.ActivityJoinUpBinding

class JoinUpActivity : AppCompatActivity(), IJoinUpListener, JoinUpViewModel.ViewModelNavigator {

    //
    // ViewModel
    //
    private lateinit var viewModel: JoinUpViewModel
    /**
     * Holds the values entered across all steps. The PayPal prefill writes to it, register reads
     * it, and finishSelfResultOk copies the credentials and the promo choice from it.
     */
    private lateinit var mSharedModel: SharedJoinUpModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: ActivityJoinUpBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_join_up)
        viewModel = ViewModelProviders.of(this).get(JoinUpViewModel::class.java)
        // Set on every onCreate, even when the ViewModel instance was kept from an earlier
        // activity instance.
        viewModel.dataRepo = Syretra.getDataRepository()
        mSharedModel = ViewModelProviders.of(this).get(SharedJoinUpModel::class.java)
        binding.vm = viewModel
        binding.lifecycleOwner = this
        viewModel.setNavigator(this)

        // JoinUp models
        val emailModel = ViewModelProviders.of(this).get(EmailModel::class.java)
        val nameModel = ViewModelProviders.of(this).get(NameModel::class.java)
        val dobModel = ViewModelProviders.of(this).get(DobModel::class.java)
        val addressModel = ViewModelProviders.of(this).get(AddressModel::class.java)
        val phoneNumberModel = ViewModelProviders.of(this).get(PhoneNumberModel::class.java)
        val userPassModel = ViewModelProviders.of(this).get(UserPassModel::class.java)

        // Keyed by JoinUpChild so the view model can reach each step's own model.
        val modelMap =
            hashMapOf(JoinUpViewModel.JoinUpChild.Email to emailModel,
                JoinUpViewModel.JoinUpChild.Name to nameModel,
                JoinUpViewModel.JoinUpChild.DOB to dobModel,
                JoinUpViewModel.JoinUpChild.Address to addressModel,
                JoinUpViewModel.JoinUpChild.ContactNumber to phoneNumberModel,
                JoinUpViewModel.JoinUpChild.UsernameAndPassword to userPassModel)

        viewModel.injectChildModels(modelMap, mSharedModel)

        // Runs only on first creation. On recreation the retained shared model already holds the
        // user's edits, and prefilling again would overwrite them.
        if (savedInstanceState == null) preFillPayPalData()

        observe()
    }

    // Auto fill the join up form with PayPal account data
    private fun preFillPayPalData(){
        // A missing extra, or a nonce that is not a PayPalAccountNonce, leaves the form empty.
        intent.extras?.getParcelable<PaymentMethodNonce>("paymentMethodNonce")?.let { nonce ->
                if (nonce is PayPalAccountNonce) {
                    mSharedModel.emailText.value = nonce.email
                    mSharedModel.firstName.value = nonce.firstName
                    mSharedModel.secondName.value = nonce.lastName
                    val address = nonce.billingAddress
                    mSharedModel.address.country.value =
                        JoinUpCountryEnum.countryByAbbrWithFailSafe(address.countryCodeAlpha2)
                    mSharedModel.address.line1.value = address.streetAddress
                    mSharedModel.address.line2.value = address.extendedAddress
                    mSharedModel.address.city.value = address.locality
                    mSharedModel.address.state.value = address.region
                    mSharedModel.address.postcode.value = address.postalCode
                    // The formatted address is set to a fixed marker text, not built from the
                    // address fields above.
                    mSharedModel.address.formatAddress.value = "ADDRESS AUTO FILLED IN MANUAL WIDGET "
                    mSharedModel.displayPhoneNumber.value = nonce.phone

                }
            }

    }

    //
    // Observe and Event Handling
    //
    private fun observe() {
        // Each position change closes the keyboard, moves the header ball and shows the fragment
        // built for that position. The !! throws if a null position is ever posted.
        viewModel.position.observe(this, object : Observer<Int> {
            override fun onChanged(integer: Int?) {
                dismissKeyboard()
                findViewById<HeaderBallAnimationView>(R.id.headerBallAniView).moveToPosition(integer!!)
                showFragment(JoinUpFragmentBuilder.buildFor(integer))
            }
        })
    }

    internal fun onAgreeToJoinUpAgreement() {
        viewModel.register(mSharedModel)
    }

    /**
     * Intentionally empty: nothing happens here when a step is not ready to advance.
     */
    override fun onNotReadyForNext() {
    }

    /**
     * Back steps the view model to the previous position instead of using the default back
     * handling. This method does not finish the activity itself.
     */
    override fun onBackPressed() {
        viewModel.prev()
    }

    override fun finishSelfResultCancel() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun finishSelfResultOk() {
        val intent = Intent()
        // The caller reads these extras under the keys "UserName", "Password" and
        // "IsPromoOptedIn".
        intent.putExtra("UserName", mSharedModel.userName.value)
        intent.putExtra("Password", mSharedModel.password.value)
        intent.putExtra("IsPromoOptedIn", mSharedModel.isPromoOptedIn.value)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun showAgreement() {
        showJoinUpAgreement()
    }

    override fun showError(error: ResponseUtil.TheLottThrowable) {
        ErrorAndAlertDialogs.showAlert(this,
            "We had a problem creating your account",
            error.toDisplayableString())
    }

    override fun dismissKeyboard() {
        AndroidHelper.dismissKeyboard(this)
    }

    override fun onResumeFromChild() {
        findViewById<HeaderBallAnimationView>(R.id.headerBallAniView).play()
    }

    //
    // Helpers
    //
    private fun showFragment(frag: AbstractJoinUpFragment<*>) {
        // Does nothing if a fragment of the same class is already in the container, so a repeated
        // position value does not stack a duplicate.
        if (supportFragmentManager.findFragmentById(R.id.joinUpFrameContainer)?.javaClass == frag.javaClass) return
        // A fragment already tagged with this class name means the user is going back to an
        // earlier step. In that case the top entry is popped instead of adding a transaction.
        // Example: moving from step 3 back to step 2 pops step 3's entry. Only one entry is
        // popped.
        val canPopBack =
            supportFragmentManager.findFragmentByTag(frag::class.java.name) != null
        if (canPopBack) {
            supportFragmentManager.popBackStackImmediate()
        } else {
            with(supportFragmentManager.beginTransaction()) {
                // Enter, exit, pop-enter and pop-exit animations, so forward steps slide left and
                // popped steps slide right.
                setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left, R.anim.slide_in_from_left, R.anim.slide_out_to_right)
                // The back-stack name and the fragment tag are both the class name, which is what
                // the lookup above depends on.
                addToBackStack(frag::class.java.name)
                replace(
                    R.id.joinUpFrameContainer,
                    frag,
                    frag::class.java.name
                ).commit()
            }
        }
    }

    internal fun showJoinUpAgreement() {
        // Posting defers showing the dialog until the current call has returned to the main
        // looper.
        Handler(Looper.getMainLooper()).post {
            JoinUpAgreementDialogFragment.newInstance(object : JoinUpAgreementDialogFragment.IJoinUpAgreement {
                override fun onAgree(isPromoPtedIn: Boolean) {
                    // Stored before register runs, so both the registration and the OK result
                    // carry the user's choice.
                    mSharedModel.isPromoOptedIn.value = isPromoPtedIn
                    onAgreeToJoinUpAgreement()
                }
            }, this, Syretra.configManager.isPromotionalMaterialEnabled).show()
        }
    }

}

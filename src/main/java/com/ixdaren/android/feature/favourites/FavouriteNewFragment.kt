package com.ixdaren.android.feature.favourites

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.NavController
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import com.ixdaren.android.activity.scan_activities.NumberInputActivity
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment
import com.ixdaren.base_activity_refactor.ErrorAndAlertDialogs
import com.syretra.android.BaseActivity
import com.syretra.android.R
import com.syretra.android.common.AppConstants

abstract class FavouriteNewFragment : IxdarenFragment() {

    override fun getClassNameTag(): String = this.javaClass.simpleName
    override fun getTitle(): String {
        // A null label becomes the text "null", because toString() is called on a nullable value.
        return navController.currentDestination?.label.toString()
    }

    protected val sharedViewModel : FavouritesSharedViewModel by sharedViewModel()

    /**
     * This throws if the host is not an AppCompatActivity. It needs an attached activity on first
     * access.
     */
    protected val myActivity: AppCompatActivity by lazy {
        (activity as AppCompatActivity)
    }

    protected val navController : NavController by lazy{
        // The nav host is a child of the home fragment (fragment_fav_home); the screens inside it
        // find it among their parents. Neither needs the views attached to the activity yet.
        NavHostFragment.findNavController(childFragmentManager.findFragmentById(R.id.my_nav_host_fragment) ?: this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        sharedViewModel.apiResponseError.observe(viewLifecycleOwner, Observer {
            ErrorAndAlertDialogs.showAlertAndThenNotCancelable(activity,
                    getString(R.string.prompt_oops),
                    it?.toDisplayableString() ?: "Something went wrong. Please try again later!",
                    BaseActivity.AndThen { /*does nothing*/ })
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a non-OK result for the number input request clears the pending flag. An OK result
        // keeps it set.
        if (Activity.RESULT_OK == resultCode) {
            onActivityResultOk(requestCode, data)
        } else if (AppConstants.RequestCode.NUMBER_INPUT_REQUEST_CODE == requestCode) { // card number input was cancelled
            sharedViewModel.linkingMembershipCardPending = false
        }
    }

    private fun onActivityResultOk(requestCode: Int, data: Intent?) {
        if (AppConstants.RequestCode.NUMBER_INPUT_REQUEST_CODE == requestCode && data != null) { // card number input returned a result
            // A missing SCAN_RESULT extra is ignored and leaves linking pending.
            data.getStringExtra("SCAN_RESULT")?.let {
                sharedViewModel.linkCard(it)
            }
        }
    }

    protected fun onClickLinkTextButton() {
        // The flag is set before launching, so FavouriteHomeNewFragment.onPause skips its redirect
        // while the input screen covers this one.
        sharedViewModel.linkingMembershipCardPending = true
        NumberInputActivity.startActivityForResultFor(this@FavouriteNewFragment)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        myActivity.supportActionBar?.let {
            it.title = navController.currentDestination?.label
            it.setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * Returns whether navigateUp moved back a destination.
     */
    override fun onBackPressed() = navController.navigateUp()
}

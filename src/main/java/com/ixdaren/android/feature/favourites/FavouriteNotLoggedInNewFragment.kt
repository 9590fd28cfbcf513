/*
 * Shows the favourites screen for a signed-out user, reusing the parent fragment's shared view
 * model and top bar hooks. Its login and join buttons both start login, and when the shared
 * model's list-navigation event fires, the fragment moves on to the favourites list.
 */
package com.ixdaren.android.feature.favourites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.ixdaren.android.utility.AndroidHelper
import com.ixdaren.android.utility.LottoHelper
import com.ixdaren.android.view.gradients.Gradient3
import com.syretra.android.R
import com.syretra.android.common.AppConstants

class FavouriteNotLoggedInNewFragment : FavouriteNewFragment() {
	companion object{
		fun newInstance() = FavouriteNotLoggedInNewFragment()
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		return inflater.inflate(R.layout.favourite_logout_layout, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		val layout = requireView().findViewById<LinearLayout>(R.id.layout_fav_bg)
		// The background layout may be absent from the inflated view, so the gradient is set only
		// when it is found.
		if(layout != null) {
			AndroidHelper.setBackgroundFromDrawable(layout, Gradient3())
		}
		// Both buttons open login with the same request code. Join now differs only by the trailing
		// true argument.
		requireView().findViewById<Button>(R.id.btn_login).setOnClickListener { LottoHelper.showLoginActivity(this, context, AppConstants.RequestCode.LOGIN_FROM_FAVOURITES) }
		requireView().findViewById<Button>(R.id.btn_join_now).setOnClickListener { LottoHelper.showLoginActivity(this, context, AppConstants.RequestCode.LOGIN_FROM_FAVOURITES, true) }
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)

		// Observed with the view lifecycle, so navigation only happens while the view exists. Any
		// emitted value, true or false, triggers it; one example is the true posted by
		// rewindToFavouriteList after a card is linked.
		sharedViewModel.navigateToListEvent.observe(viewLifecycleOwner, Observer <Boolean>{
			findNavController().navigate(R.id.action_favouriteNotLoggedInNewFragment_to_favouriteListNewFragment)
		})
	}

	override fun getTopBarBackBtnAndTitleColor(): Int = R.color.BLACK

	override fun getTopBarColor(): Int = R.color.white_button_bg_colour
}

/*
 * Hosts the favourites screens through a view binding created in onCreateView. When paused, it
 * moves the nested navigation from the empty or not-logged-in screen to the list screen.
 */
package com.ixdaren.android.feature.favourites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.syretra.android.R
import com.syretra.android.databinding.FragmentFavHomeBinding

class FavouriteHomeNewFragment : FavouriteNewFragment() {

    /**
     * Set in onCreateView; reading it before then throws.
     */
    private lateinit var myBinding: FragmentFavHomeBinding

    companion object {
        fun newInstance() = FavouriteHomeNewFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        myBinding = FragmentFavHomeBinding.inflate(inflater, container, false)
        return myBinding.root
    }

    override fun onPause() {
        // While a card link is pending, pausing leaves the current destination unchanged.
        if (sharedViewModel.linkingMembershipCardPending) {
            super.onPause()
            return
        }

        // Any other destination, including the list itself, is left as it is.
        when(navController.currentDestination?.id) {
            R.id.favouriteEmptyListNewFragment -> {
                navController.navigate(R.id.action_favouriteEmptyListNewFragment_to_favouriteListNewFragment)
            }

            R.id.favouriteNotLoggedInNewFragment -> {
                navController.navigate(R.id.action_favouriteNotLoggedInNewFragment_to_favouriteListNewFragment)
            }

            else -> null
        }
        super.onPause()
    }
}

/*
 * Shows the empty-favourites screen: it inflates its own layout, paints a gradient background and
 * wires two buttons, one starting the card-number input flow inherited from FavouriteNewFragment,
 * the other opening the home screen. Once the activity is created, it listens for the shared view
 * model's navigate-to-list event and moves to the favourites list destination.
 */
package com.ixdaren.android.feature.favourites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.ixdaren.android.activity.BottomBarActivity
import com.ixdaren.android.utility.AndroidHelper
import com.ixdaren.android.view.gradients.Gradient3
import com.ixdaren.base_activity_refactor.FrontPageRefactor
import com.syretra.android.R

class FavouriteEmptyListNewFragment : FavouriteNewFragment() {

    companion object {
        fun newInstance() = FavouriteEmptyListNewFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.favourite_no_fav_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The super call sets the action bar title from the current navigation destination's label
        // and turns on the up arrow.
        super.onViewCreated(view, savedInstanceState)

        // The gradient is applied only when the inflated layout contains layout_fav_bg.
        getView()!!.findViewById<LinearLayout>(R.id.layout_fav_bg)?.let{
            AndroidHelper.setBackgroundFromDrawable(it, Gradient3())
        }

        // onClickLinkTextButton sets the shared linkingMembershipCardPending flag before starting
        // number input, and that flag stops the home fragment's onPause from changing the
        // destination.
        InstrumentationCallbacks.setOnClickListenerCalled(getView()!!.findViewById<TextView>(R.id.btn_add)) {
            onClickLinkTextButton()
        }

        // Nothing happens unless the host activity is a BottomBarActivity.
        InstrumentationCallbacks.setOnClickListenerCalled(getView()!!.findViewById<Button>(R.id.btn_create_fav)) {
            (activity as? BottomBarActivity)?.let {
                FrontPageRefactor.goToHomeScreen(activity)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Observing with viewLifecycleOwner ties the subscription to this view, so events stop
        // arriving once the view is destroyed.
        sharedViewModel.navigateToListEvent.observe(viewLifecycleOwner, Observer {
            findNavController().navigate(R.id.action_favouriteEmptyListNewFragment_to_favouriteListNewFragment)
        })
    }

    override fun getTopBarBackBtnAndTitleColor(): Int = R.color.BLACK
    override fun getTopBarColor(): Int = R.color.white_button_bg_colour
}

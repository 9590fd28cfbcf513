/*
 * Shows a favourite's detail in a read-only form. The fragment's own layout wraps the view built
 * by the parent fragment, and editing is switched off when the fragment attaches. Once the views
 * exist, the cost row, the draw selector and the add-to-cart button are hidden, and a removal
 * message taken from Syretra is shown instead. newInstance stores the view model as a Serializable
 * argument under the key "favouriteViewModel".
 */
package com.ixdaren.android.fragment.fav_hub.favourite_detail_fragment.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixdaren.android.application.Syretra
import com.ixdaren.android.fragment.fav_hub.FavouriteViewModel
import com.ixdaren.android.utility.AndroidHelper
import com.syretra.android.R

class FavouriteLimitedDetailFragment : FavouriteDetailFragment() {

    private var txt_message: TextView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.favourite_limited_detail_layout, container, false) as ViewGroup
        // The parent's view is inflated with this ViewGroup as its container and then appended as
        // its last child, so the limited layout's own views come before it.
        view.addView(super.onCreateView(inflater, view, savedInstanceState))
        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This runs after super.onAttach, so any allowEdit value set during the parent's attach
        // step is replaced by false.
        allowEdit = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The explicit cast throws if R.id.txt_message is missing, so the limited layout must
        // contain that view.
        txt_message = view.findViewById(R.id.txt_message) as TextView
        AndroidHelper.dismissView(mBinding.rowCost)
        AndroidHelper.dismissView(mBinding.layoutSelectDraw)
        AndroidHelper.dismissView(mBinding.btnAddToCart)
        AndroidHelper.showView(txt_message)
        txt_message!!.text = Syretra.getPoolsFavouriteRemovalMessage()
    }

    companion object {

        private val FAVOURITE_VIEW_MODEL = "favouriteViewModel"

        fun newInstance(favouritesViewModel: FavouriteViewModel): FavouriteLimitedDetailFragment {
            val fragment = FavouriteLimitedDetailFragment()
            val bundle = Bundle()
            bundle.putSerializable(FAVOURITE_VIEW_MODEL, favouritesViewModel)
            fragment.arguments = bundle
            return fragment
        }

    }

}

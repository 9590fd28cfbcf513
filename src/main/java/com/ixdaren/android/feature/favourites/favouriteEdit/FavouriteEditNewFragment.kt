/*
 * Drives the screen for editing a saved favourite. It inflates a data-bound layout and hands the
 * layout both the shared view model and a screen view model built from the shared one's edited
 * favourite details. It then reacts to one-off events from both. Theme changes recolour the
 * product image, the change-numbers button and the action bar. Other events navigate, ask to
 * confirm a delete, open a draw count wheel picker, show an error alert or prompt for login. The
 * chosen draw count returns through onActivityResult and goes back to the view model.
 */
package com.ixdaren.android.feature.favourites.favouriteEdit

import android.app.Activity
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import com.ixdaren.android.application.Syretra
import com.ixdaren.android.feature.favourites.FavouriteNewFragment
import com.ixdaren.android.fragment.fav_hub.FavouriteDrawCountDataObject
import com.ixdaren.android.fragment.fav_hub.FavouriteDrawCountWheelPickerModel
import com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.BottomWheelActionFragment
import com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.presenter.Model
import com.ixdaren.android.utility.AndroidHelper
import com.ixdaren.android.utility.LottoHelper
import com.ixdaren.android.utility.I18nHelper
import com.ixdaren.android.activity.BottomBarActivity
import com.ixdaren.base_activity_refactor.ErrorAndAlertDialogs
import com.ixdaren.base_activity_refactor.FrontPageRefactor
import com.syretra.android.BaseActivity
import com.syretra.android.R
import com.syretra.android.databinding.FragmentFavEditBinding

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class FavouriteEditNewFragment : FavouriteNewFragment() {

    private lateinit var binding: FragmentFavEditBinding
    /**
     * Koin creates this lazily on first access, passing sharedViewModel.editedFavDetails as its
     * parameter, so the shared model must already hold those details by then.
     */
    private val viewModel: FavouriteEditNewViewModel by viewModel {
        parametersOf(sharedViewModel.editedFavDetails)
    }

    /**
     * Stops a second wheel picker from opening while one is up; it is set after the sheet is shown
     * and cleared by the sheet's dismiss listener.
     */
    private var drawSheetShowing: Boolean = false

    override fun getTopBarColor(): Int {
        // Falls back to white until productTheme has emitted a value.
        return viewModel.productTheme.value?.tintColor ?: R.color.WHITE
    }

    override fun getTopBarBackBtnAndTitleColor(): Int {
        // Pairs with getTopBarColor: a themed bar gets the general back/title colour, and the
        // white fallback bar gets black.
        return if (viewModel.productTheme.value != null)
            R.color.action_bar_back_and_title_general_color
        else {
            R.color.BLACK
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFavEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Focuses the name field, puts the cursor after the last character (for "Lucky", at index
        // 5) and opens the keyboard.
        binding.iconFavEditName.setOnClickListener {
            view.findViewById<EditText>(R.id.fav_edit_name).requestFocusFromTouch()
            view.findViewById<EditText>(R.id.fav_edit_name).setSelection(view.findViewById<EditText>(R.id.fav_edit_name).text.length)
            AndroidHelper.showKeyboard(view.findViewById(R.id.fav_edit_name), false)
        }

        binding.favEditName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Sends the field's whole current text, not just the changed range, so the view
                // model always sees the full name.
                viewModel.onNameChange(view.findViewById<EditText>(R.id.fav_edit_name).text.toString())
            }
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Relies on binding having been set in onCreateView; the lifecycle owner lets
        // LiveData-bound views in the layout update themselves.
        binding.sharedViewModel = sharedViewModel
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        viewModel.productTheme.observe(viewLifecycleOwner, Observer { lottoTheme ->
            LottoHelper.getCompanyId()

            // The tint is a colour resource id, so it is resolved through ContextCompat before it
            // is used as a filter and action bar background.
            val productColor = lottoTheme.getTintColor()
            binding.imageFavEditProduct.setImageDrawable(Syretra.getAndroidHelper().getDrawable(lottoTheme.productLogoLarge))
            binding.btnFavEditChangeNumbers.background.setColorFilter(ContextCompat.getColor(context!!, productColor), PorterDuff.Mode.SRC_ATOP)
            myActivity.supportActionBar?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context!!, productColor)))
        })

        // Once the shared model reports the edit as finished, this returns to the favourites list.
        sharedViewModel.editDoneEvent.observe(viewLifecycleOwner, Observer {
            findNavController().navigate(R.id.action_favouriteEditNewFragment_to_favouriteList)
        })

        viewModel.gotoChangeNumbersEvent.observe(viewLifecycleOwner, Observer {
            findNavController().navigate(R.id.action_favouriteEditNewFragment_to_favouriteChangeNumbers)
        })

        viewModel.showConfirmDeleteEvent.observe(viewLifecycleOwner, Observer { deleteConfirmation ->
            if (deleteConfirmation.first) {
                val messageTemplate = getString(R.string.delete_this_favourite_tpl)
                val formattedMessage = I18nHelper.formatStr(messageTemplate, deleteConfirmation.second)
                ErrorAndAlertDialogs.askForConfirmationAndThen(
                    context,
                    title,
                    formattedMessage,
                    getString(R.string.dismiss),
                    getString(R.string.confirm),
                    object : BaseActivity.AndThen {
                        override fun doThis() {
                            // Deletion is requested before tracking, and both run only after the
                            // user confirms.
                            viewModel.onConfirmDeleteClick()
                            viewModel.trackDeleteFavourite()
                        }
                    },
                    true
                )
            }
        })

        viewModel.showDrawsBottomSheet.observe(viewLifecycleOwner, Observer { drawOptions ->
            showWheelPicker(drawOptions)
        })

        viewModel.onEditDoneEvent.observe(viewLifecycleOwner, Observer{
            // Tracks an edit only when isDeleteFavorite is exactly false, so a deletion or a null
            // value skips edit tracking.
            sharedViewModel.editDone()
            if(viewModel.isDeleteFavorite.value == false) viewModel.trackEditFavourite()
        })

        viewModel.unexpectedErrorEvent.observe(viewLifecycleOwner, Observer {
            // The alert cannot be dismissed, and its action sends the user to the HOME tab.
            ErrorAndAlertDialogs.showAlertAndThenNotCancelable(activity, R.string.prompt_oops, R.string.sms_verification_error_general,
                object : BaseActivity.AndThen {
                    override fun doThis() {
                        FrontPageRefactor.goToTab(activity, BottomBarActivity.BottomMenu.HOME)
                    }
                })
        })

        viewModel.sessionExpiredEvent.observe(viewLifecycleOwner, Observer {
            LottoHelper.promptThenLogin(activity)
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == Activity.RESULT_OK) {
            // 1255: request code of the draw count wheel picker
            if(requestCode == 1255) {
                // A missing extra or one of another type becomes null through the safe cast, and
                // the result is then ignored.
                val model = data?.getSerializableExtra("Selected_Model") as? FavouriteDrawCountWheelPickerModel
                model?.let { viewModel.onDrawSelected(it.mapToValue()) }
            }
        }
    }

    private fun showWheelPicker(drawOptions: List<Model<FavouriteDrawCountDataObject>>) {
        // Skips the request if a picker is already open, so repeated emissions do not stack
        // sheets.
        if(drawSheetShowing) return
        val fragment = BottomWheelActionFragment<FavouriteDrawCountDataObject>()
        fragment.setupData(drawOptions)
        fragment.addOnDismissListener(object: BottomWheelActionFragment.DismissListener {
            override fun onDismiss() {
                drawSheetShowing = false
            }
        })
        // The request code 1255 must match the one checked in onActivityResult for the selection
        // to arrive.
        showDialogFragmentForResult(this, fragment, 1255)
        drawSheetShowing = true
    }

    companion object {
        fun newInstance(): FavouriteEditNewFragment {
            // Takes no arguments, because the favourite being edited comes from sharedViewModel.
            return FavouriteEditNewFragment()
        }
    }
}

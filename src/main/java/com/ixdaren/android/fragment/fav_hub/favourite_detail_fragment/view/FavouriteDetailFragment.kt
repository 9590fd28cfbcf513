/*
 * Shows the details of one favourite and routes the user to buying, editing, deleting or viewing
 * its numbers. The FavouriteViewModel arrives serialized in the arguments, is read in onAttach and
 * posted into FavouriteDetailViewModel.dataVm in onCreate. Observers added in onActivityCreated
 * then react to it: they load open draws once, toggle the edit menu and build the clickable update
 * message. Each outgoing screen is tagged with a request code, and onActivityResult matches that
 * code to push the returned draw, reload or error back into mVm. mVm must exist before onCreate
 * posts to it, so onAttach has to run first.
 */
package com.ixdaren.android.fragment.fav_hub.favourite_detail_fragment.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Annotation
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.ixdaren.android.activity.BottomBarActivity
import com.ixdaren.android.activity.ViewNumberActivity
import com.ixdaren.android.data.shopping_cart.CartTicketViewModel
import com.ixdaren.android.data.shopping_cart.LocalCartItem
import com.ixdaren.android.fragment.FragmentCallbackListener
import com.ixdaren.android.fragment.fav_hub.FavouriteViewModel
import com.ixdaren.android.fragment.fav_hub.edit_favourite_fragment.EditFavouriteNavigationEvent
import com.ixdaren.android.fragment.fav_hub.edit_favourite_fragment.view.EditFavouriteFragment
import com.ixdaren.android.fragment.fav_hub.edit_favourite_number_fragment.EditFavouriteNumberNavigationEvent
import com.ixdaren.android.fragment.fav_hub.edit_favourite_number_fragment.view.EditFavouriteNumberFragment
import com.ixdaren.android.fragment.lotto_hub.progress_addtocart_fragment.ProgressAddToCartFragment
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepositoryImpl
import com.ixdaren.android.utility.AndroidHelper
import com.ixdaren.android.utility.CallbackUtil
import com.ixdaren.android.utility.I18nHelper
import com.ixdaren.android.utility.JavaUtil
import com.ixdaren.android.viewmodels.BaseViewModelFactory
import com.ixdaren.android.viewmodels.favourite.FavouriteDetailViewModel
import com.ixdaren.api.ResponseUtil
import com.ixdaren.api.model.Draw
import com.ixdaren.base_activity_refactor.ErrorAndAlertDialogs
import com.syretra.android.BaseActivity
import com.syretra.android.R
import com.syretra.android.databinding.FavouriteDetailLayoutBinding

/**
 * Open so subclasses can reuse the screen, with allowEdit and mBinding protected for them.
 */
open class FavouriteDetailFragment : IxdarenFragment() {

    /**
     * Argument copy of the favourite; stays null when the fragment has no arguments.
     */
    private var favouritesViewModel: FavouriteViewModel?=null
    /**
     * Set only when the menu is inflated with allowEdit true, otherwise left as before.
     */
    private var editMenuItem: MenuItem? = null
    /**
     * Its visibility is written both by onCreateOptionsMenu and by the hasLessDrawsAvailable
     * observer, whichever runs later.
     */
    private var editButton: TextView? = null

    /**
     * Built in onAttach; touching it earlier throws because it is lateinit.
     */
    private lateinit var mVm: FavouriteDetailViewModel

    /**
     * Cached copy of FavouriteViewModel.isEditable, compared in refreshMenuOption to decide
     * whether the menu must be rebuilt.
     */
    protected var allowEdit: Boolean = false

    /**
     * Assigned in onCreateView; showPromptForDeleteConfirmation reads the favourite name from it.
     */
    protected lateinit var mBinding: FavouriteDetailLayoutBinding

    companion object {
        /**
         * Bundle key shared by newInstance and onAttach.
         */
        protected var FAVOURITE_VIEW_MODEL = "favouriteViewModel"
            private set
        /**
         * Request codes are compared in onActivityResult to tell which child screen is answering.
         */
        protected var DRAW_SELECTION_REQUEST_CODE = 45643
            private set
        protected var PROGRESS_REQUEST_CODE = 4564135
            private set

        /**
         * Stores the favourite as a Serializable argument so it is restored with the fragment.
         */
        fun newInstance(favouritesViewModel: FavouriteViewModel): FavouriteDetailFragment {
            val fragment = FavouriteDetailFragment()
            val bundle = Bundle()
            bundle.putSerializable(FAVOURITE_VIEW_MODEL, favouritesViewModel)
            fragment.arguments = bundle
            return fragment
        }
        // request code for navigate to view number screen
        protected const val VIEW_NUMBER_REQUEST_CODE = 2333
    }

    override fun getClassNameTag(): String = this::class.java.simpleName

    override fun getTitle(): String = getString(R.string.favourite_details)

    /**
     * Uses the opaque mode, so content is hidden rather than dimmed while loading.
     */
    override fun showLoading() {
        handleShowLoading(IxdarenFragment.LoadingMode.OPAQUE)
    }

    override fun hideLoading() {
        handleHideLoading()
    }

    override fun showRetry() {
        handleShowRetry()
    }

    override fun hideRetry() {
        handleHideRetry()
    }


    /**
     * Resolves the navigation callback, unpacks the argument, then creates the fragment-scoped
     * view model. The cast needs the bundle to hold a FavouriteViewModel under
     * FAVOURITE_VIEW_MODEL.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        fragmentCallbackListener = CallbackUtil.getCallback(
            FragmentCallbackListener::class.java,
            this
        )
        arguments?.let {
            favouritesViewModel = it.getSerializable(FAVOURITE_VIEW_MODEL)as FavouriteViewModel
        }
        // The factory lambda gives FavouriteDetailViewModel a SharedPrefRepositoryImpl over the
        // attaching context.
        mVm = ViewModelProviders.of(this, BaseViewModelFactory { FavouriteDetailViewModel(SharedPrefRepositoryImpl(context)) })
            .get(FavouriteDetailViewModel::class.java)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // LiveData keeps the last posted value and hands it to observers registered later, so
        // addObservers still receives this favourite.
        mVm.dataVm.postValue(favouritesViewModel)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observers bind to viewLifecycleOwner, which is only available after onCreateView.
        addObservers()
    }

    /**
     * dataVm can emit again, for example after reloadFavourite, so the isLoaded flag keeps the
     * open-draw list from being fetched twice.
     */
    private fun loadScreenWhenNecessary() {
        if (!mVm.isLoaded) {
            mVm.getProductOpenDrawList()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Gives the layout the view model and this fragment, with the view lifecycle owner so its
        // LiveData bindings update.
        mBinding = FavouriteDetailLayoutBinding.inflate(inflater, container, false).apply {
            vm = mVm
            frag = this@FavouriteDetailFragment
            lifecycleOwner = viewLifecycleOwner
        }
        return mBinding.root
    }

    private fun addObservers() {
        mVm.dataVm.observe(viewLifecycleOwner, Observer {
            loadScreenWhenNecessary()
            refreshMenuOption(it)
            // Only restructured favourites show the message with the clickable change-number link.
            if (it.isRestructuredSfl)
                setClickableTextForEditText()
        })

        mVm.isLoading.observe(viewLifecycleOwner, Observer {
            if (it) showLoading() else hideLoading()
        })
        mVm.error.observe(viewLifecycleOwner, Observer {
            handleError(it)
        })
        mVm.goBackToFavHome.observe(viewLifecycleOwner, Observer {
            if (it) back()
        })

        // If the menu has not been inflated yet, editButton is null and nothing changes here;
        // onCreateOptionsMenu reads the current value instead.
        mVm.hasLessDrawsAvailable.observe(this, Observer {
            editButton?.let { btn ->
                btn.visibility = if (it) View.GONE else View.VISIBLE
            }
        })
    }

    /**
     * Rebuilds the options menu only when editability flips. For example, false to true causes
     * onCreateOptionsMenu to run again and inflate the edit button.
     */
    private fun refreshMenuOption(vm: FavouriteViewModel) {
        val allowEdit = vm.isEditable
        if (allowEdit != this.allowEdit) {
            this.allowEdit = allowEdit
            activity?.invalidateOptionsMenu()
        }
    }

    /**
     * Every branch below is a separate if keyed by request code, so one result can match at most
     * the branches sharing its code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A selected draw is accepted only on RESULT_OK with data present.
        if (DRAW_SELECTION_REQUEST_CODE == requestCode && resultCode == Activity.RESULT_OK && data != null) {
            val draw = data.getSerializableExtra("drawSelected") as Draw
            mVm.onReturnFromDrawSelection(draw)
        }
        // Any return from the add-to-cart progress dialog is treated as carrying a PurchaseError
        // for handleError, whatever the result code.
        if (requestCode == PROGRESS_REQUEST_CODE) {
            val error = data?.getSerializableExtra("PurchaseError") as ResponseUtil.TheLottThrowable
            handleError(error)
        }
        if (EditFavouriteNavigationEvent.EDIT_FAV_REQUEST_CODE == requestCode && Activity.RESULT_OK == resultCode) {
            // Missing extras default to -1 and 0L; only an id above zero triggers a reload.
            val favouriteId = data?.getIntExtra(
                EditFavouriteNavigationEvent.FAVOURITE_ID_KEY
                , -1) ?: -1
            val cardAccountId = data?.getLongExtra(
                EditFavouriteNavigationEvent.CARD_ACCOUNT_ID_KEY
                , 0L) ?: 0L
            if (favouriteId > 0) {
                mVm.reloadFavourite(favouriteId, cardAccountId)
            } else {
                Log.e(TAG, "invalid favourite id received on edit return")
            }
        }
        // The number editor answers with the same extra keys as the favourite editor. An invalid
        // id here is ignored without logging.
        if (EditFavouriteNumberNavigationEvent.EDIT_FAV_NUMBER_REQUEST_CODE == requestCode && Activity.RESULT_OK == resultCode) {
            val favouriteId = data?.getIntExtra(
                EditFavouriteNavigationEvent.FAVOURITE_ID_KEY,
                -1
            ) ?: -1
            val cardAccountId = data?.getLongExtra(EditFavouriteNavigationEvent.CARD_ACCOUNT_ID_KEY, 0L)
                ?: 0L
            if (favouriteId > 0) {
                mVm.reloadFavourite(favouriteId, cardAccountId)
            }
        }
        // Confirming on the view-number screen leads straight into the change-number flow.
        if (requestCode == VIEW_NUMBER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            goToChangeNumber()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // With allowEdit false, nothing is inflated and the menu stays empty.
        if (allowEdit) {
            inflater.inflate(R.menu.single_text_button, menu)
            editMenuItem = menu.findItem(R.id.singleTextButtonMenuItem)
            if (editMenuItem == null) {
                Log.e(
                        TAG,
                        "no found edit-button menu-item - skip binding listener on edit - should never happen"
                )
            } else {
                editButton = editMenuItem?.getActionView()?.findViewById<View>(R.id.singleTextButton1) as TextView
                if (editButton == null) {
                    Log.e(
                            TAG,
                            "no found edit-button on menu item - skip binding listener on edit - should never happen"
                    )
                    return
                }
                // A null hasLessDrawsAvailable counts as false, which leaves the button visible.
                editButton?.let { editBtn ->
                    editBtn.visibility = if (mVm.hasLessDrawsAvailable.value ?: false) View.GONE else View.VISIBLE
                }

                editButton?.setText(R.string.edit_button)
                // Reads dataVm at click time, so a favourite reloaded after editing is the one
                // passed on.
                editButton?.setOnClickListener {
                    navigateToEditFavourite(mVm.dataVm.value)
                }
            }
        }
    }

    /**
     * Opens the draw picker only when JavaUtil.isValidList accepts the draw list. The chosen draw
     * comes back under DRAW_SELECTION_REQUEST_CODE.
     */
    fun navigateToDrawSelectionScreen() {
        val favVM = mVm.buildProductDrawListVm()
        if (JavaUtil.isValidList(favVM.drawList)) {
            val fragment = DrawSelectionDialogFragment.newInstance(favVM)
            showDialogFragmentForResult(this, fragment, DRAW_SELECTION_REQUEST_CODE, DrawSelectionDialogFragment::class.java.simpleName)
        }
    }

    /**
     * Reached from the clickable span and after the view-number screen. It does nothing while
     * dataVm holds no value or fragmentCallbackListener is null.
     */
    fun goToChangeNumber() {
        val vm = mVm.dataVm.value?.obtainEditViewModel()
        vm?.let {
            val frag = EditFavouriteNumberFragment.newInstance(it, true)
            val nav = EditFavouriteNumberNavigationEvent(frag, this)
            fragmentCallbackListener?.navigateTo(nav)
        }

    }

    /**
     * Packs the favourite's draw, price and purchase options into a LocalCartItem aimed at the
     * cart tab. A missing favourite gives a price of 0.0, and errors return via
     * PROGRESS_REQUEST_CODE.
     */
    fun showProgressFragment() {
        val purchaseOptions = mVm.buildPurchaseOptions()
        val cartTicketViewModel = CartTicketViewModel()

        val fragment = ProgressAddToCartFragment.newInstance(
                LocalCartItem(
                        mVm.dataVm.value?.draw,
                        purchaseOptions.betsDetail,
                        mVm.dataVm.value?.price ?: 0.0,
                        purchaseOptions.subscriptionOptions,
                        purchaseOptions.buildCartTicketViewModel(cartTicketViewModel),
                        purchaseOptions.purchaseType,
                        purchaseOptions.favouriteConfigurable(),
                        purchaseOptions.purchaseAsFavourite()
                ), BottomBarActivity.BottomMenu.CART
        )
        this.showDialogFragmentForResult(this,
                fragment, PROGRESS_REQUEST_CODE,
                FavouriteDetailFragment::class.java.simpleName)
    }

    /**
     * Fills the message template with the name currently shown in txtFavouriteName.
     * deleteFavourite runs only from the confirm callback.
     */
    fun showPromptForDeleteConfirmation() {
        val title = getString(R.string.delete_this_favourite)
        val favName = AndroidHelper.extractTextValue(mBinding.txtFavouriteName, "")
        val tpl = getString(R.string.delete_this_favourite_tpl)
        val msg = I18nHelper.formatStr(tpl, favName)
        val andThen = object : BaseActivity.AndThen {
            override fun doThis() {
                mVm.deleteFavourite()
            }
        }
        ErrorAndAlertDialogs.askForConfirmationAndThen(
                context
                , title
                , msg
                , getString(R.string.dismiss)
                , getString(R.string.confirm)
                , andThen
                , true)
    }

    /**
     * Needs both a favourite and a navigation callback, otherwise it silently does nothing. The
     * editor is pushed onto the back stack and replies with EDIT_FAV_REQUEST_CODE.
     */
    private fun navigateToEditFavourite(favVm: FavouriteViewModel?) {
        val callback = fragmentCallbackListener
        if (favVm != null && callback != null) {
            val fragment = EditFavouriteFragment.newInstance(favVm.obtainEditViewModel())
            val evt = EditFavouriteNavigationEvent(fragment, this)
            evt.setAddToBackStack(true)
            callback.navigateTo(evt)
        }
    }

    /**
     * The string resource carries Annotation markup, which is why it is cast to SpannedString.
     * Each annotation whose value is "clickable" gets a ClickableSpan over the same character
     * range that opens the change-number flow.
     */
    private fun setClickableTextForEditText() {
        context?.let { context ->
            val textValue = context.getText(R.string.favourite_detail_require_update)
            val spanned = (textValue as SpannedString)
            val spans = spanned.getSpans(0, spanned.length, Annotation::class.java)
            val spanBuilder = SpannableString(spanned)
            spans.forEach {
                if (it.value == "clickable") {
                    spanBuilder.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            goToChangeNumber()
                        }
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            // The colour resource is read as a string and parsed, so it must be in
                            // a form Color.parseColor accepts.
                            val color = Color.parseColor(resources.getString(R.color.perfect_purple_dark))
                            ds.color = color
                        }
                    }, spanned.getSpanStart(it), spanned.getSpanEnd(it), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

            }
            // requireView is safe here only because this runs from an observer tied to the view
            // lifecycle. The LinkMovementMethod set below is what lets taps reach the
            // ClickableSpan.
            requireView().findViewById<AppCompatTextView>(R.id.edit_require_message_text).text = spanBuilder
            requireView().findViewById<AppCompatTextView>(R.id.edit_require_message_text).movementMethod =
                    LinkMovementMethod.getInstance()
        }
    }

    /**
     * Starts ViewNumberActivity with the built view model under "view_number_data_key". A
     * RESULT_OK reply is handled in onActivityResult by goToChangeNumber.
     */
    fun navigateToViewNumberScreen() {
        val viewModel = mVm.buildViewNumberFragmentVm()
        val intent = Intent(context, ViewNumberActivity::class.java).apply {
            putExtra("view_number_data_key", viewModel)
        }
        startActivityForResult(intent, VIEW_NUMBER_REQUEST_CODE)
    }

    /**
     * Black back button and title, set on the white bar returned by getTopBarColor.
     */
    override fun getTopBarBackBtnAndTitleColor(): Int {
        return R.color.BLACK
    }

    override fun getTopBarColor(): Int {
        return R.color.WHITE
    }

}

/*
 * Shows a dialog where the user picks ticket statuses and products to filter the ticket history,
 * then hands the choices back to the fragment that opened it. `newInstance` packs three string
 * arrays into the arguments. `onAttach` copies them into lists before `onViewCreated` builds the
 * two multi-choice widgets from those lists. Apply sends the current selections to the target
 * fragment through `onActivityResult` with `RESULT_OK`. Cancel sends `RESULT_CANCELED` with no
 * intent, and both buttons then dismiss the dialog. Reset only clears the widgets and keeps the
 * dialog open.
 */
package com.ixdaren.android.widgets.ticket.filters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.view.TicketHistoryFragment
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider.TicketStatusType
import com.ixdaren.android.utility.LottoHelper
import com.ixdaren.android.view.dialogs.IxdarenDialogFragment
import com.syretra.android.R

class TicketHistoryFilterDialogFragment : IxdarenDialogFragment() {

  companion object {
    /**
     * Argument bundle keys read back in `onAttach`. The status and product keys hold the
     * preselected entries, and the all-products key holds every product id to offer.
     */
    val KEY_FILTERED_STATUS = "KEY_FILTER_STATUS"
    val KEY_FILTERED_PRODUCT = "KEY_FILTER_PRODUCT"
    val KEY_ALL_PRODUCTS = "KEY_ALL_PRODUCTS"

    /**
     * Builds the fragment with its arguments set, so the lists survive fragment recreation by the
     * system.
     */
    fun newInstance(initialSelectedStatusList: Array<String>,
                    initialSelectedProductList: Array<String>,
                    allProductList: Array<String>): TicketHistoryFilterDialogFragment {
      val newFragment = TicketHistoryFilterDialogFragment()
      val args = Bundle()
      args.putStringArray(KEY_FILTERED_STATUS, initialSelectedStatusList)
      args.putStringArray(KEY_FILTERED_PRODUCT, initialSelectedProductList)
      args.putStringArray(KEY_ALL_PRODUCTS, allProductList)
      newFragment.arguments = args
      return newFragment
    }
  }

  /**
   * Filled from the arguments in `onAttach`. They stay empty when an argument array is missing.
   */
  private var filteredStatusList: List<String> = ArrayList()
  private var filteredProductList: List<String> = ArrayList()
  private var productIdList: List<String> = ArrayList()

  override fun getDialogLayoutRes(): Int =
    R.layout.ticket_history_filter_dialog

  override fun isDialogCancelable(): Boolean =
    false

  override fun isTitleRequired(): Boolean =
    false

  override fun isBackgroundTransparent(): Boolean =
    false

  /**
   * Runs before `onViewCreated`, so both setup methods see the lists filled from the arguments. A
   * null arguments bundle or a missing key yields an empty list, which means no preselection or no
   * product options.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)

    // get arguments
    val statusList = arguments?.getStringArray(KEY_FILTERED_STATUS)
    val productList = arguments?.getStringArray(KEY_FILTERED_PRODUCT)
    val allProductList = arguments?.getStringArray(KEY_ALL_PRODUCTS)

    // convert to string list
    this.filteredStatusList = statusList?.toList() ?: ArrayList()
    this.filteredProductList = productList?.toList() ?: ArrayList()
    this.productIdList = allProductList?.toList() ?: ArrayList()
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // The dialog window exists only after creation, hence the animation is applied here rather
    // than in `onCreate`.
    dialog?.window?.attributes?.windowAnimations = R.style.AppTheme_Dialog
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // make it as a dialog
    setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme_Dialog)
  }

  /**
   * Builds both filter widgets before wiring the buttons. Each widget reads the lists filled in
   * `onAttach`.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // initialize the filter widgets
    setupStatusFilter()
    setupProductFilter()

    // setup the bottom controls
    requireView().findViewById<TextView>(R.id.ticketFilterCancelButton)
      .setOnClickListener { onClickCancel() }

    requireView().findViewById<Button>(R.id.applyTicketFilterButton)
      .setOnClickListener { onClickApply() }

    requireView().findViewById<TextView>(R.id.ticketFilterResetAllButton)
      .setOnClickListener { onClickReset() }
  }

  /**
   * Options are keyed by the enum `name` and labelled with `displayValue`, with `Unknown` left
   * out. So the incoming status strings must match enum names to be preselected.
   */
  private fun setupStatusFilter() {
    // Head option
    requireView().findViewById<MultiChoiceTextView>(R.id.ticketFilterStatusWidget)
      .initNoneChoice("All", getString(R.string.all_status_title))

    // the options
    TicketStatusType.values().filter {
      it != TicketStatusType.Unknown
    }.forEach {
      requireView().findViewById<MultiChoiceTextView>(R.id.ticketFilterStatusWidget)
        .appendChoice(it.name, it.displayValue)
    }

    // set the default selection
    requireView().findViewById<MultiChoiceTextView>(R.id.ticketFilterStatusWidget)
      .setSelection(filteredStatusList.toList())

    // make it visible
    requireView().findViewById<MultiChoiceTextView>(R.id.ticketFilterStatusWidget)
      .show()
  }

  /**
   * Adds one choice per product id, in the order given, shown with that product's circular logo
   * from the company theme factory. The product ids in the selection list must appear in
   * `productIdList` to match a choice.
   */
  private fun setupProductFilter() {
    // Head option
    requireView().findViewById<MultiChoiceImageView>(R.id.ticketFilterProductWidget)
      .initNoneChoice("All", getString(R.string.all_status_title))

    // options
    val productThemeFactory = LottoHelper.getCompanyThemeFactory()
    productIdList.forEach { productID ->
      val selectedProductDefinition = productThemeFactory.getProductThemeColor(productID)
      requireView().findViewById<MultiChoiceImageView>(R.id.ticketFilterProductWidget)
        .appendChoice(productID, selectedProductDefinition.productLogoInCircle)
    }

    // set the default selection
    requireView().findViewById<MultiChoiceImageView>(R.id.ticketFilterProductWidget)
      .setSelection(this.filteredProductList)

    // make it visible
    requireView().findViewById<MultiChoiceImageView>(R.id.ticketFilterProductWidget)
      .show()
  }

  /**
   * If no target fragment is set, nothing is reported and the dialog just closes.
   */
  private fun onClickCancel() {
    targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_CANCELED, null)
    dismiss()
  }

  /**
   * Clears both widgets without sending a result. The user still has to apply or cancel.
   */
  private fun onClickReset() {
    requireView().findViewById<MultiChoiceTextView>(R.id.ticketFilterStatusWidget)
      .reset()

    requireView().findViewById<MultiChoiceImageView>(R.id.ticketFilterProductWidget)
      .reset()
  }

  /**
   * Reads each widget's current selection into the result intent. A null selection is put as a
   * null extra rather than an empty array.
   */
  private fun onClickApply() {

    val returnIntent = Intent()

    val filterStatusResult = requireView().findViewById<MultiChoiceTextView>(R.id.ticketFilterStatusWidget)
      .getSelection()
    returnIntent.putExtra(TicketHistoryFragment.KEY_SELECTED_STATUS, filterStatusResult?.toTypedArray())

    val filterProductResult = requireView().findViewById<MultiChoiceImageView>(R.id.ticketFilterProductWidget)
      .getSelection()
    returnIntent.putExtra(TicketHistoryFragment.KEY_SELECTED_PRODUCT, filterProductResult?.toTypedArray())

    // The result is delivered before `dismiss`, so the target receives it while this fragment is
    // still attached.
    targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, returnIntent)
    dismiss()
  }

}

/*
 * Shows one ticket row: an optional index label, a number or range text, and one status lozenge
 * per won message. Every constructor path ends in a three- or four-argument constructor that
 * applies 12 dp padding. The child layout is inflated in onFinishInflate, and setData then fills
 * those inflated views.
 */
package com.ixdaren.android.widgets.ticket.game_display

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketDetailsExtended
import com.ixdaren.android.utility.AndroidHelper
import com.ixdaren.android.widgets.IxdarenViewable
import com.syretra.android.R
import kotlinx.android.synthetic.main.ll_numbers_row_view.view.*

class LuckyNumberRowView: AbstractRelativeRowView, IxdarenViewable {

  companion object{
    /**
     * Each call wraps the given ticket details in a new builder.
     */
    fun obtainBuilder(detailExt: TicketDetailsExtended): LuckyNumberRowDataBuilder{
      return LuckyNumberRowDataBuilder(detailExt)
    }
  }

  /**
   * Programmatic ctor
   */
  constructor(context: Context): this(context, null)

  /**
   * inflated ctor
   */
  constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

  // The shorter constructors delegate here with null attributes and zero style.
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr){
    initUi()
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int): super(context, attrs, defStyleAttr, defStyleRes){
    initUi()
  }

  private fun initUi() {
    val layoutParams = RelativeLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )

    val dp12 = AndroidHelper.dpToPx(12)
    setPadding(dp12, dp12, dp12, dp12)
  }

  override fun onFinishInflate() {
    super.onFinishInflate()

    inflateView()
  }

  // Attaches the layout's children to this view itself, which is where the synthetic references in
  // setData look them up.
  override fun inflateView() {
    LayoutInflater.from(context).inflate(R.layout.ll_numbers_row_view, this, true)
  }

  fun setData(data: LuckyNumberRowData){
    // A null index hides the label; any other value shows and sets it.
    if(data.indexValue == null){
      AndroidHelper.dismissView(llNumbersIndex)
    } else {
      AndroidHelper.showView(llNumbersIndex)
      llNumbersIndex.text = data.indexValue
    }

    llNumberOrRange.text = data.displayValue

    // The container appears only for a non-empty list, gaining one lozenge per message in order.
    if(!data.wonMessages.isNullOrEmpty()){
      AndroidHelper.showView(numberRowStatusContainer)
      data.wonMessages?.forEach {
        numberRowStatusContainer.addView(buildStatusLozengeView(it))
      }
    }
  }

  // For example, 3, 1, 10 shows "3" and "1 - 10".
  fun setData(index: Int, firstNum: Int, lastNum: Int) {
    llNumbersIndex.text = index.toString()
    llNumberOrRange.text = "$firstNum - $lastNum"
  }
}

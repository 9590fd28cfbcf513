/*
 * Multi-choice filter whose choices are image tiles, with an optional round-button none-choice.
 * All of these views go into a GridLayout from the inflated layout. Callers set up the none-choice
 * with initNoneChoice and add choices with appendChoice before calling show. show sets each view's
 * initial state from vm, attaches the shared callback, and adds the views to the grid in append
 * order.
 */
package com.ixdaren.android.widgets.ticket.filters

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.GridLayout
import com.syretra.android.R

class MultiChoiceImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
): AbstractMultiChoiceView(context, attrs, defStyleAttr) {

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.tickable_products_all, this, true)
        // vm is assigned here, which the base class needs before any choice is appended.
        vm = MultiChoiceViewModel()
    }

    override fun show() {
        val selection = vm.getSelection()
        // The none-choice's checked state follows vm and is then written back to vm.
        if (vm.shouldShowNoneChoice()) {
            if (vm.shouldCheckNone()) {
                noneChoiceWidget?.switchToCheck()
                vm.setNoneChoiceChecked(true)
            } else {
                noneChoiceWidget?.switchToUncheck()
                vm.setNoneChoiceChecked(false)
            }
            noneChoiceWidget?.setCallBack(callback)
            noneChoiceWidget?.let { findViewById<GridLayout>(R.id.tickable_products_grid).addView(it) }
        }

        // With no choices, only the none-choice, if present, ends up in the grid.
        if (vm.isChoiceEmpty()) {
            return
        }

        nameList.forEach { choiceName ->
            choiceMap[choiceName]?.let{ button ->
                if (selection.contains(choiceName)) {
                    button.switchToCheck()
                } else {
                    button.switchToUncheck()
                }
                button.setCallBack(callback)
                findViewById<GridLayout>(R.id.tickable_products_grid).addView(button)
            }
        }
    }

    fun initNoneChoice(name: String, value: String) {
        vm.setNoneChoice(name)
        noneChoiceWidget = TickableRoundButtonView(context, null).initValue(name, value, false)
    }

    fun appendChoice(name: String, imageResId: Int) {
        super.appendChoice(name, TickableImageView(context, null).initValue(name, imageResId, true))
    }
}

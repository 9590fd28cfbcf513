/*
 * Builds a filter widget of tickable text chips laid out in a grid, with an optional "none" chip,
 * and keeps the ticked names in a MultiChoiceViewModel. Choices are created and handed to the base
 * class first. show() then reads the model's selection, sets each chip's tick state, attaches the
 * shared callback and adds the chips to the grid, with the none chip first.
 */
package com.ixdaren.android.widgets.ticket.filters

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.GridLayout
import com.syretra.android.R

class MultiChoiceTextView @JvmOverloads constructor(context: Context,
                                                    attrs: AttributeSet?, defStyle: Int = 0) :
        AbstractMultiChoiceView(context, attrs, defStyle) {
    init {
        LayoutInflater.from(context).inflate(R.layout.multi_choice_status_widget, this, true);
        vm = MultiChoiceViewModel();
    }

    fun appendChoice(name: String, value: String) {
        // Regular choices pass true for allowUncheck, while the none chip in initNoneChoice passes
        // false.
        val view = TickableTextView(context, null).initValue(name, value, true);
        super.appendChoice(name, view);
    }

    fun initNoneChoice(name: String, value: String) {
        // The model only learns the none name here; the chip is held in noneChoiceWidget and is
        // not added to the grid until show() runs.
        vm.setNoneChoice(name);
        noneChoiceWidget = TickableTextView(context, null).initValue(name, value, false);
    }

    override fun show() {
        val checkedNameSet = vm.getSelection();
        if (vm.shouldShowNoneChoice()) {
            // The none chip is ticked exactly when the selection set is empty, for example after
            // reset() or after every choice has been ticked.
            if (vm.shouldCheckNone()) {
                noneChoiceWidget?.switchToCheck();
                vm.setNoneChoiceChecked(true);
            } else {
                noneChoiceWidget?.switchToUncheck();
                vm.setNoneChoiceChecked(false);
            }
            noneChoiceWidget?.setCallBack(callback);

            if (noneChoiceWidget != null) {
                this.findViewById<GridLayout>(R.id.statusGridLayout).addView(noneChoiceWidget);
            }
        }

        // This check comes after the none chip is added, so a widget with no regular choices still
        // shows that chip.
        if (vm.isChoiceEmpty()) {
            return;
        }

        // Chips are added in nameList order, whatever the order of the selection, and names with
        // no entry in choiceMap are skipped.
        for (choiceName in nameList) {
            val choice : AbstractTickableView? = choiceMap.get(choiceName);
            if (choice != null) {
                if (checkedNameSet.contains(choiceName)) {
                    choice.switchToCheck();
                } else {
                    choice.switchToUncheck();
                }
                choice.setCallBack(callback);
                findViewById<GridLayout>(R.id.statusGridLayout).addView(choice);
            }
        }
    }
}

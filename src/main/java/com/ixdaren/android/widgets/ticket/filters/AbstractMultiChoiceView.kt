/*
 * Base layout for a multi-choice filter. Its MultiChoiceViewModel holds the selection, and
 * tickable child views mirror that selection. Children report clicks through the shared callback.
 * Each handler updates vm first, then refreshChoiceView re-syncs every child from vm's selection.
 * The optional none-choice widget is checked exactly when the selection is empty. Subclasses must
 * assign vm before appendChoice, getSelection or any handler runs.
 */
package com.ixdaren.android.widgets.ticket.filters

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

abstract class AbstractMultiChoiceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {
    protected lateinit var vm: MultiChoiceViewModel
    protected var noneChoiceWidget: AbstractTickableView? = null
    /**
     * Keyed by choice name. Appending a duplicate name replaces the earlier view here, while
     * nameList keeps both entries.
     */
    protected var choiceMap: HashMap<String, AbstractTickableView> = hashMapOf()

    protected val callback = object : ITickableControlView {
        override fun onCheckOneItemOnly(name: String) {
            onCheckOneChoiceOnly(name)
        }

        override fun onCheck(name: String) {
            onCheckChoice(name)
        }

        override fun onUncheck(name: String) {
            onUncheckChoice(name)
        }
    }

    /**
     * Keeps the append order that subclasses iterate over; the map itself has no order.
     */
    protected var nameList = mutableListOf<String>()

    fun appendChoice(name: String, view: AbstractTickableView) {
        vm.appendChoice(name)
        nameList.add(name)
        choiceMap[name] = view
    }

    fun getSelection(): List<String> {
        return vm.getSelection().toList()
    }

    /**
     * Switches a view only when its state differs from the wanted one, so views already correct
     * are left untouched.
     */
    private fun handleCheck(view: AbstractTickableView, checkedNameSet: Set<String>) {
        if (checkedNameSet.contains(view.name)) {
            if (!view.isChecked) {
                view.switchToCheck()
            }
        } else {
            if (view.isChecked) {
                view.switchToUncheck()
            }
        }
    }

    protected fun refreshChoiceView(checkedNameSet: Set<String>) {
        if (checkedNameSet.isEmpty()) {
            noneChoiceWidget?.switchToCheck()
            // set others to uncheck
            choiceMap.values.forEach { it.switchToUncheck() }
        } else {
            noneChoiceWidget?.switchToUncheck()
            choiceMap.values.forEach {
                handleCheck(it, checkedNameSet)
            }
        }
    }

    protected fun onCheckOneChoiceOnly(name: String) {
        // Clearing the selection first makes the given name the only checked choice.
        vm.reset()
        vm.onCheck(name)
        refreshChoiceView(vm.getSelection())
    }

    protected fun onCheckChoice(name: String) {
        vm.onCheck(name)
        refreshChoiceView(vm.getSelection())
    }

    protected fun onUncheckChoice(name: String) {
        vm.onUncheck(name)
        refreshChoiceView(vm.getSelection())
    }

    /**
     * Sets vm and the views directly instead of calling refreshChoiceView; the visible result
     * matches an empty selection.
     */
    fun reset() {
        vm.reset()
        noneChoiceWidget?.switchToCheck()
        choiceMap.values.forEach {
            it.switchToUncheck()
        }
    }

    abstract fun show()
    fun setSelection(names: List<String>) {
        vm.setSelection(names.toMutableSet())
        // Refreshes from the given names rather than reading the selection back from vm.
        refreshChoiceView(names.toMutableSet())
    }
}

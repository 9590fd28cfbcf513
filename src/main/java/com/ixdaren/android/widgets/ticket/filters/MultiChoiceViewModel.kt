/*
 * Holds the state behind a multi-choice filter: the known choice names, the set of ticked names,
 * and an optional "none" name that stands for an empty selection. Chips report ticks through
 * onCheck and onUncheck, and the view reads getSelection back when it is shown.
 */
package com.ixdaren.android.widgets.ticket.filters

class MultiChoiceViewModel {
    private var checkedNameSet: MutableSet<String> = mutableSetOf();
    private var choiceNameSet: MutableSet<String> = mutableSetOf();
    private var noneChoiceName: String? = null;
    private var noneChoiceSelected: Boolean = false;

    private fun isNoneChoiceEnabled() = noneChoiceName != null;

    fun appendChoice(name: String): MultiChoiceViewModel {
        choiceNameSet.add(name);
        return this;
    }

    /**
     * Returns the live set, not a copy, so callers that change it change the model.
     */
    fun getSelection() = checkedNameSet;
    fun setSelection(checkedNameSet: MutableSet<String>) {
        // Replaces the set by reference, so later ticks change the caller's set too.
        this.checkedNameSet = checkedNameSet;
    }

    fun isChoiceEmpty() = choiceNameSet.isEmpty();
    fun shouldShowNoneChoice() = noneChoiceName != null;

    fun onCheck(name: String) {
        if (isNoneChoiceEnabled() && noneChoiceName.equals(name, false)) {
            // None choice checked, re-initialise this multichoice to none
            checkedNameSet.clear();
            return;
        }

        checkedNameSet.add(name);

        // Ticking every known choice is stored the same way as ticking none. With choices A, B and
        // C, ticking C after A and B fills the set to size 3 and clears it, so shouldCheckNone()
        // becomes true.
        if (checkedNameSet.size == choiceNameSet.size) {
            checkedNameSet.clear();
        }
    }

    fun onUncheck(name: String) {
        // Unticking the none name leaves the selection unchanged.
        if (isNoneChoiceEnabled() && noneChoiceName.equals(name, false)) {
            return;
        }

        checkedNameSet.remove(name);
    }

    fun reset() {
        checkedNameSet.clear();
    }

    fun shouldCheckNone() = checkedNameSet.isEmpty();
    fun setNoneChoiceChecked(b: Boolean) {
        noneChoiceSelected = b;
    }

    fun setNoneChoice(name: String) : MultiChoiceViewModel {
        noneChoiceName = name;
        return this;
    }

}

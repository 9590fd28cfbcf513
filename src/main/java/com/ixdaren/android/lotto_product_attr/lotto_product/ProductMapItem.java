/*
 * Describes one option of a lottery product: its system number and display string, a label prefix,
 * the allowed game counts as strings, and flags for preset selection and standard game. Items are
 * built either through the constructors or by chaining the fluent setters on a bare instance; each
 * setter mutates the item and returns it. The quick-pick option list is optional and falls back to
 * the normal option list when unset.
 */
package com.ixdaren.android.lotto_product_attr.lotto_product;

import com.ixdaren.android.utility.JavaUtil;

import java.util.List;

public class ProductMapItem {
    public String displaySystemNumber;
    public String prefixString;
    public int systemNumber;
    public List<String> gameNumberOptionList;
    private List<String> quickPickGameNumberOptionList = null;
    public String entryType;

    public boolean isStandardGame = false;

    public boolean isSelectionPreset = false;

    public List<String> getQuickPickGameNumberOptionList() {
        return quickPickGameNumberOptionList == null ? gameNumberOptionList : quickPickGameNumberOptionList;
    }

    public ProductMapItem() {

    }

    public ProductMapItem(String displaySystemNumber, String prefixString, int systemNumber, List<String> gameNumberOptionList) {
        this.displaySystemNumber = displaySystemNumber;
        this.prefixString = prefixString;
        this.systemNumber = systemNumber;
        this.gameNumberOptionList = gameNumberOptionList;
    }

    public ProductMapItem(String displaySystemNumber, String prefixString, int systemNumber, int gameNumberStart, int gameNumberEnd) {
        this(displaySystemNumber, prefixString, systemNumber, JavaUtil.buildArrayList(gameNumberStart, gameNumberEnd));
    }

    public ProductMapItem(String displaySystemNumber, String prefixString, int systemNumber, List<String> gameNumberOptionList, boolean isSelectionPreset) {
        this(displaySystemNumber, prefixString, systemNumber, gameNumberOptionList);

        this.isSelectionPreset = isSelectionPreset;
    }

    public ProductMapItem(String displaySystemNumber, String prefixString, int systemNumber, List<String> gameNumberOptionList, boolean isSelectionPreset, boolean isStandardGame) {
        this(displaySystemNumber, prefixString, systemNumber, gameNumberOptionList, isSelectionPreset);

        this.isStandardGame = isStandardGame;
    }

    /**
     * Equality compares the display string, prefix, system number, option list and preset flag
     * only. entryType, the standard flag and the quick-pick list are not compared, so items
     * differing only in those count as equal.
     */
    @Override
    public boolean equals(Object o) {

        // self check
        if (this == o)
            return true;
        // null check
        if (o == null)
            return false;
        // type check and cast
        if (getClass() != o.getClass())
            return false;
        ProductMapItem item = (ProductMapItem) o;
        // field comparison
        return (item.displaySystemNumber.equals(this.displaySystemNumber)
                && item.prefixString.equals(this.prefixString)
                && item.systemNumber == this.systemNumber
                && JavaUtil.compareArray(item.gameNumberOptionList, this.gameNumberOptionList)
                && item.isSelectionPreset == this.isSelectionPreset);
    }

    public ProductMapItem powerHit(int systemNumber) {
        return powerHit(systemNumber, String.valueOf(systemNumber));
    }

    /**
     * Sets both prefixString and entryType to "PH System", replacing any earlier prefix. Call
     * prefix afterwards to keep a custom label.
     */
    public ProductMapItem powerHit(int systemNumber, String displaySystemNumber) {
        this.systemNumber = systemNumber;
        this.displaySystemNumber = displaySystemNumber;
        this.prefixString = "PH System";
        this.entryType = "PH System";
        return this;
    }

    public ProductMapItem prefix(String prefixString) {
        this.prefixString = prefixString;
        return this;
    }

    public ProductMapItem range(int gameNumberEnd) {
        // The range starts at 1, so range(6) is the same as range(1, 6).
        return range(1, gameNumberEnd);
    }

    public ProductMapItem range(int gameNumberStart, int gameNumberEnd) {
        this.gameNumberOptionList = JavaUtil.buildArrayList(gameNumberStart, gameNumberEnd);
        return this;
    }

    public ProductMapItem range(int... gameNumbers) {
        this.gameNumberOptionList = JavaUtil.buildArrayListFrom(gameNumbers);
        return this;
    }

    public ProductMapItem system(int systemNumber) {
        // Uses the number's decimal text as the display string and "System" as the prefix; for
        // example, system(8) displays "8".
        return system(systemNumber, String.valueOf(systemNumber));
    }

    public ProductMapItem system(int systemNumber, String displaySystemNumber) {
        return system(systemNumber, displaySystemNumber, "System");
    }

    /**
     * entryType is set to "System" whatever prefix is passed. So ProductMap.getProductItemMap keys
     * these items by "System" and the number, while the prefix only changes labels.
     */
    public ProductMapItem system(int systemNumber, String displaySystemNumber, String prefixString) {
        this.systemNumber = systemNumber;
        this.displaySystemNumber = displaySystemNumber;
        this.prefixString = prefixString;
        this.entryType = "System";
        return this;
    }

    public ProductMapItem selected() {
        this.isSelectionPreset = true;
        return this;
    }

    public ProductMapItem standard() {
        this.isStandardGame = true;
        return this;
    }

    public ProductMapItem rangeQuickPick(int gameNumberStart, int gameNumberEnd) {
        // Fills the separate quick-pick list. Without this call, getQuickPickGameNumberOptionList
        // returns gameNumberOptionList.
        this.quickPickGameNumberOptionList = JavaUtil.buildArrayList(gameNumberStart, gameNumberEnd);
        return this;
    }
}

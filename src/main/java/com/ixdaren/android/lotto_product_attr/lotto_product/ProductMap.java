/*
 * Holds an ordered list of product map items and answers lookups by system number or by display
 * string, such as game-number options, prefix, preset selection and standard system. Each lookup
 * scans the list in order and takes the first match. A miss returns a placeholder item with empty
 * strings, system 0 and an empty option list rather than null. Items are added through add, and
 * getProductItemList returns the live list itself.
 */
package com.ixdaren.android.lotto_product_attr.lotto_product;

import com.ixdaren.android.utility.I18nHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductMap {
    public List<ProductMapItem> productMapItemList = new ArrayList<>();

    public List<String> getGameSelectionRange(String displaySystemNumber) {
        return getProductMapItem(displaySystemNumber).gameNumberOptionList;
    }

    public String getSystemStringPrefix(int systemNumber) {
        return getProductMapItem(systemNumber).prefixString;
    }

    public int getSystemNumber(String displaySystemNumber) {
        return getProductMapItem(displaySystemNumber).systemNumber;
    }

    public String getDisplaySystemNumber(int systemNumber) {
        return getProductMapItem(systemNumber).displaySystemNumber;
    }

    public String getSelectionPreset() {
        String result = null;

        // The first item flagged as preset wins. With none flagged the first item is used, and an
        // empty list makes get(0) throw.
        for (ProductMapItem productMapItem : productMapItemList) {
            if (productMapItem.isSelectionPreset) {
                result = productMapItem.displaySystemNumber;
                break;
            }
        }

        if (result == null) {
            result = productMapItemList.get(0).displaySystemNumber;
        }

        return result;
    }

    public ProductMapItem getProductMapItem(int systemNumber) {
        for (ProductMapItem productMapItem : productMapItemList) {
            if (systemNumber == productMapItem.systemNumber) {
                return productMapItem;
            }
        }
        return dummyProductMapItem();
    }

    public ProductMapItem getProductMapItem(String displaySystemNumber) {
        for (ProductMapItem productMapItem : productMapItemList) {
            // The argument is the receiver of equals, so it must not be null. For example,
            // getSystemNumber("9") with no item displaying "9" returns 0 from the placeholder.
            if (displaySystemNumber.equals(productMapItem.displaySystemNumber)) {
                return productMapItem;
            }
        }
        return dummyProductMapItem();
    }

    private ProductMapItem dummyProductMapItem() {
        return new ProductMapItem("", "", 0, new ArrayList<String>());
    }

    public int getStandardSystemNumber() {
        int standardSystemNumber = 0;

        // The first item flagged as standard wins; with none flagged the result stays 0.
        for (ProductMapItem item : productMapItemList) {
            if (item.isStandardGame) {
                standardSystemNumber = item.systemNumber;
                break;
            }
        }

        return standardSystemNumber;
    }

    public Map<String, ProductMapItem> getProductItemMap() {
        Map<String, ProductMapItem> productMap = new HashMap<>();

        for (ProductMapItem item : this.productMapItemList) {
            // The key is a "%s %d" format of entryType, or of prefixString when entryType is null,
            // followed by systemNumber. Items producing the same key overwrite earlier ones, so
            // the last one added is kept.
            productMap.put(item.entryType == null ? I18nHelper.formatStr("%s %d", item.prefixString, item.systemNumber) : I18nHelper.formatStr("%s %d", item.entryType, item.systemNumber), item);
        }

        return productMap;
    }

    public List<ProductMapItem> getProductItemList() {
        return productMapItemList;
    }

    // builder
    public void add(ProductMapItem productMapItem) {
        productMapItemList.add(productMapItem);
    }
}

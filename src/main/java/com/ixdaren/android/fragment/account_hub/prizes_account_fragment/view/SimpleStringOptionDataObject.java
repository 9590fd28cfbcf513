/*
 * Holds the value sent to the API together with the label shown to the user. Both are set only in
 * the constructor, and the object is Serializable so it can be stored in a Bundle.
 */
package com.ixdaren.android.fragment.account_hub.prizes_account_fragment.view;

import java.io.Serializable;

public class SimpleStringOptionDataObject implements Serializable {

    private String apiValue;
    private String displayValue;

    public SimpleStringOptionDataObject(String apiValue, String displayValue) {
        this.apiValue = apiValue;
        this.displayValue = displayValue;
    }

    public String getApiValue() {
        return apiValue;
    }

    public String getDisplayValue() {
        return displayValue;
    }
}

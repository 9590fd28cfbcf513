/*
 * Wraps a SimpleStringOptionDataObject as a Model option: its display value is the label and the
 * object itself is the value.
 */
package com.ixdaren.android.fragment.account_hub.prizes_account_fragment.view;

import com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.presenter.Model;

public class SimpleStringOptionDataModel extends Model<SimpleStringOptionDataObject> {

    private final SimpleStringOptionDataObject data;
    /**
     * Selection flag only; it starts false and is changed solely through setSelected.
     */
    private boolean selected;

    public SimpleStringOptionDataModel(SimpleStringOptionDataObject data) {
        this.data = data;
    }

    @Override
    public String mapToString() {
        return data.getDisplayValue();
    }

    @Override
    public SimpleStringOptionDataObject mapToValue() {
        return data;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

/*
 * Abstract serializable wrapper pairing a value with a selected flag and a text label; toString
 * returns that label.
 */
package com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.presenter;

import java.io.Serializable;

public abstract class Model<T> implements Serializable {

    public abstract boolean isSelected();

    public abstract void setSelected(boolean selected);

    public abstract String mapToString();

    public abstract T mapToValue();

    @Override
    public String toString() {
        return mapToString();
    }
}

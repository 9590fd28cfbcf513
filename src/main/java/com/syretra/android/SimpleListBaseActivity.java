/*
 * Sets itself as parentActivity before BaseActivity's onCreate runs, and offers a helper that
 * inflates layouts without attaching them to a parent.
 */
package com.syretra.android;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

public abstract class SimpleListBaseActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the field is already set while the base setup runs.
        this.parentActivity = this;
        super.onCreate(savedInstanceState);
    }

    protected View inflateLayout(int layoutId) {
        return LayoutInflater.from(this).inflate(layoutId, null);
    }
}

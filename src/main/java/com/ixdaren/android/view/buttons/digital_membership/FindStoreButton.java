/*
 * Wraps an inflated layout button that, when tapped, disables itself and asks its registered
 * listener to open the retail locator. initUi runs from the base class once XML inflation
 * finishes, and the listener is called without a null check, so setCallback must run before the
 * first tap.
 */
package com.ixdaren.android.view.buttons.digital_membership;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.syretra.android.R;

public class FindStoreButton extends LoadingButton {
    private IFindStoreButtonAction callback;

    public FindStoreButton(Context context) {
        super(context);
    }

    public FindStoreButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FindStoreButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initUi() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        button = setBackground()
                .findViewById(R.id.findStoreLoadingButton);

        // Disabling the tapped view blocks repeat taps. Nothing here enables it again, so the
        // owner calls setButtonEnable when the button should respond once more.
        InstrumentationCallbacks.setOnClickListenerCalled(button, view -> {
            view.setEnabled(false);
            callback.navigateToRetailLocatorActivity();
        });
    }

    public void setCallback(IFindStoreButtonAction callback) {
        this.callback = callback;
    }

    public View setBackground() {
        return inflate(getContext(), R.layout.find_store_loading_button, this);
    }

    public interface IFindStoreButtonAction {
        void navigateToRetailLocatorActivity();
    }
}

/*
 * Login-gated button for the in-store prizes flow. journeyCompleted tracks whether a prizes
 * journey is open and starts true in every constructor. When the user is already logged in, a tap
 * opens the prizes screen through the registered callback and marks the journey open. After a
 * fresh login the journey is only marked open, with no navigation.
 */
package com.ixdaren.android.view.buttons.digital_membership;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.syretra.android.R;

public class ManageMyPrizesButton extends LoginCheckButton {
    private IInStorePrizesButtonAction callback;
    public boolean journeyCompleted;

    public ManageMyPrizesButton(Context context) {
        super(context);
        journeyCompleted = true;
    }

    public ManageMyPrizesButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        journeyCompleted = true;
    }

    public ManageMyPrizesButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        journeyCompleted = true;

    }

    public void cancelJourney() {
        journeyCompleted = true;
    }

    @Override
    public void initUi() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        View customerView = setBackground();
        button = customerView.findViewById(R.id.inStorePrizesLoadingButton);
        // This tag makes LoginCheckButton.handleOnClick use request code 3200 and send the
        // manage-prizes analytics event.
        button.setTag(IN_STORE_PRIZES_CONSTANT);
        spinner = customerView.findViewById(R.id.inStorePrizesLoadingSpinner);
    }

    public View setBackground() {
        return inflate(getContext(), R.layout.in_store_prizes_loading_button, this);
    }

    @Override
    protected void handleOnClick() {
        // Disabled before the login check so that a second tap cannot start the flow twice.
        button.setEnabled(false);
        super.handleOnClick();
    }

    @Override
    protected void onAlreadyLoggedIn() {
        super.onAlreadyLoggedIn();

        journeyCompleted = false;
        // callback is used without a null check, so setCallback must run before a logged-in tap.
        callback.navigateToInStorePrizes();
    }

    @Override
    protected void onPostLoginCheckSucceed() {
        super.onPostLoginCheckSucceed();

        // user logined just now, can go to in store prizes.
        journeyCompleted = false;
    }

    /**
     * Closes an open journey; when the journey is already completed this changes nothing.
     */
    public void completeJourney() {
        if (journeyCompleted) {
            return;
        }
        journeyCompleted = true;
    }

    public void setCallback(IInStorePrizesButtonAction callback) {
        this.callback = callback;
    }

    public interface IInStorePrizesButtonAction {
        void navigateToInStorePrizes();
    }
}

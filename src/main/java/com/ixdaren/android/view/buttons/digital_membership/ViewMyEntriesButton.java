/*
 * Login-gated button for the view-my-entries flow, working like the prizes button.
 * journeyCompleted starts true. A tap while logged in runs the post-login callback, marks the
 * journey open and navigates through the registered callback. A successful login result only marks
 * the journey open. cancelJourney and completeJourney both close it.
 */
package com.ixdaren.android.view.buttons.digital_membership;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.syretra.android.R;

public class ViewMyEntriesButton extends LoginCheckButton {
    private IViewEntriesButtonAction callback;
    public boolean journeyCompleted;

    public ViewMyEntriesButton(Context context) {
        super(context);
        journeyCompleted = true;
    }

    public ViewMyEntriesButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        journeyCompleted = true;
    }

    public ViewMyEntriesButton(Context context, AttributeSet attrs, int defStyle) {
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
        button = customerView.findViewById(R.id.viewTicketsLoadingButton);
        // This tag makes LoginCheckButton.handleOnClick use request code 3300 and send the
        // view-entries analytics event.
        button.setTag(VIEW_MY_ENTRIES_CONSTANT);
        spinner = customerView.findViewById(R.id.viewTicketsLoadingSpinner);
    }

    public View setBackground() {
        return inflate(getContext(), R.layout.view_tickets_loading_button, this);
    }

    @Override
    protected void handleOnClick() {
        // Disabling the button here blocks repeat taps while the login screen or the navigation is
        // under way.
        button.setEnabled(false);
        super.handleOnClick();
    }

    @Override
    protected void onAlreadyLoggedIn() {
        super.onAlreadyLoggedIn();

        journeyCompleted = false;
        // callback must be set beforehand, because it is used without a null check.
        callback.navigateToViewMyEntries();
    }

    @Override
    protected void onPostLoginCheckSucceed() {
        // Navigation is not started here; only the journey flag changes.
        super.onPostLoginCheckSucceed();

        // user logined just now, can go to view my entries journey.
        journeyCompleted = false;
    }

    public void setCallback(IViewEntriesButtonAction callback) {
        this.callback = callback;
    }

    public void completeJourney() {
        if (journeyCompleted) {
            return;
        }
        journeyCompleted = true;
    }

    public interface IViewEntriesButtonAction {
        void navigateToViewMyEntries();
    }
}

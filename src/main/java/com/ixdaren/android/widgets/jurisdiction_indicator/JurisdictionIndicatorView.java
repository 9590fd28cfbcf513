/*
 * Toolbar widget that shows the company image with an optional switch icon and runs the
 * jurisdiction choice through two dialogues. setSharedPref must be called first, because it
 * creates the presenter and supplies the repository. onCreate then asks the presenter to set up
 * the switch and image and, if needed, open the auto-detect dialogue. Agreeing there applies the
 * suggestion directly. Disagreeing opens a non-cancelable selection dialogue, whose choice is only
 * passed to change-request listeners. Progress is reported to event listeners as Event values.
 */
package com.ixdaren.android.widgets.jurisdiction_indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.android.data.analytics.home.JurisdictionSwitchAppeared;
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.api.model.JurisdictionId;
import com.syretra.android.R;

import java.util.ArrayList;
import java.util.List;

public class JurisdictionIndicatorView extends LinearLayout implements IJurisdictionIndicatorMvp.View{

    public enum Event {
        JurisdictionAutoDetectAppeared,
        JurisdictionSettled,
        JurisdictionSwitchAppeared,
    }

    public interface OnEmitEventListener {
        void onEmitAnEvent(Event event);
    }

    public interface OnRequestToChangeListener {
        void onRequestToChange(JurisdictionId jurisdiction);
    }


    /**
     * The selection dialogue starts on this value when the stored jurisdiction is null or None;
     * showAutoDetectSelection uses the same value for a null suggestion.
     */
    public final static JurisdictionId DEFAULT_JURISDICTION = JurisdictionId.AustraliaVIC;

    /**
     * Null until setSharedPref is called, so calling onCreate or clicking the indicator before
     * that throws a NullPointerException.
     */
    private IJurisdictionIndicatorMvp.Presenter.ForView presenter;
    /**
     * Null until setSharedPref is called; showJurisdictionSelection reads the cart ticket count
     * from it.
     */
    private SharedPrefRepository sharedPref;

    private Context context;
    /**
     * The whole inflated row; setting or clearing its click listener is what turns the switch on
     * or off.
     */
    private View layout;
    private ImageView jurisdictionImage;
    private ImageView switchIcon;
    private List<OnEmitEventListener> onEmitEventListeners;
    private List<OnRequestToChangeListener> onRequestListeners;
    /**
     * Only the latest dialogues are kept; each show replaces the reference, and these fields are
     * how the guards detect a dialogue already on screen.
     */
    private JurisdictionSelectionDialogue selectionDialog;
    private JurisdictionAutoDetectDialogue autoDetectDialog;

    public JurisdictionIndicatorView(Context context) {
        super(context);
        initUi();
    }

    public JurisdictionIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUi();
    }

    public JurisdictionIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initUi();
    }

    public void addOnEmitEventListener(OnEmitEventListener listener) {
        if (this.onEmitEventListeners == null) {
            this.onEmitEventListeners = new ArrayList<>();
        }
        this.onEmitEventListeners.add(listener);
    }

    public void addOnRequestToChangeJurisdictionListener(OnRequestToChangeListener listener) {
        if (this.onRequestListeners == null) {
            this.onRequestListeners = new ArrayList<>();
        }
        this.onRequestListeners.add(listener);
    }

    public void clearOnEmitEventListener() {
        if (null == this.onEmitEventListeners) {
            return;
        }
        this.onEmitEventListeners.clear();
    }

    public void clearOnRequestToChangeJurisdictionListener() {
        if (null == this.onRequestListeners) {
            return;
        }
        this.onRequestListeners.clear();
    }

    @Override
    public void disableSwitch() {
        // Clearing the click listener stops clicks from reaching the presenter, and the icon is
        // hidden to match.
        InstrumentationCallbacks.setOnClickListenerCalled(this.layout, null);
        AndroidHelper.hideView(this.switchIcon);
    }

    private void dismissAutoDetectDialogue() {
        dismissDialogue(this.autoDetectDialog);
    }

    private void dismissDialogue(final RoundCornerDialogue dialog) {
        if (dialog == null) {
            return;
        }
        // Dismissal is posted to the view's message queue, so it runs after the current click
        // callback and its listener loop return.
        post(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }});
    }

    private void dismissSelectionDialogue() {
        dismissDialogue(this.selectionDialog);
    }

    @Override
    public void enableSwitch() {
        InstrumentationCallbacks.setOnClickListenerCalled(this.layout, new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickIndicator();
            }
        });
        AndroidHelper.showView(this.switchIcon);
    }

    private void initUi() {
        this.context = getContext();
        // Inflates into this LinearLayout itself, so the ids below are looked up among its own
        // children.
        inflate(this.context, R.layout.jurisdiction_indicator_widget, this);
        this.layout = findViewById(R.id.jurisdictionIndicatorLayout);
        this.jurisdictionImage = findViewById(R.id.toolbarCentralImage);
        this.switchIcon = findViewById(R.id.jurisdictionSwitchIcon);
    }

    private void notifyEmitAnEvent(Event event) {
        if (this.onEmitEventListeners == null) {
            return;
        }
        // Listeners are called in registration order, and a listener added twice hears each event
        // twice.
        for (OnEmitEventListener listener: this.onEmitEventListeners) {
            listener.onEmitAnEvent(event);
        }
    }

    private void notifyJurisdictionChangeRequest(JurisdictionId jurisdiction) {
        if (this.onRequestListeners == null) {
            return;
        }
        for (OnRequestToChangeListener listener: this.onRequestListeners) {
            listener.onRequestToChange(jurisdiction);
        }
    }

    @Override
    public void onClickIndicator() {
        this.presenter.onClickIndicator();
    }

    public void onCreate() {
        this.presenter.init();
    }

    private void onRequestToApplyJurisdiction(JurisdictionId jurisdiction) {
        // Applies the change straight away, unlike the selection path, which only notifies
        // change-request listeners.
        LottoHelper.commenceChangeJurisdictionOnly(this.context, jurisdiction);
    }

    private void onRequestToShowJurisdictionSelection(JurisdictionId jurisdiction) {
        // Not cancelable, so a user who rejected the suggestion must pick a jurisdiction.
        showJurisdictionSelection(jurisdiction, false);
    }

    @Override
    public void setImage(int resId, String contentDesc) {
        if (null == this.jurisdictionImage) {
            return;
        }
        // Resource id 0 means no image, and both the image and the switch icon are hidden.
        // Otherwise the image is shown, and a null description becomes an empty one.
        if (resId == 0) {
            this.jurisdictionImage.setVisibility(GONE);
            this.switchIcon.setVisibility(GONE);
        } else {
            this.jurisdictionImage.setVisibility(VISIBLE);
            this.jurisdictionImage.setImageResource(resId );
            this.jurisdictionImage.setContentDescription(contentDesc == null?"":contentDesc);
        }
    }

    public void setSharedPref(SharedPrefRepository sharedPref) {
        this.sharedPref = sharedPref;
        // A new presenter is built on every call, bound to this view and the given repository.
        this.presenter = new JurisdictionIndicatorPresenter(this, this.sharedPref);
    }

    @Override
    public void showAutoDetectSelection(JurisdictionId jurisdiction) {

        // Nothing opens while either dialogue is on screen, so repeated onCreate calls do not
        // stack dialogues.
        if (this.selectionDialog != null && this.selectionDialog.isShowing()) {
            return;
        }
        if (this.autoDetectDialog != null && this.autoDetectDialog.isShowing()) {
            return;
        }

        JurisdictionAutoDetectDialogue.EventListener listener = new JurisdictionAutoDetectDialogue.EventListener() {
            @Override
            public void onAgreeWith(JurisdictionId suggestedJurisdiction) {
                onRequestToApplyJurisdiction(suggestedJurisdiction);
                // Settled is emitted right after the change is started and before the dialogue
                // closes.
                notifyEmitAnEvent(Event.JurisdictionSettled);
                dismissAutoDetectDialogue();
            }

            @Override
            public void onDisagreeWith(JurisdictionId suggestedJurisdiction) {
                // The selection dialogue opens before this one is dismissed. Its guard only checks
                // for an open selection dialogue, so this one does not block it.
                onRequestToShowJurisdictionSelection(suggestedJurisdiction);
                dismissAutoDetectDialogue();
            }
        };

        if (jurisdiction == null) {
            jurisdiction = JurisdictionId.AustraliaVIC;
        }

        this.autoDetectDialog = new JurisdictionAutoDetectDialogue(this.context, jurisdiction);
        this.autoDetectDialog.addEventListener(listener);
        this.autoDetectDialog.show();
        // Emitted after show, and only when a new auto-detect dialogue was actually created.
        notifyEmitAnEvent(Event.JurisdictionAutoDetectAppeared);
    }

    @Override
    public void showJurisdictionSelection(JurisdictionId jurisdiction, boolean cancelable) {

        // Only an open selection dialogue blocks this; an auto-detect dialogue on screen does not.
        if (this.selectionDialog != null && this.selectionDialog.isShowing()) {
            return;
        }

        JurisdictionSelectionDialogue.OnSelectListener listener = new JurisdictionSelectionDialogue.OnSelectListener() {
            @Override
            public void onSelectJurisdiction(JurisdictionId jurisdiction) {
                notifyJurisdictionChangeRequest(jurisdiction);
                notifyEmitAnEvent(Event.JurisdictionSettled);
                dismissSelectionDialogue();
            }
        };

        this.selectionDialog = new JurisdictionSelectionDialogue(this.context, jurisdiction);
        this.selectionDialog.setCancelable(cancelable);
        // Back presses and outside touches follow the same flag: true after an indicator click,
        // false after a rejected suggestion.
        this.selectionDialog.setCanceledOnTouchOutside(cancelable);
        this.selectionDialog.addOnSelectListener(listener);
        // A confirmation prompt is requested only when the shopping cart holds at least one
        // ticket.
        this.selectionDialog.setNeedConfirmationPrompt(this.sharedPref.getShoppingCartTicketCount() > 0);
        this.selectionDialog.show();
        (new JurisdictionSwitchAppeared()).sendAnalytics();
        notifyEmitAnEvent(Event.JurisdictionSwitchAppeared);
    }
}

package com.ixdaren.android.widgets.jurisdiction_indicator;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.utility.I18nHelper;
import com.ixdaren.api.model.JurisdictionId;
import com.syretra.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * This dialogue will be shown when the user doesn't have a jurisdiction assigned yet.
 *
 * Clicking on "let's go" notifies listeners that the user agrees with the suggested jurisdiction.
 *
 * Clicking on "change my region" notifies listeners that the user disagrees with it.
 */

class JurisdictionAutoDetectDialogue extends RoundCornerDialogue {

    public interface EventListener {
        void onAgreeWith(JurisdictionId suggestedJurisdiction);
        void onDisagreeWith(JurisdictionId suggestedJurisdiction);
    }

    /**
     * Created lazily on the first addEventListener and null until then, so each notify method
     * returns early when no listener has registered.
     */
    private List<EventListener> listeners;
    private Button letGoButton;
    private TextView iAmNotInText;
    private TextView changeMyRegion;
    private TextView stateAbbr;
    private ImageView stateLogo;
    /**
     * Kept so that both click handlers report the same jurisdiction the dialogue was built with.
     */
    private JurisdictionId suggestedJurisdiction;

    public JurisdictionAutoDetectDialogue(Context context, JurisdictionId suggestedJurisdiction) {
        super(context);
        // The content view must be set before initUi, because initUi looks up its views by id.
        setContentView(R.layout.jurisdiction_auto_detect_dialogue);
        initUi(context, suggestedJurisdiction);
        // Neither a back press nor an outside touch closes it, so the user must answer with one of
        // the two buttons.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public void addEventListener(EventListener listener) {
        if (null == this.listeners) {
            this.listeners = new ArrayList<>();
        }
        // Duplicates are not filtered, so a listener added twice is called twice per click.
        this.listeners.add(listener);
    }

    /**
     * Empties the list but keeps it, so later additions reuse it.
     */
    public void clearEventListener() {
        if (this.listeners == null) {
            return;
        }
        this.listeners.clear();
    }

    private void initUi(Context context, JurisdictionId suggestedJurisdiction) {

        this.suggestedJurisdiction = suggestedJurisdiction;
        // The logo comes from the company type matched by the name of the jurisdiction's company
        // enum.
        LottoProductProvider.CompanyType company = LottoProductProvider.CompanyType.checkValueOf(suggestedJurisdiction.company.name());

        letGoButton = findViewById(R.id.letsGoButton);
        iAmNotInText = (TextView) findViewById(R.id.jurisdiction_selection_i_am_not_in);
        changeMyRegion = (TextView) findViewById(R.id.jurisdiction_selection_change_my_region);

        stateAbbr = (TextView) findViewById(R.id.jurisdiction_setting_current_state_text);
        // The abbreviation is shown upper-cased; for example, an abbr of "vic" displays as "VIC".
        stateAbbr.setText(suggestedJurisdiction.abbr.toUpperCase());

        stateLogo = (ImageView) findViewById(R.id.jurisdiction_setting_current_state_logo);
        stateLogo.setImageResource(company.logoImageResId);

        final String str = context.getString(R.string.jurisdiction_setting_i_am_not_in_tpl);
        // The localised template is filled with the raw abbreviation, not the upper-cased one.
        iAmNotInText.setText(I18nHelper.formatStr(str, suggestedJurisdiction.abbr));

        InstrumentationCallbacks.setOnClickListenerCalled(letGoButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickLetsGoButton();
            }
        });

        InstrumentationCallbacks.setOnClickListenerCalled(changeMyRegion, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickChangeMyRegion();
            }
        });
    }

    private void notifyAgreeWith(JurisdictionId suggestedJurisdiction) {
        if (this.listeners == null) {
            return;
        }
        // Listeners are called in registration order.
        for (EventListener listener: this.listeners) {
            listener.onAgreeWith(suggestedJurisdiction);
        }
    }

    private void notifyDisagreeWith(JurisdictionId suggestedJurisdiction) {
        if (this.listeners == null) {
            return;
        }
        for (EventListener listener: this.listeners) {
            listener.onDisagreeWith(suggestedJurisdiction);
        }
    }

    private void onClickChangeMyRegion() {
        notifyDisagreeWith(this.suggestedJurisdiction);
    }

    private void onClickLetsGoButton() {
        notifyAgreeWith(this.suggestedJurisdiction);
    }

}

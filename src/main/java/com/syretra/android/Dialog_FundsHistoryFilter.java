/*
 * Shows a filter screen with one segmented radio group for credit, debit or all funds, restores
 * the current choice from the launching intent, and returns the choice when Done is tapped. The
 * fund type travels as a FundType ordinal under the "selectedType" extra in both directions, so
 * the caller reads back the same key it sent. selectedFundType is the only state: the listener
 * writes it and the Done handler reads it.
 */
package com.syretra.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

/**
 * The Funds History Filter dialog.
 *
 */
public class Dialog_FundsHistoryFilter extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private FundsHistoryActivity.FundType selectedFundType;

    @Override
    public void Update() {
    }

    @Override
    protected String getNavBarTitle() {
        return null;
    }

    /**
     * Requires selectedFundType to be set, since a switch on a null enum throws
     * NullPointerException. onCreate sets it from the extras just before calling this.
     */
    protected void setInfoFromDataOnDisplay() {
        SegmentedRadioGroup segmentType = (SegmentedRadioGroup) findViewById(R.id.segment_type);
        switch (selectedFundType) {
            case Credit:
                segmentType.check(R.id.button_type_credit);
                break;
            case Debit:
                segmentType.check(R.id.button_type_debit);
                break;
            case All:
                segmentType.check(R.id.button_type_all);
                break;
        }
    }

    @Override
    protected ActivityCategory getActivityCategory() {
        return ActivityCategory.NONE;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A checked id other than the three buttons leaves the previous selection unchanged.
        if (checkedId == R.id.button_type_credit) {
            selectedFundType = FundsHistoryActivity.FundType.Credit;
        } else if (checkedId == R.id.button_type_debit) {
            selectedFundType = FundsHistoryActivity.FundType.Debit;
        } else if (checkedId == R.id.button_type_all) {
            selectedFundType = FundsHistoryActivity.FundType.All;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_funds_history_filter);

        // Attempt to restore extras
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The stored int must be a valid FundType ordinal. A missing key yields 0, the first
            // constant, while an out-of-range value throws ArrayIndexOutOfBoundsException.
            int selectedTypeInt = extras.getInt("selectedType", 0);
            selectedFundType = FundsHistoryActivity.FundType.values()[selectedTypeInt];
        }

        // Set info from data
        setInfoFromDataOnDisplay();

        // Listen for changes on the segment type - the radiogroup ensures only one button is pressed
        SegmentedRadioGroup segmentType = (SegmentedRadioGroup) findViewById(R.id.segment_type);
        // The listener is attached only after the restored button is checked, so onCheckedChanged
        // sees only the user's changes.
        segmentType.setOnCheckedChangeListener(this);

        // Assign the listeners for the Done button
        Button done = (Button) findViewById(R.id.button_done);
        Typeface etPluginFnt = Typeface.createFromAsset(getAssets(), "thesansextrabolditalic.ttf");
        done.setTypeface(etPluginFnt);
        InstrumentationCallbacks.setOnClickListenerCalled(done, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Return the selected parameters to the parent
                Intent intent = new Intent();
                // The ordinal is sent, so FundType.values()[n] on the receiving side recovers the
                // constant.
                intent.putExtra("selectedType", selectedFundType.ordinal());
                setResult(Activity.RESULT_OK, intent);

                // Finish the dialog
                finish();
            }
        });
    }
}

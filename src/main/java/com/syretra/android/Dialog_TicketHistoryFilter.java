/*
 * Shows a filter screen with two segmented radio groups, one for ticket system and one for ticket
 * status, restores both choices from the launching intent, and returns both when Done is tapped.
 * Each choice travels as an enum ordinal in both directions: "selectedTicketType" carries the
 * system and "selectedTicketStatus" the status. One onCheckedChanged listener serves both groups
 * and tells them apart by comparing the group with the views looked up by id. The two selected
 * fields are the shared state: they are set at creation, updated by the listener and read by the
 * Done handler.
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
 * The Ticket History Filter dialog.
 *
 */
public class Dialog_TicketHistoryFilter extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private TicketHistoryActivity.TicketSystem selectedTicketSystem;
    private TicketHistoryActivity.TicketStatus selectedTicketStatus;

    @Override
    public void Update() {
    }

    @Override
    protected String getNavBarTitle() {
        return null;
    }

    /**
     * Both selected fields must be set before this runs, since switching on a null enum throws. A
     * constant without a case here leaves its group's checked state untouched.
     */
    protected void setInfoFromDataOnDisplay() {
        SegmentedRadioGroup segmentTicketSystem = (SegmentedRadioGroup) findViewById(R.id.segment_ticketsystem);
        SegmentedRadioGroup segmentTicketStatus = (SegmentedRadioGroup) findViewById(R.id.segment_ticketstatus);

        switch (selectedTicketSystem) {
            case LOTTO:
                segmentTicketSystem.check(R.id.button_ticketsystem_lotto);
                break;
            case ALL:
                segmentTicketSystem.check(R.id.button_ticketsystem_all);
                break;
        }

        switch (selectedTicketStatus) {
            case CLOSED:
                segmentTicketStatus.check(R.id.button_ticketstatus_closed);
                break;
            case WON:
                segmentTicketStatus.check(R.id.button_ticketstatus_won);
                break;
            case OPEN:
                segmentTicketStatus.check(R.id.button_ticketstatus_open);
                break;
            case ALL:
                segmentTicketStatus.check(R.id.button_ticketstatus_all);
                break;
        }
    }

    @Override
    protected ActivityCategory getActivityCategory() {
        return ActivityCategory.NONE;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Get the radiogroups and determine which has changed
        SegmentedRadioGroup segmentTicketSystem = (SegmentedRadioGroup) findViewById(R.id.segment_ticketsystem);
        SegmentedRadioGroup segmentTicketStatus = (SegmentedRadioGroup) findViewById(R.id.segment_ticketstatus);

        // Reference comparison works because findViewById returns the same view objects the
        // listener was registered on. A group that matches neither changes nothing.
        if (group == segmentTicketSystem) {
            // Find out which type was selected
            if (checkedId == R.id.button_ticketsystem_lotto) {
                selectedTicketSystem = TicketHistoryActivity.TicketSystem.LOTTO;
            } else if (checkedId == R.id.button_ticketsystem_all) {
                selectedTicketSystem = TicketHistoryActivity.TicketSystem.ALL;
            }
        } else if (group == segmentTicketStatus) {
            // Find out which status was selected
            if (checkedId == R.id.button_ticketstatus_closed) {
                selectedTicketStatus = TicketHistoryActivity.TicketStatus.CLOSED;
            } else if (checkedId == R.id.button_ticketstatus_won) {
                selectedTicketStatus = TicketHistoryActivity.TicketStatus.WON;
            } else if (checkedId == R.id.button_ticketstatus_open) {
                selectedTicketStatus = TicketHistoryActivity.TicketStatus.OPEN;
            } else if (checkedId == R.id.button_ticketstatus_all) {
                selectedTicketStatus = TicketHistoryActivity.TicketStatus.ALL;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_ticket_history_filter);

        // Attempt to restore extras
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Each key defaults to 0, the first constant of its enum, when it is absent. A stored
            // value outside the enum's ordinal range throws ArrayIndexOutOfBoundsException.
            int selectedTicketSystemInt = extras.getInt("selectedTicketType", 0);
            selectedTicketSystem = TicketHistoryActivity.TicketSystem.values()[selectedTicketSystemInt];
            int selectedTicketStatusInt = extras.getInt("selectedTicketStatus", 0);
            selectedTicketStatus = TicketHistoryActivity.TicketStatus.values()[selectedTicketStatusInt];
        }

        // Set info from data
        setInfoFromDataOnDisplay();

        // Add the onCheckedChangeListeners to the segments as required for the Ticket System and Ticket Status
        SegmentedRadioGroup segmentTicketSystem = (SegmentedRadioGroup) findViewById(R.id.segment_ticketsystem);
        // Listeners are registered after the restored buttons are checked, so the initial check
        // calls do not reach onCheckedChanged.
        segmentTicketSystem.setOnCheckedChangeListener(this);
        SegmentedRadioGroup segmentTicketStatus = (SegmentedRadioGroup) findViewById(R.id.segment_ticketstatus);
        segmentTicketStatus.setOnCheckedChangeListener(this);

        // Assign the listeners for the Done button
        Button done = (Button) findViewById(R.id.button_done);
        Typeface etPluginFnt = Typeface.createFromAsset(getAssets(), "thesansextrabolditalic.ttf");
        done.setTypeface(etPluginFnt);
        // Done reads whatever the two fields hold when it is tapped, so the result reflects the
        // last button checked in each group.
        InstrumentationCallbacks.setOnClickListenerCalled(done, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Return the selected parameters to the parent
                Intent intent = new Intent();
                // The extra keys match the ones read in onCreate, so the result extras can be
                // passed in to reopen the dialog with the same choices.
                intent.putExtra("selectedTicketType", selectedTicketSystem.ordinal());
                intent.putExtra("selectedTicketStatus", selectedTicketStatus.ordinal());
                setResult(Activity.RESULT_OK, intent);

                // Finish the dialog
                finish();
            }
        });
    }

}

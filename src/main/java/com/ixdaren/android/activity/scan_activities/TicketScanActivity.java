package com.ixdaren.android.activity.scan_activities;

import android.os.Bundle;

/**
 * Scan screen that opens the scan fragment hub in TICKET mode.
 */
public class TicketScanActivity extends ScanActivity {

    //region Lifecycle
    @Override
    public void onCreate(final Bundle savedInstanceState) {

        //********
        //  MUST Set ScanTypeEnum BEFORE super is called (or instance could be stale)
        //********
        scanTypeEnum = ScanTypeEnum.TICKET;

        super.onCreate(savedInstanceState);
    }
    //endregion




}

package com.ixdaren.android.activity.scan_activities;

import android.os.Bundle;

/**
 * Capture screen that ScanService launches for barcode scans. It opens the scan fragment hub in
 * MEMBERSHIP mode.
 */
public class MembershipScanActivity extends ScanActivity {

    //region Lifecycle
    @Override
    public void onCreate(final Bundle savedInstanceState) {

        //********
        //  MUST Set ScanTypeEnum BEFORE super is called (or instance could be stale)
        //********
        scanTypeEnum = ScanTypeEnum.MEMBERSHIP;

        super.onCreate(savedInstanceState);
    }
    //endregion




}

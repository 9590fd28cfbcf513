/*
 * Starts number capture from a host fragment and reports the outcome through ScanServiceListener.
 * execute() launches either a ZXing 1D barcode scan or NumberInputActivity, depending on the
 * EntryType. The host must forward its onActivityResult to this instance, and
 * isScanServiceRequestCode tells it which results belong here. For SCAN_MANUAL, the scan result is
 * kept in scannedNumber and then number input is launched, so the same instance must receive both
 * results in that order before onScanManualSuccess fires.
 */
package com.ixdaren.android.activity.scan_activities;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.ixdaren.android.utility.JavaUtil;
import com.syretra.android.common.AppConstants;

public class ScanService {

    //region Variables
    private final EntryType entryType;
    /**
     * Supplies the fragment that launches the screens and receives each success callback.
     */
    private final ScanServiceListener scanServiceListener;
    /**
     * Null until a scan result arrives. It persists across the follow-up number input result for
     * SCAN_MANUAL.
     */
    private String scannedNumber = null;
    //endregion




    //region Instantiation Methods
    public ScanService(final EntryType entryType, final ScanServiceListener scanServiceListener) {
        this.entryType = entryType;
        this.scanServiceListener = scanServiceListener;
    }
    //endregion




    //region Execute ScanService

    public void execute() {

        final Fragment parentFragment = scanServiceListener.getFragment();
        if (parentFragment != null && parentFragment.isAdded()) {

            // A null entryType would throw NullPointerException here, since Java switches on enums
            // dereference the value.
            switch(entryType) {

                case SCAN:
                case SCAN_MANUAL: {

                    // Binding the integrator to the support fragment routes the scan result to
                    // that fragment's onActivityResult, not the activity's.
                    final IntentIntegrator scanIntegrator =  IntentIntegrator.forSupportFragment(parentFragment);
                    scanIntegrator.setCaptureActivity(MembershipScanActivity.class);
                    // Only one-dimensional barcode formats are accepted, and the prompt text is
                    // blank.
                    scanIntegrator.setDesiredBarcodeFormats(IntentIntegrator.ONE_D_CODE_TYPES);
                    scanIntegrator.setPrompt("");
                    scanIntegrator.initiateScan();


                    break;
                }

                case MANUAL: {
                    NumberInputActivity.startActivityForResultFor(parentFragment);
                    break;
                }
            }
        }
    }
    //endregion




    //region Parse Scan Result Data
    public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {

        // A cancelled screen or a missing result intent returns false, and no callback is made.
        if (resultCode == Activity.RESULT_OK && intent != null) {

            // ZXing SDK intent result
            if (requestCode == IntentIntegrator.REQUEST_CODE) {
                final IntentResult _scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
                scannedNumber = _scanResult.getContents();
                // SCAN reports only contents accepted by JavaUtil.isValidStr. SCAN_MANUAL stores
                // the scan but returns false here, because success is reported later, once the
                // manual number arrives.
                if (entryType == EntryType.SCAN && JavaUtil.isValidStr(scannedNumber)) {
                    scanServiceListener.onScanSuccess(scannedNumber);
                    return true;
                }
                else if (entryType == EntryType.SCAN_MANUAL) {
                    /* Ask for the manual number after the scan */
                    NumberInputActivity.startActivityForResultFor(scanServiceListener.getFragment());
                }
            }

            // Manual number input intent result
            if (requestCode == AppConstants.RequestCode.NUMBER_INPUT_REQUEST_CODE) {
                // Results with this request code come from NumberInputActivity. The extra is null if
                // it was not set.
                final String manualNumber = intent.getStringExtra("SCAN_RESULT");
                // SCAN_MANUAL needs the scan stored from the earlier result. If scannedNumber is
                // still null, the manual input is dropped and false is returned.
                if (entryType == EntryType.SCAN_MANUAL && JavaUtil.isValidStr(scannedNumber)) {
                    scanServiceListener.onScanManualSuccess(scannedNumber, manualNumber);
                    return true;
                }
                else if (entryType == EntryType.MANUAL) {
                    // For MANUAL, the number is passed on without a validity check, so it may be
                    // null.
                    scanServiceListener.onManualSuccess(manualNumber);
                    return true;
                }
            }
        }

        return false;
    }

    //endregion




    //region Convenience Methods
    public boolean isScanServiceRequestCode(final int requestCode) {
        // Lets the host route only the two request codes this service launches with;
        // onActivityResult accepts or rejects the data itself.
        if (requestCode == IntentIntegrator.REQUEST_CODE || requestCode == AppConstants.RequestCode.NUMBER_INPUT_REQUEST_CODE) {
            return true;
        }
        return false;
    }
    //endregion



    //region Listeners
    public interface ScanServiceListener {

        //Fragment used to launch the scan and number input screens
        Fragment getFragment();

        /**
         * Called only for SCAN, with contents that passed JavaUtil.isValidStr.
         */
        void onScanSuccess(final String scanResult);

        /**
         * Called for SCAN_MANUAL with the stored scan and the typed number, which may be null.
         */
        void onScanManualSuccess(final String scanResult, final String manualResult);

        /**
         * Called for MANUAL with the typed number, which may be null.
         */
        void onManualSuccess(final String manualResult);

    }
    //endregion




    //region Enum
    public enum EntryType {

        SCAN_MANUAL("Scan_Manual"),
        SCAN("Scan"),
        MANUAL("Manual");

        public final String description;

        EntryType(final String description) {
            this.description = description;
        }

        /**
         * Matching uses the enum constant name via toString, not description. So "SCAN_MANUAL"
         * returns SCAN_MANUAL, while "Scan_Manual" or any unknown string returns null.
         */
        public static EntryType getEntryType(final String entryString) {
            for(EntryType entryType : EntryType.values()){
                if(entryType.toString().equals(entryString)){
                    return entryType;
                }
            }
            return null;
        }
    }
    //endregion
}

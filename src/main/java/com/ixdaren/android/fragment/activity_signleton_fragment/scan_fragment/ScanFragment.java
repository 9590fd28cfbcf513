/*
 * Runs a barcode scanning screen inside a fragment. The scan type comes from the arguments in
 * onAttach. onViewCreated binds a CaptureManager to the inflated DecoratedBarcodeView and starts
 * decoding, and the pause, destroy and save-state callbacks are forwarded to that manager. The
 * help text under the scan area is placed using the display size and chosen by scan type. Torch on
 * and off items appear in the options menu only on devices with a flash.
 */
package com.ixdaren.android.fragment.activity_signleton_fragment.scan_fragment;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.ixdaren.android.activity.scan_activities.ScanActivity;
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.utility.LogUtil;
import com.ixdaren.android.utility.LottoHelper;
import com.syretra.android.BaseActivity;
import com.syretra.android.R;

import java.util.Objects;

/**
 * Should use {@link ScanFragment#newInstance} to create instances of this fragment.
 */
public class ScanFragment extends IxdarenFragment {

    /**
     * Side inset in dp, applied to both the left and right of the help text and subtracted twice
     * from the screen width when placing it.
     */
    private static final int HELP_TEXT_SIDE_MARGIN_DP = 30;

    private TextView helpText;
    private TextView infoText;
    private DecoratedBarcodeView barcodeScannerView;
    private CaptureManager capture;

    private Menu menu;
    private ScanActivity.ScanTypeEnum scanTypeEnum;

    /**
     * Only the scan type's integer code is stored, under the key shared with ScanFragmentHub, and
     * onAttach turns it back into the enum.
     */
    public static ScanFragment newInstance(ScanActivity.ScanTypeEnum scanTypeEnum) {
        ScanFragment fragment = new ScanFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ScanFragmentHub.KEY_SCAN_TYPE, scanTypeEnum.getCode());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without arguments scanTypeEnum stays null, and setHelpText then falls through to the
        // membership text.
        Bundle bundle = getArguments();
        if (bundle != null)
            scanTypeEnum = ScanActivity.ScanTypeEnum.fromCode(bundle
                    .getInt(ScanFragmentHub.KEY_SCAN_TYPE));
    }

    @Override
    public String getClassNameTag() {
        return getClass().getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.capture_appcompat, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        barcodeScannerView = view.findViewById(com.ixdaren.library.R.id.zxing_barcode_scanner);
        helpText = view.findViewById(R.id.scanning_help_message);
        infoText = view.findViewById(R.id.scanning_info_message);

        // Runs after the lookups above because it positions helpText and reads a child of
        // barcodeScannerView.
        setMarginsForHelpMessage();

        // requireNonNull throws if the fragment has no host activity. The manager takes its
        // settings from the activity's intent plus any saved state before decode starts scanning.
        capture = new CaptureManager(Objects.requireNonNull(getActivity()), barcodeScannerView);
        capture.initializeFromIntent(getActivity().getIntent(), savedInstanceState);
        capture.decode();

        setHelpText();

        updateTitleBarStyle();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // On a device without a flash nothing is inflated and the menu field stays null, so the
        // torch items never reach onOptionsItemSelected.
        if (AndroidHelper.hasFlash(getActivity())) {
            inflater.inflate(R.menu.scan_menuitem, menu);
            this.menu = menu;
            super.onCreateOptionsMenu(menu, inflater);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each torch item hides itself and shows the other, so only the action that changes the
        // current torch state is visible.
        if (item.getItemId() == R.id.action_flash_on) {
            if (barcodeScannerView != null) {
                barcodeScannerView.setTorchOn();
                menu.findItem(R.id.action_flash_on).setVisible(false);
                menu.findItem(R.id.action_flash_off).setVisible(true);
            }
        } else if (item.getItemId() == R.id.action_flash_off) {
            if (barcodeScannerView != null) {
                barcodeScannerView.setTorchOff();
                menu.findItem(R.id.action_flash_on).setVisible(true);
                menu.findItem(R.id.action_flash_off).setVisible(false);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        capture.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (capture != null)
            capture.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (capture != null)
            capture.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (capture != null)
            capture.onSaveInstanceState(outState);
    }

    /**
     * Places the help text below a square that is centred vertically and whose side is the screen
     * width minus both side margins. For a 1080 x 1920 display where dpToPx(60) gives 180 and
     * dpToPx(10) gives 30, widthPx is 900 and the top margin is (1920 - 900) / 2 + 900 + 30 =
     * 1440. Any exception while reading the display is logged, and the help text keeps its
     * existing layout.
     */
    private void setMarginsForHelpMessage() {

        if (helpText == null)
            return;

        barcodeScannerView.getChildAt(1).setPadding(100, 10, 10, 10);
        try {
            Display display = Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            int height = size.y;

            int widthPx = width - AndroidHelper.dpToPx(HELP_TEXT_SIDE_MARGIN_DP * 2);

            int quietZoneTopPx = (height - widthPx) / 2 + widthPx + AndroidHelper.dpToPx(10);
            int sideMarginPx = AndroidHelper.dpToPx(HELP_TEXT_SIDE_MARGIN_DP);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(sideMarginPx, quietZoneTopPx, sideMarginPx, 0);
            helpText.setLayoutParams(lp);
        } catch (Exception e) {
            LogUtil.logHandledException(e);
        }
    }

    private void setHelpText() {
        // Only TICKET picks the ticket text; every other type, and a null type, gets the
        // membership text.
        int helpTextResId = (scanTypeEnum == ScanActivity.ScanTypeEnum.TICKET) ? R.string.scan_ticket_help_text : R.string.scan_membership_help_text;
        helpText.setText(getResources().getText(helpTextResId));
    }

    private void updateTitleBarStyle() {

        BaseActivity baseActivity = (BaseActivity) getActivity();

        if (baseActivity == null) {
            return;
        }

        ActionBar actionBar = baseActivity.getSupportActionBar();

        if (actionBar != null) {
            LottoHelper.customBackButton(baseActivity,
                    actionBar,
                    R.color.WHITE);

            LottoHelper.updateTitleAndImage(baseActivity,
                    "",
                    R.color.WHITE);

            // The options menu, and with it the torch items, is enabled only when the activity has
            // a support action bar.
            setHasOptionsMenu(true);
        }
    }

}

/*
 * Hosts the scanner as a child of a hub fragment. The scan type is stored in the arguments and
 * read back in onAttach. It is passed on to a new ScanFragment when the base hub calls
 * goToNextScreen.
 */
package com.ixdaren.android.fragment.activity_signleton_fragment.scan_fragment;

import android.content.Context;
import android.os.Bundle;

import com.ixdaren.android.activity.scan_activities.ScanActivity;
import com.ixdaren.android.animation.FragmentAnimationUtil;
import com.ixdaren.android.fragment.hub_fragments.BaseHubFragment;
import com.ixdaren.android.utility.ShowFragmentUtil;
import com.syretra.android.R;

/**
 * Should use {@link ScanFragmentHub#newInstance} to create instances of this fragment.
 */
public class ScanFragmentHub extends BaseHubFragment {

    /**
     * Argument key for the scan type code, written by both this class and ScanFragment.
     */
    public static final String KEY_SCAN_TYPE = "KEY_SCAN_TYPE";

    private ScanActivity.ScanTypeEnum scanTypeEnum;

    public static ScanFragmentHub newInstance(ScanActivity.ScanTypeEnum scanType) {
        ScanFragmentHub fragment = new ScanFragmentHub();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_SCAN_TYPE, scanType.getCode());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null)
            scanTypeEnum = ScanActivity.ScanTypeEnum.fromCode(bundle.getInt(KEY_SCAN_TYPE));
    }

    @Override
    protected void goToNextScreen() {
        // The scanner goes into this hub's own child fragment manager rather than the activity's,
        // placed in containerContent with no animation.
        ShowFragmentUtil.showFragment(ScanFragment.newInstance(scanTypeEnum),
                getChildFragmentManager(),
                R.id.containerContent,
                FragmentAnimationUtil.AnimationMode.NONE,
                false);
    }

    @Override
    public String getClassNameTag() {
        return ScanFragmentHub.class.getSimpleName();
    }
}

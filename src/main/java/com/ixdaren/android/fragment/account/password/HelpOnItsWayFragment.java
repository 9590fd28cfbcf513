/*
 * Full-screen confirmation screen that the user cannot leave with back. onCreate turns off back
 * navigation through a shared helper, and onBackPressed returns true to consume the press.
 * newInstance stores the user name under the "userName" argument, and obtainUserName reads it
 * back.
 */
package com.ixdaren.android.fragment.account.password;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdaren.android.fragment.AbstractFullScreenFragment;
import com.ixdaren.android.utility.AndroidExtKt;
import com.syretra.android.R;

public class HelpOnItsWayFragment extends AbstractFullScreenFragment {
    public static final String TAG = "HelpOnItsWayFragment";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AndroidExtKt.disableBackNavigation(HelpOnItsWayFragment.this);
    }

    public static HelpOnItsWayFragment newInstance(String userName) {
        HelpOnItsWayFragment fragment = new HelpOnItsWayFragment();

        Bundle bundle = new Bundle();
        bundle.putString("userName", userName);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_help_on_its_way,container, false);
    }

    /**
     * Returns null when the fragment has no arguments, for example when it was built without
     * newInstance.
     */
    public String obtainUserName() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return null;
        }

        return bundle.getString("userName");
    }

    @Override
    public String getClassNameTag() {
        return TAG;
    }

    /**
     * Returning true marks the back press as handled, so nothing else acts on it.
     */
    @Override
    public boolean onBackPressed() {
        return true;
    }
}

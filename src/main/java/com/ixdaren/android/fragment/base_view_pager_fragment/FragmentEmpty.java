/*
 * Placeholder page with an empty layout and no options menu; MainNavigationAdapter uses it for the
 * odd positions between hubs and when a hub cannot be instantiated.
 */
package com.ixdaren.android.fragment.base_view_pager_fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.syretra.android.R;

public class FragmentEmpty extends Fragment {

    public static final String TAG = FragmentEmpty.class.getSimpleName();
    public static String HUB_FRAGMENT = "Hub fragment";


    public static FragmentEmpty newInstance(String sourceHub){
        Bundle arguments= new Bundle();
        // The hub name is stored under HUB_FRAGMENT and read back in onAttach.
        arguments.putString(HUB_FRAGMENT, sourceHub);

        FragmentEmpty emptyFrag = new FragmentEmpty();
        emptyFrag.setArguments(arguments);
        return emptyFrag;
    }


    private String sourceHub;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        // Reset on each attach; it stays null when the no-argument constructor is used, as in
        // MainNavigationAdapter.
        sourceHub = null;
        if (arguments!=null){
            sourceHub = arguments.getString(HUB_FRAGMENT);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mtp_fragment_empty, container, false);
    }

    /**
     * Nothing to set up, as the layout is empty.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

    }
}

/*
 * A pager page that offers either a link action or an add action for membership cards. Sign-on
 * state, read once in onCreateView, picks the layout and is kept in isLink. onViewCreated uses the
 * same flag to choose which button to wire, so the layout and the wired button always match. A
 * click forwards to whichever listener setListener stored.
 */
package com.ixdaren.android.view.membership.slider;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.android.application.Syretra;
import com.syretra.android.R;

public class AddCardPanelFragment extends Fragment {


    private boolean isLink;
    private IAddClick addListener;
    private ILinkClick linkListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read only when the view is created, so a later sign-on change shows up only when the
        // view is created again.
        isLink = Syretra.getIsSignedOn();
        if (isLink) {
            return inflater.inflate(R.layout.member_card_link_view, null);
        }
        return inflater.inflate(R.layout.member_card_add_view, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        wireUpButton(view);
    }

    /**
     * Each layout holds only its own button id, which is why the same isLink flag that picked the
     * layout must pick the button here.
     */
    private void wireUpButton(View view) {
        if (isLink) {
            wireUpLinkButton(view);
        } else {
            wireUpAddButton(view);
        }
    }


    private void wireUpAddButton(View view) {
        Button addBtn = view.findViewById(R.id.addMembershipCardButton);
        InstrumentationCallbacks.setOnClickListenerCalled(addBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the listener stored by setListener; the adapter calls setListener only
                // when both of its listeners are non-null.
                addListener.onClickAdd();
            }
        });
    }


    private void wireUpLinkButton(View view) {
        Button linkBtn = view.findViewById(R.id.linkMembershipCardButton);
        InstrumentationCallbacks.setOnClickListenerCalled(linkBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linkListener.onClickLink();
            }
        });
    }

    /**
     * The adapter calls this right after constructing the fragment, before any view exists, so the
     * listeners are in place before a button can be wired.
     */
    public void setListener(IAddClick addListener, ILinkClick linkListener) {
        this.addListener = addListener;
        this.linkListener = linkListener;
    }
}

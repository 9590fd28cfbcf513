/*
 * Dialogue that lists jurisdictions and reports a chosen one to its select listeners, with the
 * list logic in a presenter created by the constructor. onCreate inflates the layout and prepares
 * the RecyclerView. Attaching to the window calls presenter.onResume. The presenter drives the
 * view through the View callbacks: displayJurisdictions, showPrompt, dismiss and
 * notifyOnSelectNewJurisdiction.
 */
package com.ixdaren.android.widgets.jurisdiction_indicator;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdaren.android.utility.I18nHelper;
import com.ixdaren.api.model.JurisdictionId;
import com.ixdaren.base_activity_refactor.ErrorAndAlertDialogs;
import com.syretra.android.BaseActivity;
import com.syretra.android.R;

import java.util.ArrayList;
import java.util.List;

public class JurisdictionSelectionDialogue extends RoundCornerDialogue implements IJurisdictionSelectionMvp.View, JurisdictionListAdapter.OnItemClicked {

    public interface OnSelectListener {
        void onSelectJurisdiction(JurisdictionId jurisdiction);
    }

    Context mContext;
    private final IJurisdictionSelectionMvp.Presenter.ForView presenter;

    RecyclerView jurisdictionListRecyclerView;
    private List<OnSelectListener> onSelectListeners;

    View header;

    /**
     * The initial jurisdiction goes to the presenter before any UI exists; the views are only
     * created later, in onCreate.
     */
    JurisdictionSelectionDialogue(Context context, JurisdictionId selectedJurisdiction) {
        super(context);
        this.mContext = context;
        this.presenter = new JurisdictionSelectionPresenter(this);
        this.presenter.setSelectedJurisdiction(selectedJurisdiction);
    }

    /**
     * The listener list is created lazily, and duplicates are kept, so each copy is called.
     */
    void addOnSelectListener(OnSelectListener listener) {
        if (null == this.onSelectListeners) {
            this.onSelectListeners = new ArrayList<>();
        }
        this.onSelectListeners.add(listener);
    }

    @Override
    public void displayJurisdictions(List<JurisdictionData> jurisdictionList, JurisdictionId selectedItem) {
        // Each call builds a fresh adapter with this dialogue as its click handler, so onCreate
        // must already have set up the RecyclerView.
        JurisdictionListAdapter mAdapter = new JurisdictionListAdapter(jurisdictionList, this);
        jurisdictionListRecyclerView.setAdapter(mAdapter);
        TextView titleText = findViewById(R.id.jurisdiction_selection_title);
        // The title and subtitle templates are both filled with the selected jurisdiction's
        // abbreviation.
        titleText.setText(I18nHelper.formatStr(this.mContext.getString(R.string.jurisdiction_selection_title), selectedItem.abbr));
        TextView subtitleText = findViewById(R.id.jurisdiction_selection_subtitle);
        subtitleText.setText(I18nHelper.formatStr(this.mContext.getString(R.string.jurisdiction_selection_subtitle), selectedItem.abbr));
    }

    @Override
    public void notifyOnSelectNewJurisdiction(JurisdictionId jurisdiction) {
        if (null == this.onSelectListeners) {
            return;
        }
        for (OnSelectListener listener: this.onSelectListeners) {
            listener.onSelectJurisdiction(jurisdiction);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onResume is driven by window attachment, which follows onCreate when the dialogue is
        // first shown.
        this.presenter.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.jurisdiction_selction_widget);

        header = findViewById(R.id.jurisdiction_selection_header);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this.mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        jurisdictionListRecyclerView = findViewById(R.id.jurisdiction_selection_list);
        jurisdictionListRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onItemClick(JurisdictionId jurisdictionId) {
        // Row taps go to the presenter, not straight to the select listeners.
        this.presenter.onSelectJurisdiction(jurisdictionId);
    }

    public void setNeedConfirmationPrompt(boolean needConfirmation) {
        // Only forwarded to the presenter; the indicator sets it from the cart ticket count before
        // calling show.
        this.presenter.setNeedPrompt(needConfirmation);
    }

    @Override
    public void showPrompt(final JurisdictionId jurisdictionId) {
        // The chosen id is captured so that the confirmation is tied to the row that was tapped.
        BaseActivity.AndThen andThen = new BaseActivity.AndThen() {
            @Override
            public void doThis() {
                presenter.onConfirmSelectJurisdiction(jurisdictionId);
            }
        };

        // Asks the question in the dialogue's context with cancel and ok labels; the callback
        // passes the captured id on to onConfirmSelectJurisdiction.
        ErrorAndAlertDialogs.askQuestionAndThen(mContext, R.string.change_jurisdiction_prompt_title,
                R.string.change_jurisdiction_prompt_message, R.string.cancel, R.string.ok, null, andThen);
    }

}

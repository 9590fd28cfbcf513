/*
 * RecyclerView adapter that binds each JurisdictionData to a row showing the abbreviation, two
 * logos and a selection tick. It reports a row tap as that row's jurisdiction to a single click
 * callback.
 */
package com.ixdaren.android.widgets.jurisdiction_indicator;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.api.model.JurisdictionId;
import com.syretra.android.R;

import java.util.List;

public class JurisdictionListAdapter extends RecyclerView.Adapter<JurisdictionListAdapter.ViewHolder>
{
    public interface OnItemClicked
    {
        void onItemClick(JurisdictionId jurisdiction);
    }

    /**
     * Holds the four child views so that binding needs no lookups; the row root must be a
     * LinearLayout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView jurisdictionName;
        ImageView companyLogo1;
        ImageView companyLogo2;
        ImageView selectionTick;
        public ViewHolder(LinearLayout view) {
            super(view);
            jurisdictionName = view.findViewById(R.id.jurisdictionAbbrTextView);
            companyLogo1 = view.findViewById(R.id.company_logo_1);
            companyLogo2 = view.findViewById(R.id.company_logo_2);
            selectionTick = view.findViewById(R.id.jurisdiction_state_tick);
        }
    }

    // Provide a suitable constructor (depends on the kind of dataset)
    private List<JurisdictionData> jurisdictionList;
    /**
     * Must not be null, because each row tap calls it directly.
     */
    private OnItemClicked clickListener;
    /**
     * The list is kept by reference, not copied, and the adapter reflects changes to it only when
     * notified.
     */
    public JurisdictionListAdapter(List<JurisdictionData> jurisdictionList, OnItemClicked clickListener) {
        this.jurisdictionList = jurisdictionList;
        this.clickListener = clickListener;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public JurisdictionListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        LinearLayout v =  (LinearLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.jurisdiction_item, parent, false);
        JurisdictionListAdapter.ViewHolder vh = new JurisdictionListAdapter.ViewHolder(v);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(JurisdictionListAdapter.ViewHolder holder, final int position) {
        holder.jurisdictionName.setText(this.jurisdictionList.get(position).stateAbbr);
        holder.companyLogo1.setImageResource(this.jurisdictionList.get(position).companyLogo);
        // The second logo shows scratchLogo, which is 0 for rows built with the four-argument
        // constructor, leaving that slot empty.
        holder.companyLogo2.setImageResource(this.jurisdictionList.get(position).scratchLogo);
        // INVISIBLE keeps the tick's space, so rows stay aligned whether or not they are selected.
        holder.selectionTick.setVisibility(this.jurisdictionList.get(position).isSelected ? View.VISIBLE : View.INVISIBLE);
        // A new listener replaces the one from the holder's previous binding, and it looks up the
        // item by the position captured at bind time.
        InstrumentationCallbacks.setOnClickListenerCalled(holder.itemView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onItemClick(jurisdictionList.get(position).jurisdiction);
            }
        });
        return;
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // There is no null check, so the list passed in must not be null.
        return this.jurisdictionList.size();
    }
}

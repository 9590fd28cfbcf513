// Stand-in for FlexibleAdapter (eu.davidea, no fitting version served): the view holder of an
// expandable item; a click on its view expands or collapses the item unless
// isViewExpandableOnClick() says no.
package eu.davidea.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

public abstract class ExpandableViewHolder extends FlexibleViewHolder {

    public ExpandableViewHolder(View view, FlexibleAdapter adapter) {
        this(view, adapter, false);
    }

    public ExpandableViewHolder(View view, FlexibleAdapter adapter, boolean stickyHeader) {
        super(view, adapter);
        view.setOnClickListener(v -> {
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && isViewExpandableOnClick()) {
                toggleExpansion(position);
            }
        });
    }

    protected boolean isViewExpandableOnClick() {
        return true;
    }

    protected void toggleExpansion(int position) {
        if (mAdapter.isExpanded(position)) {
            collapseView(position);
        } else {
            expandView(position);
        }
    }

    protected void expandView(int position) {
        mAdapter.expand(position);
    }

    protected void collapseView(int position) {
        mAdapter.collapse(position);
    }
}

// Stand-in for FlexibleAdapter (eu.davidea, no fitting version served): the view holder of a
// FlexibleAdapter item. It knows its adapter and gives the animators the adapter plays when
// the item scrolls into view.
package eu.davidea.viewholders;

import android.animation.Animator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

public abstract class FlexibleViewHolder extends RecyclerView.ViewHolder {

    protected final FlexibleAdapter mAdapter;

    public FlexibleViewHolder(View view, FlexibleAdapter adapter) {
        super(view);
        this.mAdapter = adapter;
    }

    /** Elevation of the item view while the item is activated (dragged). */
    public float getActivationElevation() {
        return 0f;
    }

    /** Adds the animators to play when the item at position scrolls into view; none by default. */
    public void scrollAnimators(List<Animator> animators, int position, boolean isForward) {
    }
}

// Stand-in for FlexibleAdapter (eu.davidea, no fitting version served): a RecyclerView adapter of
// AbstractFlexibleItems. Each item gives its layout (the view type), creates and binds its own
// holder. Expanded IExpandable items show their sub items right below them; sectionable items can
// show their header above them; items are animated as they scroll into view.
package eu.davidea.flexibleadapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IExpandable;
import eu.davidea.flexibleadapter.items.IHeader;
import eu.davidea.flexibleadapter.items.ISectionable;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class FlexibleAdapter<T extends AbstractFlexibleItem> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final long SCROLL_ANIMATION_MS = 300;

    /** The items given to the adapter; the list shown is built from them. */
    private List<T> items = new ArrayList<>();
    /** What the RecyclerView shows: items, their headers and the sub items of expanded ones. */
    private final List<T> shown = new ArrayList<>();
    private final Set<Object> expanded = Collections.newSetFromMap(new IdentityHashMap<>());

    private RecyclerView recyclerView;
    private boolean expandOnUpdate;
    private boolean autoCollapseOnExpand;
    private boolean autoScrollOnExpand;
    private int animateToLimit = Integer.MAX_VALUE;
    private boolean notifyChangeOfUnfilteredItems = true;
    private boolean notifyMoveOfFilteredItems;
    private boolean displayHeaders;
    private boolean animationOnReverseScrolling;
    private int lastAnimatedPosition = -1;

    public FlexibleAdapter(List<T> items) {
        this(items, null, false);
    }

    /** listeners: the adapter calls back no listener of its own, so they are not kept. */
    public FlexibleAdapter(List<T> items, Object listeners) {
        this(items, listeners, false);
    }

    public FlexibleAdapter(List<T> items, Object listeners, boolean stableIds) {
        setHasStableIds(stableIds);
        if (items != null) {
            this.items = new ArrayList<>(items);
        }
        rebuild();
    }

    public void updateDataSet(List<T> items) {
        setItems(items, false);
    }

    /** animate: notify the single moves, inserts and removals instead of a whole refresh. */
    public void updateDataSet(List<T> items, boolean animate) {
        setItems(items, animate);
    }

    private void setItems(List<T> newItems, boolean animate) {
        final List<T> before = new ArrayList<>(shown);
        items = newItems == null ? new ArrayList<>() : new ArrayList<>(newItems);
        expanded.clear();
        if (expandOnUpdate) {
            expandAll(items);
        }
        rebuild();
        lastAnimatedPosition = -1;
        if (animate && Math.max(before.size(), shown.size()) <= animateToLimit) {
            DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return before.size();
                }

                @Override
                public int getNewListSize() {
                    return shown.size();
                }

                @Override
                public boolean areItemsTheSame(int oldPosition, int newPosition) {
                    return before.get(oldPosition).equals(shown.get(newPosition));
                }

                @Override
                public boolean areContentsTheSame(int oldPosition, int newPosition) {
                    return !notifyChangeOfUnfilteredItems;
                }
            }, notifyMoveOfFilteredItems).dispatchUpdatesTo(this);
        } else {
            notifyDataSetChanged();
        }
    }

    /** Expands the expandable items now held, and those of every later data set. */
    public FlexibleAdapter<T> expandItemsAtStartUp() {
        expandOnUpdate = true;
        expandAll(items);
        rebuild();
        notifyDataSetChanged();
        return this;
    }

    public FlexibleAdapter<T> setAutoCollapseOnExpand(boolean autoCollapse) {
        this.autoCollapseOnExpand = autoCollapse;
        return this;
    }

    public FlexibleAdapter<T> setAutoScrollOnExpand(boolean autoScroll) {
        this.autoScrollOnExpand = autoScroll;
        return this;
    }

    /** Data sets with more shown items than this are refreshed whole, not notified item by item. */
    public FlexibleAdapter<T> setAnimateToLimit(int limit) {
        this.animateToLimit = limit;
        return this;
    }

    /** Items kept over a data set update are rebound when this is true. */
    public FlexibleAdapter<T> setNotifyChangeOfUnfilteredItems(boolean notify) {
        this.notifyChangeOfUnfilteredItems = notify;
        return this;
    }

    /** Items that change place over a data set update are notified as moves when this is true. */
    public FlexibleAdapter<T> setNotifyMoveOfFilteredItems(boolean notify) {
        this.notifyMoveOfFilteredItems = notify;
        return this;
    }

    /** This adapter draws no header over the list: headers scroll with their section. */
    public FlexibleAdapter<T> setStickyHeaders(boolean sticky) {
        return this;
    }

    /** Shows the header of each sectionable item above the first item of its section. */
    public FlexibleAdapter<T> setDisplayHeadersAtStartUp(boolean display) {
        this.displayHeaders = display;
        rebuild();
        notifyDataSetChanged();
        return this;
    }

    /** Also plays the scroll animators of items coming into view while scrolling back. */
    public FlexibleAdapter<T> setAnimationOnReverseScrolling(boolean reverse) {
        this.animationOnReverseScrolling = reverse;
        return this;
    }

    public T getItem(int position) {
        return position >= 0 && position < shown.size() ? shown.get(position) : null;
    }

    public boolean isExpanded(int position) {
        T item = getItem(position);
        return item != null && expanded.contains(item);
    }

    public void expand(int position) {
        T item = getItem(position);
        if (!(item instanceof IExpandable) || expanded.contains(item)) {
            return;
        }
        if (autoCollapseOnExpand && !expanded.isEmpty()) {
            expanded.clear();
            rebuild();
            notifyDataSetChanged();
            position = shown.indexOf(item);
        }
        int before = shown.size();
        expanded.add(item);
        rebuild();
        int added = shown.size() - before;
        notifyItemRangeInserted(position + 1, added);
        if (autoScrollOnExpand && recyclerView != null && added > 0) {
            recyclerView.smoothScrollToPosition(position + added);
        }
    }

    public void collapse(int position) {
        T item = getItem(position);
        if (item == null || !expanded.remove(item)) {
            return;
        }
        int before = shown.size();
        rebuild();
        notifyItemRangeRemoved(position + 1, before - shown.size());
    }

    private void expandAll(List<?> list) {
        for (Object item : list) {
            if (item instanceof IExpandable) {
                expanded.add(item);
                expandAll(((IExpandable<?, ?>) item).getSubItems());
            }
        }
    }

    private void rebuild() {
        shown.clear();
        add(items);
    }

    @SuppressWarnings("unchecked")
    private void add(List<?> list) {
        for (Object item : list) {
            if (displayHeaders && item instanceof ISectionable) {
                IHeader header = ((ISectionable<?, ?>) item).getHeader();
                if (header != null && !shown.contains(header) && !items.contains(header)) {
                    shown.add((T) header);
                }
            }
            shown.add((T) item);
            if (item instanceof IExpandable && expanded.contains(item)) {
                add(((IExpandable<?, ?>) item).getSubItems());
            }
        }
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @Override
    public int getItemViewType(int position) {
        return shown.get(position).getLayoutRes();
    }

    @Override
    public long getItemId(int position) {
        return shown.get(position).hashCode();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        for (T item : shown) {
            if (item.getLayoutRes() == viewType) {
                return item.createViewHolder(this, LayoutInflater.from(parent.getContext()), parent);
            }
        }
        throw new IllegalStateException("No item has the layout " + viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        shown.get(position).bindViewHolder(this, holder, position, payloads);
        if (payloads.isEmpty() && holder instanceof FlexibleViewHolder) {
            animate((FlexibleViewHolder) holder, position);
        }
    }

    private void animate(FlexibleViewHolder holder, int position) {
        boolean forward = position > lastAnimatedPosition;
        lastAnimatedPosition = position;
        if (recyclerView == null || (!forward && !animationOnReverseScrolling)) {
            return;
        }
        List<Animator> animators = new ArrayList<>();
        holder.scrollAnimators(animators, position, forward);
        if (!animators.isEmpty()) {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(animators);
            set.setDuration(SCROLL_ANIMATION_MS);
            set.start();
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = null;
    }
}

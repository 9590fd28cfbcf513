// Stand-in for FlexibleAdapter (eu.davidea, no fitting version served): an item holding sub items
// that the adapter shows below it while it is expanded (the adapter keeps the expanded state).
package eu.davidea.flexibleadapter.items;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public interface IExpandable<VH extends RecyclerView.ViewHolder, S> {

    List<S> getSubItems();

    int getExpansionLevel();
}

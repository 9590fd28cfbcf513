// Stand-in for FlexibleAdapter (eu.davidea, no fitting version served): marks an item as the
// header of a section of ISectionable items.
package eu.davidea.flexibleadapter.items;

import androidx.recyclerview.widget.RecyclerView;

public interface IHeader<VH extends RecyclerView.ViewHolder> {
}

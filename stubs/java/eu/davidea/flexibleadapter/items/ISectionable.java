// Stand-in for FlexibleAdapter (eu.davidea, no fitting version served): an item that belongs to
// the section of a header.
package eu.davidea.flexibleadapter.items;

import androidx.recyclerview.widget.RecyclerView;

public interface ISectionable<VH extends RecyclerView.ViewHolder, H extends IHeader> {

    H getHeader();

    void setHeader(H header);
}

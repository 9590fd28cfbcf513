/*
 * Immutable pixel width and height for a grid tile.
 */
package com.ixdaren.android.widgets.products;

public class TileSize {
    public final int widthPx;
    public final int heightPx;

    public TileSize(int w, int h){
        this.widthPx = w;
        this.heightPx = h;
    }
}

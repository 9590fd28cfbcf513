/*
 * A serializable cart identified by its id and holding a list of LocalCartItem. Two carts are
 * equal when their ids match. Cost and surprise-game totals are summed over the non-null items
 * only.
 */
package com.ixdaren.android.data.shopping_cart;

import com.ixdaren.android.utility.JavaUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.LinkedList;
import java.util.List;

public class LocalCart implements Serializable {

    public final String id;
    public List<LocalCartItem> items;
    public boolean isItemAutoDeleted;

    public LocalCart(String id) {
        this.id = id;
        items = new LinkedList<>();
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up in
     * this cart.
     */
    public LocalCart(String id, List<LocalCartItem> items) {
        this.id = id;
        this.items = items;
    }

    /**
     * Only id is compared. A cart with a null id equals no other object except itself.
     */
    @Override
    public boolean equals(Object that) {
        if (this == that) return true;
        if (that == null || that.getClass() != this.getClass()) return false;

        LocalCart temp = (LocalCart) that;
        return this.id != null && this.id.equals(temp.id);
    }

    public boolean isEmpty() {
        return !JavaUtil.isValidList(items);
    }

    /**
     * Adds the prices as BigDecimal built from each double's string form, which avoids binary
     * rounding drift. For example, 0.1 plus 0.2 gives 0.3 here, while plain double addition gives
     * 0.30000000000000004. An empty or null list gives 0.0.
     */
    public double totalCost() {
        BigDecimal totalAmount = BigDecimal.valueOf(0.0);

        if (!isEmpty()) {
            for (LocalCartItem item : this.items) {
                if (item != null) {
                    totalAmount = totalAmount.add(BigDecimal.valueOf(item.price));
                }
            }
        }

        return totalAmount.doubleValue();
    }

    /**
     * Adds each non-null item's getSurpriseGameCount. A cart with no items gives 0.
     */
    public int getTotalSurpriseGames() {
        int surpriseGamesCount = 0;

        if (!isEmpty()) {
            for (LocalCartItem item : this.items) {
                if (item != null) {
                    surpriseGamesCount = surpriseGamesCount + item.getSurpriseGameCount();
                }
            }
        }
        return surpriseGamesCount;
    }
}

/*
 * Keeps an ordered list of advanced-draw choices, each pairing display text with an offset value,
 * and looks up either one from the other; lookups scan in insertion order and the first match
 * wins.
 */
package com.ixdaren.android.lotto_product_attr.lotto_product;

import java.util.ArrayList;
import java.util.List;

public class LuckyAdvancedDrawProductMap
{
    public List<AdvancedDrawItem> advancedDrawItemList = new ArrayList<>();
    /**
     * Appends with no duplicate check, so insertion order is display order.
     */
    public void addItem(String displayString, int offsetValue)
    {
        AdvancedDrawItem advancedDrawItem = new AdvancedDrawItem();
        advancedDrawItem.displayString = displayString;
        advancedDrawItem.offsetValue = offsetValue;
        advancedDrawItemList.add(advancedDrawItem);

    }

    public List<String> getAdcancedDrawDisplayList(){
        List<String> returnList = new ArrayList<>();
        for (AdvancedDrawItem advancedDrawItem: advancedDrawItemList)
        {
            returnList.add(advancedDrawItem.displayString);
        }
        return returnList;

    }
    public int getOffSetValue(String displayString)
    {
        for (AdvancedDrawItem advancedDrawItem: advancedDrawItemList)
            {
                if(advancedDrawItem.displayString != null && advancedDrawItem.displayString.equals(displayString))
                {
                    return advancedDrawItem.offsetValue;
                }
            }
        // -1 means no item has that display text.
        return -1;
    }
    public String getDisplayString(int offsetValue)
    {
        for (AdvancedDrawItem advancedDrawItem: advancedDrawItemList)
        {
            if(advancedDrawItem.displayString != null && advancedDrawItem.offsetValue ==offsetValue)
            {
                return advancedDrawItem.displayString;
            }
        }
        // null when no item that has non-null display text carries this offset.
        return null;
    }
    public String getDisplayStringOnPosition(int position)
    {
        List<String> returnList = getAdcancedDrawDisplayList();
        // Rebuilds the display list on each call; a position outside it throws
        // IndexOutOfBoundsException.
        return returnList.get(position);
    }

}

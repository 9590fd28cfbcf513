/*
 * Builds the item arrays that feed the address dropdown. Each array it returns ends with a hint
 * item carrying HINT_ID. It does this whether there are no matches, a failed lookup or a list of
 * matches.
 */
package com.ixdaren.android.widgets.edittext;

import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.api.model.QASItem;

import java.util.ArrayList;
import java.util.List;

public class AddressSuggestionItemUtil {
    /**
     * Gives the same single-hint array as the one-argument buildArrayFrom.
     */
    public static AddressSuggestionItem[] buildEmptyArray(String hint) {
        return new AddressSuggestionItem[]{new AddressSuggestionItem(AddressSuggestionItem.HINT_ID, hint)};
    }

    public static AddressSuggestionItem[] buildArrayFrom(QASItem[] matched, String hint) {
        AddressSuggestionItem dummyHint = new AddressSuggestionItem(AddressSuggestionItem.HINT_ID, hint);
        return AddressSuggestionItemUtil.buildArrFrom(matched, dummyHint);
    }

    public static AddressSuggestionItem[] buildArrayFrom(String hint) {
        AddressSuggestionItem dummyHint = new AddressSuggestionItem(AddressSuggestionItem.HINT_ID, hint);
        return new AddressSuggestionItem[]{dummyHint};
    }

    /**
     * A null array yields just the hint. Matches whose moniker or address fails isValidStr are
     * dropped, so three matches with an invalid second address give [first, third, hint].
     */
    public static AddressSuggestionItem[] buildArrFrom(QASItem[] matched, AddressSuggestionItem dummyHint) {
        List<AddressSuggestionItem> matchList = new ArrayList<>();
        if (matched != null) {
            for (int i = 0; i < matched.length; i++) {
                QASItem matchItem = matched[i];

                // Skip items whose moniker or address is not a valid string
                boolean hasNullProperty = !JavaUtil.isValidStr(matchItem.itemMoniker)
                        || !JavaUtil.isValidStr(matchItem.itemAddress);
                if (hasNullProperty) {
                    continue;
                }
                AddressSuggestionItem suggestionItem = AddressSuggestionItemUtil.buildFrom(matchItem);
                matchList.add(suggestionItem);
            }
        }
        // The hint is always added last, after every kept match.
        matchList.add(dummyHint);
        AddressSuggestionItem[] arrayOfItem = new AddressSuggestionItem[matchList.size()];
        matchList.toArray(arrayOfItem);
        return arrayOfItem;
    }

    /**
     * Interface method, simple builder wrapper
     */
    public static AddressSuggestionItem buildFrom(QASItem matchItem) {
        return new AddressSuggestionItem(matchItem.itemMoniker, matchItem.itemAddress);
    }

    public static AddressSuggestionItem buildHintItemFrom(String suggestionHint) {
        return new AddressSuggestionItem(AddressSuggestionItem.HINT_ID, suggestionHint);
    }
}

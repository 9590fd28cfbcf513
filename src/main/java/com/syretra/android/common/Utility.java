/*
 * Static helpers: setting expandable-list indicator bounds for the running API level, finding the
 * entry after a given one in a route list, sizing a ListView to fit all its rows, and parsing
 * numbers to null instead of throwing.
 */
package com.syretra.android.common;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;

public class Utility {

	public static void setExpandableListViewBounds(ExpandableListView expandableListView, int left, int right) {
		// Below API 18 only absolute left and right bounds exist. From API 18 the relative form
		// treats the values as start and end, so they follow layout direction.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
			expandableListView.setIndicatorBounds(left, right);
		}
		else {
			expandableListView.setIndicatorBoundsRelative(left, right);
		}
	}

	public static String NextDestination(ArrayList<String> activities, String current) {
		String out = "";
		// For the route A, B, C and current "B", index 1 becomes 2 and 3 > 2 gives "C". For
		// current "C", 3 > 3 fails and the result is "". A missing entry stops at contains, so the
		// result is "". With duplicates, the first occurrence decides.
		int index = activities.indexOf(current);
		if (activities.contains(current) && activities.size() > ++index)
			out = activities.get(index);

		return out;
	}

    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        // The list's current width is the upper bound for each row. Each row is a fresh view,
        // since convertView is null, and measured with unlimited height.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        int totalHeight = 0;
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            view = listAdapter.getView(i, null, listView);
            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }

        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        // Dividers lie only between rows. For example, three 40-pixel rows with a 2-pixel divider
        // give 120 + 2 × 2 = 124, and an empty adapter gives 0.
        layoutParams.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        listView.setLayoutParams(layoutParams);
        listView.requestLayout();
    }

    public static Integer tryParse(String value)  {
		try {
			// A null, blank, non-numeric or out-of-range string such as "2147483648" throws
			// NumberFormatException and so yields null.
			return new Integer(value);
		} catch (NumberFormatException e) {
			return null;
		}
	}

    public static Long tryParseLong(String value)  {
        try {
            // Same as tryParse but with the long range, so values beyond the long range yield
            // null.
            return new Long(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}

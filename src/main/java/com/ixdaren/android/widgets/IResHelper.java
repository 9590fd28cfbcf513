/*
 * Looks up strings and colour values by Android resource id.
 */
package com.ixdaren.android.widgets;

public interface IResHelper {

	String getString(int resourceId);
	int getColorValue(int resourceId);
}

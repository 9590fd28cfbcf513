/*
 * Implements IResHelper by passing each resource id to AndroidHelper's string and colour lookups.
 */
package com.ixdaren.android.widgets;

import com.ixdaren.android.utility.AndroidHelper;

public class AndroidResHelper implements IResHelper {

	@Override
	public String getString(final int resourceId) {
		return AndroidHelper.getResString(resourceId);
	}

	@Override
	public int getColorValue(final int resourceId) {
		return AndroidHelper.getResColor(resourceId);
	}

}

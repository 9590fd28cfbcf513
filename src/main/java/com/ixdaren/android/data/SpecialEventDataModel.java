package com.ixdaren.android.data;

import com.ixdaren.android.utility.JavaUtil;

/**
 * Banner text for a special draw: an optional title above the subtitle.
 */
public class SpecialEventDataModel
{
	public final String title;
	public final String subTitle;

	public SpecialEventDataModel(String title, String subTitle)
	{
		this.title = title;
		this.subTitle = subTitle;
	}

	/**
	 * The title and subtitle on one line, leaving out whichever is empty.
	 */
	@Override
	public String toString()
	{
		if (JavaUtil.isEmptyStr(title))
			return subTitle == null ? "" : subTitle;
		if (JavaUtil.isEmptyStr(subTitle))
			return title;
		return title + " " + subTitle;
	}
}

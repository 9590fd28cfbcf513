package com.ixdaren.android.utility;

/**
 * View side of a view-presenter pair; the presenter is supplied after construction.
 */
public interface BaseViewOps <T> {
	void setPresenter(T presenter); //set to presenter
}

/*
 * Callback for a picked favourite id, which the shared view model stores.
 */
package com.ixdaren.android.feature.favourites

interface SelectedFavourite{
	fun onItemSelected(favId: Int)
}

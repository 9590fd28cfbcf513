/*
 * Completes the stored repository with the two flag reads. Each reads the key the base class's
 * setter writes, and gives false when the flag was never set.
 */
package com.ixdaren.android.data.sharedprefrenceaccess;

import android.content.Context;

public class SharedPrefRepositoryImpl extends AbstractSharedPrefRepository
										   implements SharedPrefRepository

{
	public Context context;



	public SharedPrefRepositoryImpl(Context context)
	{
		super(context);
	}



	@Override
	public boolean isOnBoardSlideShown()
	{
		return existsBoolean("is-on-board-screen-shown");
	}


	@Override
	public boolean isToolTipShown()
	{
		return existsBoolean("isDigitalMembershipToolTipShown");
	}


}

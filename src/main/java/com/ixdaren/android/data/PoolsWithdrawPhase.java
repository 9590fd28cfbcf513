package com.ixdaren.android.data;

/**
 * Phases of the pools withdraw process
 */
public enum PoolsWithdrawPhase
{
	/**
	 * the off phase
	 */
	Off,
	/**
	 * the transition phase
	 */
	Transition,
	/**
	 * the shutdown phase
	 */
	Shutdown;


	/**
	 * Returns the matching phase, or Off when the value doesn't name a phase
	 */
	public static PoolsWithdrawPhase checkValueOf(String val)
	{
		// valueOf matches names exactly and is case-sensitive, so "shutdown" falls back to Off
		// rather than Shutdown.
		try
		{
			return PoolsWithdrawPhase.valueOf(val);
		}
		catch (IllegalArgumentException | NullPointerException e)
		{
			return PoolsWithdrawPhase.Off;
		}
	}
}

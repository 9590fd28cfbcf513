package com.ixdaren.android.data.analytics;

/**
 * Base class for any Analytics action that should be tracked
 * 
 */
public abstract class AbstractTrackAction extends AnalyticsBase
{
	
	/**
	 * The event name is fixed per instance; the mode is always TRACK_ACTION.
	 */
	public AbstractTrackAction(String eventName)
	{
		mEventName = eventName;
	}
	
	private final String mEventName;

	@Override
	public String getEventName()
	{
		return mEventName;
	}

	@Override
	public Mode getMode()
	{
		return Mode.TRACK_ACTION;
	}

}

package com.ixdaren.android.data.analytics;

import com.crittercism.app.Crittercism;
import com.ixdaren.analytics.Analytics;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Base class for the Analytics 
 *
 */
public abstract class AnalyticsBase implements Serializable {
	
	/**
	 * Send all the analytics called with this item
	 */
	public void sendAnalytics () {
		//send the data by building up the map
		try{
			// Each send builds a fresh map from null, so subclasses must call super.createMap
			// first to get a non-null map.
			switch (this.getMode()) {
				case TRACK_ACTION: 	
					Analytics.trackAction(getEventName(), createMap(null));
					break;
				case TRACK_STATE:
					Analytics.trackState(getEventName(), createMap(null), getActionName());
					break;
				default:
					break;
			}
		} catch(Exception e) {
			// Failures are logged and swallowed, so sending analytics never throws to the caller.
			Crittercism.logHandledException(e);
		}
		
	}
	
	public abstract String getEventName();
	
	/**
	 * Returns the HashMap to send to the analytic provider
	 * @return the given map, or a new one if it is null
	 */
	public HashMap<String, Object> createMap(HashMap<String, Object> map) {
		if (map == null) {
			map = new HashMap<String, Object>();
		}
		return map;
	};

	/**
	 * Returns the TrackAction or TrackState Mode
	 * @return the mode to use for send analytics
	 */
	public abstract Mode getMode();
	
	/**
	 * Returns the action to used by track state mode. this defaults to tapped
	 * @return the action name to use for send analytics
	 */
	public String getActionName() {
		// Read only in TRACK_STATE mode.
		return "tapped";
	}
	
	public static enum Mode  
    {  
        TRACK_STATE,
        TRACK_ACTION
    }
	
}

package com.ixdaren.android.fragment.account.settings;

import com.ixdaren.android.fragment.DefaultNavigationEvent;

/**
 * A navigation event raised from the {@link SettingsMenuFragment}
 */
public class SettingsMenuNavigationEvent extends DefaultNavigationEvent {
	/**
	 * Only a SettingsMenuFragment can raise this event; it is passed up as the clicked fragment.
	 */
	public SettingsMenuNavigationEvent(SettingsMenuFragment clickedFragment){
		super(clickedFragment);
	}
}

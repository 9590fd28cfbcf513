/*
 * Contract for components that can switch a debug mode on or off.
 */
package com.ixdaren.android.view.wheel_picker;

public interface IDebug {
	public void setDebug(boolean isDebug);
}

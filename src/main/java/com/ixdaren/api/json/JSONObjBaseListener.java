/*
 * Callback pair that receives a parsed response of type T, on success or on failure.
 */
package com.ixdaren.api.json;

public interface JSONObjBaseListener<T extends JSONObjBase> {
	public void onSuccess(T resp);
	public void onFailure(T resp);
}

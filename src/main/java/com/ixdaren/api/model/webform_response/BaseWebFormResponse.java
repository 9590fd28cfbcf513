/*
 * Base for web-form responses that stands apart from APIResponse and declares its own session,
 * success flag and error.
 */
package com.ixdaren.api.model.webform_response;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.CustomerSession;
import com.ixdaren.api.model.ErrorInfo;

public class BaseWebFormResponse {
  @SerializedName("CustomerSession")
  public CustomerSession customerSession;
  /**
   * Success and HostedSessionSuccess are separate flags, and each reads false when its key is
   * missing.
   */
  @SerializedName("Success")
  public boolean success;
  /**
   * Uses the model package ErrorInfo.
   */
  @SerializedName("ErrorInfo")
  public ErrorInfo errorInfo;
  @SerializedName("HostedSessionSuccess")
  public boolean hostedSessionSuccess;
}

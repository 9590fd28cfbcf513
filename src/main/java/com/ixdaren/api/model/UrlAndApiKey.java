/*
 * Pairs a URL with an API key, read from and written to JSON under the lowercase keys url and
 * apiKey.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UrlAndApiKey extends GenericApiModel {
  @Expose @SerializedName("url")
  public String url;
  @Expose @SerializedName("apiKey")
  public String apiKey;
}

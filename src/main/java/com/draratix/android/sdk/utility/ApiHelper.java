/*
 * Holds one eagerly created instance sharing a single Gson, which parses offer and web-traffic
 * JSON.
 */
package com.draratix.android.sdk.utility;

import com.google.gson.Gson;

public final class ApiHelper
{
  private static final ApiHelper instance = new ApiHelper();
  private final Gson gson = new Gson();

  public static ApiHelper getInstance()
  {
    return instance;
  }

  public Gson getGson()
  {
    return gson;
  }
}

/*
 * Serializable holder for the web-traffic url, which Gson parses from the page's JSON.
 */
package com.draratix.android.sdk.api.data;

import java.io.Serializable;

public class WebTrafficObject
  implements Serializable
{
  private String url;

  public String getUrl()
  {
    return url;
  }
}

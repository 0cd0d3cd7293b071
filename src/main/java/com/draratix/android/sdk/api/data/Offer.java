/*
 * Serializable offer data filled by Gson; the viewer plays videoId when it is non-null and
 * otherwise loads url, and showCloseButton passes on to web traffic.
 */
package com.draratix.android.sdk.api.data;

import java.io.Serializable;

public class Offer
  implements Serializable
{
  private String id;
  private String url;
  private String videoId;
  private boolean showCloseButton;

  public String getId()
  {
    return id;
  }

  public String getUrl()
  {
    return url;
  }

  public String getVideoId()
  {
    return videoId;
  }

  public boolean isShowCloseButton()
  {
    return showCloseButton;
  }
}

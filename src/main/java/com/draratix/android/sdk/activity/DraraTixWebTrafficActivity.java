/*
 * Loads the url of the WebTrafficObject extra in a full-screen WebView, and adds a Close button
 * that finishes the activity only when showCloseButtonKey is true. The offer viewer starts it for
 * result and closes itself once it returns.
 */
package com.draratix.android.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import com.draratix.android.sdk.api.data.WebTrafficObject;

public class DraraTixWebTrafficActivity
  extends Activity
{
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    WebView localWebView = new WebView(this);
    setContentView(localWebView);
    if (getIntent().getBooleanExtra("showCloseButtonKey", false))
    {
      Button localButton = new Button(this);
      localButton.setText("Close");
      localButton.setOnClickListener(paramView -> finish());
      addContentView(localButton, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
    localWebView.loadUrl(((WebTrafficObject)getIntent().getSerializableExtra("kWebTrafficObjectKey")).getUrl());
  }
}

package com.draratix.android.sdk.activity;

import android.content.Intent;

import com.draratix.android.sdk.api.data.WebTrafficObject;
import com.draratix.android.sdk.utility.ApiHelper;
import com.draratix.android.sdk.utility.DraraTixLog;

final class DraraTixOfferViewerActivity$4$5
  implements Runnable
{
  final DraraTixOfferViewerActivity$4 owner;
  final String trafficJson;

  DraraTixOfferViewerActivity$4$5(DraraTixOfferViewerActivity$4 param4, String paramString)
  {
    owner = param4;
    trafficJson = paramString;
  }
  
  public final void run()
  {
    DraraTixLog.d("throwBoomerang");
    owner.activity.loadingIndicator.a();
    // Stop if the view is gone or the activity is closing, so no web-traffic activity is started
    // over an offer that is shutting down.
    if ((owner.activity.webView == null) || (owner.activity.isClosing)) {
      return;
    }
    // Blanks the current page before the web-traffic activity is launched over it.
    owner.activity.webView.loadUrl("javascript:document.open();document.close();");
    WebTrafficObject localWebTrafficObject = (WebTrafficObject)ApiHelper.getInstance().getGson().fromJson(trafficJson, WebTrafficObject.class);
    Intent localIntent = new Intent(owner.activity, DraraTixWebTrafficActivity.class);
    localIntent.putExtra("kWebTrafficObjectKey", localWebTrafficObject);
    localIntent.putExtra("showCloseButtonKey", owner.activity.offer.isShowCloseButton());
    // The result of this launch comes back under request code 5545.
    owner.activity.startActivityForResult(localIntent, 5545);
    DraraTixOfferViewerActivity.onTrafficLaunched(owner.activity);
  }
}

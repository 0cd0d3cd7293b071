package com.draratix.android.sdk.activity;

import android.webkit.JavascriptInterface;

final class DraraTixOfferViewerActivity$4
{
  final DraraTixOfferViewerActivity activity;

  DraraTixOfferViewerActivity$4(DraraTixOfferViewerActivity paramDraraTixOfferViewerActivity)
  {
    activity = paramDraraTixOfferViewerActivity;
  }

  @JavascriptInterface
  public final void onProsceniumElementExist(boolean paramBoolean)
  {
    activity.runOnUiThread(new DraraTixOfferViewerActivity$4$3(this, paramBoolean));
  }

  @JavascriptInterface
  public final void throwBoomerang(String paramString)
  {
    activity.runOnUiThread(new DraraTixOfferViewerActivity$4$5(this, paramString));
  }
}

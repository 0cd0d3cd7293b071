package com.draratix.android.sdk.activity;

final class DraraTixOfferViewerActivity$4$3
  implements Runnable
{
  final DraraTixOfferViewerActivity$4 owner;
  final boolean success;

  DraraTixOfferViewerActivity$4$3(DraraTixOfferViewerActivity$4 param4, boolean paramBoolean)
  {
    owner = param4;
    success = paramBoolean;
  }
  
  /**
   * Only a false result does anything here. A successful result leaves the activity unchanged.
   */
  public final void run()
  {
    if (!success)
    {
      owner.activity.loadingIndicator.a();
      DraraTixOfferViewerActivity.handleNotReady(owner.activity);
    }
  }
}

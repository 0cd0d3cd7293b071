/*
 * Guards used by the offer viewer's callbacks: a main-thread assertion and a connectivity test.
 */
package com.draratix.android.sdk.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

public final class Utils
{
  public static void assertRunningOnMainThread()
  {
    if (Looper.myLooper() != Looper.getMainLooper()) {
      throw new IllegalStateException("Not on the main thread");
    }
  }

  public static boolean isNetworkAvailable(Context paramContext)
  {
    NetworkInfo localNetworkInfo = ((ConnectivityManager)paramContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    // A missing active network counts as unavailable, and so does one that exists but is not
    // connected.
    return (localNetworkInfo != null) && (localNetworkInfo.isConnected());
  }
}

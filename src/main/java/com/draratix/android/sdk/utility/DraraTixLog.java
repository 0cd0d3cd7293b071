/*
 * Logs debug, verbose and error messages through android.util.Log under the single tag DraraTix.
 */
package com.draratix.android.sdk.utility;

import android.util.Log;

public final class DraraTixLog
{
  private static final String TAG = "DraraTix";

  public static void d(String paramString)
  {
    Log.d(TAG, paramString);
  }

  public static void v(String paramString)
  {
    Log.v(TAG, paramString);
  }

  public static void e(String paramString)
  {
    Log.e(TAG, paramString);
  }
}

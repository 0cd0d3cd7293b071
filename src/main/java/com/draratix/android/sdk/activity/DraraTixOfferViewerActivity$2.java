package com.draratix.android.sdk.activity;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.draratix.android.sdk.utility.DraraTixLog;
import com.draratix.android.sdk.utility.Utils;

/**
 * WebView client for the offer viewer. Every callback asserts the main thread, and both error
 * callbacks end in handleLoadFailure.
 */
final class DraraTixOfferViewerActivity$2
  extends WebViewClient
{
  final DraraTixOfferViewerActivity activity;

  DraraTixOfferViewerActivity$2(DraraTixOfferViewerActivity paramDraraTixOfferViewerActivity)
  {
    activity = paramDraraTixOfferViewerActivity;
  }
  
  public final void onPageFinished(WebView paramWebView, String paramString)
  {
    Utils.assertRunningOnMainThread();
    DraraTixLog.d("setupWebView - onPageFinished");
    // 8 is View.GONE, so once the page has loaded the spinner also gives up its layout space.
    activity.loadingSpinner.setVisibility(8);
    if (activity.shouldCheckProscenium)
    {
      DraraTixOfferViewerActivity.checkProscenium(activity);
      // Ask the page whether it contains a proscenium element and report back through the JS interface
      paramString = "javascript:";
      paramString = paramString + "var draratix_proscenium_element = document.getElementById('proscenium');";
      paramString = paramString + "if (draratix_proscenium_element != null) {";
      paramString = paramString + "AndroidOfferViewerJavascriptInterface.onProsceniumElementExist(true);";
      paramString = paramString + "} else {";
      paramString = paramString + "AndroidOfferViewerJavascriptInterface.onProsceniumElementExist(false);";
      paramString = paramString + "}";
      // A javascript: URL runs the script in the page just loaded. The answer comes back later
      // through onProsceniumElementExist, not from this call.
      paramWebView.loadUrl(paramString);
    }
  }
  
  public final void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2)
  {
    super.onReceivedError(paramWebView, paramInt, paramString1, paramString2);
    Utils.assertRunningOnMainThread();
    activity.loadingIndicator.a();
    DraraTixLog.d("onReceivedError called with description - " + paramString1);
    DraraTixOfferViewerActivity.handleLoadFailure(activity, activity);
  }
  
  public final void onReceivedSslError(WebView paramWebView, SslErrorHandler paramSslErrorHandler, SslError paramSslError)
  {
    // The default handler cancels the request, so a certificate error always ends the load and is
    // handled like any other load failure.
    super.onReceivedSslError(paramWebView, paramSslErrorHandler, paramSslError);
    Utils.assertRunningOnMainThread();
    activity.loadingIndicator.a();
    DraraTixLog.d("onReceivedSslError called with error - " + paramSslError.toString());
    DraraTixOfferViewerActivity.handleLoadFailure(activity, activity);
  }
}

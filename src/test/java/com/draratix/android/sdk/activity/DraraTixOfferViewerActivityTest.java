/*
 * Robolectric tests that start the offer viewer with an Offer parsed by the SDK's Gson, then check
 * where each path leaves it: whether it is finishing, its result code, the toasts shown and the
 * activities started. Web tests call the WebViewClient and the registered JavaScript interface
 * object directly, as the browser and page would. Video tests rely on a YouTubePlayerView that
 * fails on an empty key or on an id that is not eleven word or dash characters, and otherwise
 * stops the video at its end after ten seconds of main-looper time.
 */
package com.draratix.android.sdk.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.draratix.android.sdk.api.data.Offer;
import com.draratix.android.sdk.utility.ApiHelper;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class DraraTixOfferViewerActivityTest
{
  private static final String WEB_OFFER = "{\"url\":\"http://localhost/offer\",\"showCloseButton\":true}";
  private static final String VIDEO_OFFER = "{\"videoId\":\"M7lc1UVf-VE\"}";
  private static final String TRAFFIC = "{\"url\":\"http://localhost/landing\"}";

  /**
   * setup() runs the activity to resumed; a null key is stored as a null extra, so the player's
   * initialisation fails.
   */
  private static DraraTixOfferViewerActivity start(String paramJson, String paramKey)
  {
    Offer localOffer = ApiHelper.getInstance().getGson().fromJson(paramJson, Offer.class);
    return Robolectric.buildActivity(DraraTixOfferViewerActivity.class, new Intent().putExtra("kOfferKey", localOffer).putExtra("kYouTubeDeveloperKey", paramKey)).setup().get();
  }

  private static DraraTixOfferViewerActivity.OfferJavascriptInterface page(DraraTixOfferViewerActivity paramActivity)
  {
    // Returns the registered bridge object. Calling it from the test thread, which is the main
    // thread, makes runOnUiThread run the runnable at once, so its effects are visible on the next
    // line.
    return (DraraTixOfferViewerActivity.OfferJavascriptInterface)shadowOf(paramActivity.webView).getJavascriptInterface("AndroidOfferViewerJavascriptInterface");
  }

  @Test
  public void webOfferAsksThePageOnceAndClosesWhenNotReady()
  {
    DraraTixOfferViewerActivity localActivity = start(WEB_OFFER, null);
    ShadowWebView localShadow = shadowOf(localActivity.webView);
    assertEquals("http://localhost/offer", localShadow.getLastLoadedUrl());
    assertNotNull(localActivity.webView.getParent());
    // A null URL is enough, since onPageFinished ignores it; the spinner hides and the check
    // script becomes the last loaded URL.
    localShadow.getWebViewClient().onPageFinished(localActivity.webView, null);
    assertEquals(View.GONE, localActivity.loadingSpinner.getVisibility());
    assertTrue(localShadow.getLastLoadedUrl().contains("proscenium"));
    assertFalse(localActivity.shouldCheckProscenium);
    // true leaves the activity open, and false then closes it.
    page(localActivity).onProsceniumElementExist(true);
    assertFalse(localActivity.isFinishing());
    page(localActivity).onProsceniumElementExist(false);
    assertTrue(localActivity.isFinishing());
  }

  @Test
  public void loadFailureClosesWithAToast()
  {
    DraraTixOfferViewerActivity localActivity = start(WEB_OFFER, null);
    shadowOf(localActivity.webView).getWebViewClient().onReceivedError(localActivity.webView, WebViewClient.ERROR_HOST_LOOKUP, null, null);
    assertTrue(localActivity.isFinishing());
    assertEquals(1, ShadowToast.shownToastCount());
  }

  @Test
  public void boomerangStartsWebTrafficAndItsReturnEndsTheOffer()
  {
    DraraTixOfferViewerActivity localActivity = start(WEB_OFFER, null);
    ShadowActivity localShadow = shadowOf(localActivity);
    page(localActivity).throwBoomerang(TRAFFIC);
    assertEquals(5545, localShadow.getNextStartedActivityForResult().requestCode);
    // A cancelled result still closes the activity, and the RESULT_OK set at launch survives.
    localActivity.onActivityResult(5545, Activity.RESULT_CANCELED, null);
    assertTrue(localActivity.isFinishing());
    assertEquals(Activity.RESULT_OK, localShadow.getResultCode());
    // After close(), isClosing makes a new boomerang start nothing.
    page(localActivity).throwBoomerang(TRAFFIC);
    assertNull(localShadow.getNextStartedActivityForResult());
  }

  @Test
  public void webTrafficShowsTheUrlAndCloseOnlyWhereAsked()
  {
    // The empty offer has no close-button flag and no video id, so it also takes the web path.
    for (String localOffer : new String[] { "{}", WEB_OFFER })
    {
      DraraTixOfferViewerActivity localViewer = start(localOffer, null);
      page(localViewer).throwBoomerang(TRAFFIC);
      Activity localActivity = Robolectric.buildActivity(DraraTixWebTrafficActivity.class, shadowOf(localViewer).getNextStartedActivity()).setup().get();
      ViewGroup localContent = localActivity.findViewById(android.R.id.content);
      assertEquals("http://localhost/landing", shadowOf((WebView)localContent.getChildAt(0)).getLastLoadedUrl());
      // True only when a second child exists and clicking it finishes the activity, which must
      // match the offer's flag; the short-circuit clicks only when the button exists.
      assertEquals(localViewer.offer.isShowCloseButton(), localContent.getChildCount() == 2 && localContent.getChildAt(1).performClick() && localActivity.isFinishing());
    }
  }

  @Test
  public void videoPlayedToItsEndEndsTheOffer()
  {
    DraraTixOfferViewerActivity localActivity = start(VIDEO_OFFER, "host-key");
    // The posted initialisation has already run here, adding the player view beside the spinner.
    assertEquals(2, localActivity.playerContainer.getChildCount());
    assertEquals(View.GONE, localActivity.loadingSpinner.getVisibility());
    // Ten seconds of looper time fire the scheduled end, where position equals duration, so
    // onStopped counts the video as completed.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    assertTrue(localActivity.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(localActivity).getResultCode());
  }

  @Test
  public void videoFailuresCloseWithAToast()
  {
    // Run 0 has no key, run 1 an unplayable id, and run 2 no active network while buffering; each
    // run adds one toast.
    for (int i = 0; i < 3; i++)
    {
      if (i == 2) {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
      }
      DraraTixOfferViewerActivity localActivity = start(i == 1 ? "{\"videoId\":\"x\"}" : VIDEO_OFFER, i == 0 ? null : "host-key");
      assertTrue(localActivity.isFinishing());
      assertEquals(i + 1, ShadowToast.shownToastCount());
    }
  }
}

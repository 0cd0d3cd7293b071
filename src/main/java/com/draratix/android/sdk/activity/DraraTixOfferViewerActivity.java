/*
 * Shows an offer from the intent: an offer with a video id plays in a YouTube player, and any
 * other loads its URL in a WebView bridged to JavaScript, with a centred spinner over either until
 * content is ready. The page calls back on a non-UI thread through OfferJavascriptInterface, which
 * reposts each call as a runnable. A missing proscenium element closes the offer, and
 * throwBoomerang starts DraraTixWebTrafficActivity for request 5545, whose return closes this
 * activity. Load, certificate, player and offline-buffering failures go through handleLoadFailure,
 * which toasts and closes. RESULT_OK is set when web traffic launches or a video plays to its end.
 */
package com.draratix.android.sdk.activity;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.draratix.android.sdk.api.data.Offer;
import com.draratix.android.sdk.api.data.WebTrafficObject;
import com.draratix.android.sdk.utility.ApiHelper;
import com.draratix.android.sdk.utility.DraraTixLog;
import com.draratix.android.sdk.utility.Utils;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class DraraTixOfferViewerActivity
  extends YouTubeBaseActivity
{
  Offer offer;
  /**
   * Null for video offers, which is why WebTrafficLauncher checks it before use.
   */
  WebView webView;
  ProgressBar loadingSpinner;
  FrameLayout playerContainer;
  /**
   * Created with the activity, but hide() reaches loadingSpinner, which exists only once onCreate
   * has run; every caller is a later callback.
   */
  final LoadingIndicator loadingIndicator = new LoadingIndicator();
  /**
   * True only for web offers until the first onPageFinished clears it, so the proscenium script is
   * injected once per activity even if more pages finish.
   */
  boolean shouldCheckProscenium;
  /**
   * Set by close() before finish(); a boomerang arriving afterwards is dropped instead of
   * launching web traffic.
   */
  boolean isClosing;

  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    // The rest of onCreate reads the offer without a null check, so the caller must supply this
    // extra.
    offer = (Offer)getIntent().getSerializableExtra("kOfferKey");
    playerContainer = new FrameLayout(this);
    setContentView(playerContainer);
    // A non-null video id picks the player path even when a url is also present, and the WebView
    // is then never created.
    if (offer.getVideoId() != null)
    {
      // The holder is not stored; all further player work happens in the callbacks of the listener
      // it registers.
      new PlayerHolder(getIntent().getStringExtra("kYouTubeDeveloperKey"));
    }
    else
    {
      webView = new WebView(this);
      webView.getSettings().setJavaScriptEnabled(true);
      // This bridge name must match the one used by the script injected in onPageFinished and by
      // the page's own calls such as throwBoomerang.
      webView.addJavascriptInterface(new OfferJavascriptInterface(this), "AndroidOfferViewerJavascriptInterface");
      webView.setWebViewClient(new OfferWebViewClient(this));
      playerContainer.addView(webView);
      // Set before loadUrl so that the first onPageFinished sees it.
      shouldCheckProscenium = true;
      webView.loadUrl(offer.getUrl());
    }
    loadingSpinner = new ProgressBar(this);
    // Added after the content so the FrameLayout draws it on top, centred by the gravity in its
    // layout params.
    playerContainer.addView(loadingSpinner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
  }

  protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    // Any result from the web-traffic launch closes the offer, whatever its result code; the
    // RESULT_OK set at launch stays.
    if (paramInt1 == 5545) {
      close();
    }
  }

  /**
   * Only clears the flag so the check runs once; the check itself is the script injected in
   * onPageFinished.
   */
  static void checkProscenium(DraraTixOfferViewerActivity paramActivity)
  {
    paramActivity.shouldCheckProscenium = false;
  }

  /**
   * Shared end of every failure path: a short toast, then close() without changing the result. All
   * callers pass the activity as both arguments.
   */
  static void handleLoadFailure(DraraTixOfferViewerActivity paramActivity, Context paramContext)
  {
    Toast.makeText(paramContext, "Offer failed to load", Toast.LENGTH_SHORT).show();
    paramActivity.close();
  }

  /**
   * Closes with no toast and no change to the result; reached when the page reports no proscenium
   * element.
   */
  static void handleNotReady(DraraTixOfferViewerActivity paramActivity)
  {
    paramActivity.close();
  }

  /**
   * Marks success as soon as web traffic starts, and the later close on return from request 5545
   * keeps this result.
   */
  static void onTrafficLaunched(DraraTixOfferViewerActivity paramActivity)
  {
    paramActivity.setResult(RESULT_OK);
  }

  static void onPlayerReady(DraraTixOfferViewerActivity paramActivity)
  {
    paramActivity.loadingIndicator.hide();
  }

  /**
   * Reached when the player fails to initialise; it ends like a web load failure, with a toast and
   * a close.
   */
  void onPlayerFailed()
  {
    handleLoadFailure(this, this);
  }

  void onVideoCompleted()
  {
    // The result is set before close() finishes the activity so that the caller receives
    // RESULT_OK.
    setResult(RESULT_OK);
    close();
  }

  /**
   * Every exit this activity triggers itself goes through here, so isClosing is set before
   * finish().
   */
  void close()
  {
    isClosing = true;
    finish();
  }

  final class LoadingIndicator
  {
    /**
     * Repeated calls just set GONE again, so the several callers need no coordination.
     */
    void hide()
    {
      loadingSpinner.setVisibility(View.GONE);
    }
  }

  /**
   * Written by the playback listener: a on stop, b on playing, c on pause, d on buffering.
   */
  enum PlayerState
  {
    a, b, c, d
  }

  /**
   * Creates the YouTubePlayerView with the activity context and starts its initialisation at
   * construction; the player arrives later through PlayerInitializedListener, which stores it with
   * setPlayer before any other use.
   */
  final class PlayerHolder
  {
    /**
     * A named reference to the outer activity, so the static PlayerInitializedListener can reach
     * it through the holder.
     */
    final DraraTixOfferViewerActivity activity = DraraTixOfferViewerActivity.this;
    final YouTubePlayerView playerView = new YouTubePlayerView(activity);
    YouTubePlayer player;
    /**
     * Holds the latest PlayerState from the playback listener and stays null until the first
     * playback event.
     */
    PlayerState state;

    PlayerHolder(String paramString)
    {
      playerView.initialize(paramString, new PlayerInitializedListener(this));
    }

    void setPlayer(YouTubePlayer paramYouTubePlayer)
    {
      player = paramYouTubePlayer;
    }

    YouTubePlayer getPlayer()
    {
      return player;
    }

    String getVideoId()
    {
      return offer.getVideoId();
    }

    void setState(PlayerState paramPlayerState)
    {
      state = paramPlayerState;
    }
  }

  /**
   * WebView client for the offer viewer. Every callback asserts the main thread, and both error
   * callbacks end in handleLoadFailure.
   */
  static final class OfferWebViewClient
    extends WebViewClient
  {
    final DraraTixOfferViewerActivity activity;

    OfferWebViewClient(DraraTixOfferViewerActivity paramDraraTixOfferViewerActivity)
    {
      activity = paramDraraTixOfferViewerActivity;
    }

    /**
     * Hides the spinner directly on each finished page, and on the first one also asks the page
     * about the proscenium element.
     */
    public final void onPageFinished(WebView paramWebView, String paramString)
    {
      Utils.assertRunningOnMainThread();
      DraraTixLog.d("setupWebView - onPageFinished");
      activity.loadingSpinner.setVisibility(View.GONE);
      if (activity.shouldCheckProscenium)
      {
        // Cleared before the script is injected, so a later onPageFinished cannot inject it again.
        checkProscenium(activity);
        // Ask the page whether it contains a proscenium element and report back through the JS interface
        String localScript = "javascript:"
          + "var draratix_proscenium_element = document.getElementById('proscenium');"
          + "if (draratix_proscenium_element != null) {"
          + "AndroidOfferViewerJavascriptInterface.onProsceniumElementExist(true);"
          + "} else {"
          + "AndroidOfferViewerJavascriptInterface.onProsceniumElementExist(false);"
          + "}";
        // A javascript: URL runs the script in the page just loaded. The answer comes back later
        // through onProsceniumElementExist, not from this call.
        paramWebView.loadUrl(localScript);
      }
    }

    /**
     * paramString1 is the error description and paramString2 the failing URL; only the description
     * is logged.
     */
    public final void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2)
    {
      super.onReceivedError(paramWebView, paramInt, paramString1, paramString2);
      Utils.assertRunningOnMainThread();
      activity.loadingIndicator.hide();
      DraraTixLog.d("onReceivedError called with description - " + paramString1);
      handleLoadFailure(activity, activity);
    }

    public final void onReceivedSslError(WebView paramWebView, SslErrorHandler paramSslErrorHandler, SslError paramSslError)
    {
      // The default handler cancels the request, so a certificate error always ends the load and is
      // handled like any other load failure.
      super.onReceivedSslError(paramWebView, paramSslErrorHandler, paramSslError);
      Utils.assertRunningOnMainThread();
      activity.loadingIndicator.hide();
      DraraTixLog.d("onReceivedSslError called with error - " + paramSslError.toString());
      handleLoadFailure(activity, activity);
    }
  }

  /**
   * Exposed to page JavaScript. Its methods run on a WebView background thread, so each one only
   * hands a runnable to runOnUiThread, where views can be touched.
   */
  static final class OfferJavascriptInterface
  {
    final DraraTixOfferViewerActivity activity;

    OfferJavascriptInterface(DraraTixOfferViewerActivity paramDraraTixOfferViewerActivity)
    {
      activity = paramDraraTixOfferViewerActivity;
    }

    /**
     * The annotation is what exposes the method to page scripts; the script injected in
     * onPageFinished passes true or false.
     */
    @JavascriptInterface
    public final void onProsceniumElementExist(boolean paramBoolean)
    {
      activity.runOnUiThread(new ProsceniumCheckResult(this, paramBoolean));
    }

    /**
     * Called by the page with a JSON string describing the web traffic to open.
     */
    @JavascriptInterface
    public final void throwBoomerang(String paramString)
    {
      activity.runOnUiThread(new WebTrafficLauncher(this, paramString));
    }
  }

  static final class ProsceniumCheckResult
    implements Runnable
  {
    final OfferJavascriptInterface owner;
    final boolean success;

    ProsceniumCheckResult(OfferJavascriptInterface paramOwner, boolean paramBoolean)
    {
      owner = paramOwner;
      success = paramBoolean;
    }

    /**
     * Only a false result does anything here. A successful result leaves the activity unchanged.
     */
    public final void run()
    {
      if (!success)
      {
        owner.activity.loadingIndicator.hide();
        handleNotReady(owner.activity);
      }
    }
  }

  static final class WebTrafficLauncher
    implements Runnable
  {
    final OfferJavascriptInterface owner;
    /**
     * Raw JSON from the page, parsed only once run() decides to launch.
     */
    final String trafficJson;

    WebTrafficLauncher(OfferJavascriptInterface paramOwner, String paramString)
    {
      owner = paramOwner;
      trafficJson = paramString;
    }

    public final void run()
    {
      DraraTixLog.d("throwBoomerang");
      owner.activity.loadingIndicator.hide();
      // Stop if the view is gone or the activity is closing, so no web-traffic activity is started
      // over an offer that is shutting down.
      if ((owner.activity.webView == null) || (owner.activity.isClosing)) {
        return;
      }
      // Blanks the current page before the web-traffic activity is launched over it.
      owner.activity.webView.loadUrl("javascript:document.open();document.close();");
      // Gson fills WebTrafficObject from the JSON; malformed JSON makes fromJson throw
      // JsonSyntaxException.
      WebTrafficObject localWebTrafficObject = ApiHelper.getInstance().getGson().fromJson(trafficJson, WebTrafficObject.class);
      Intent localIntent = new Intent(owner.activity, DraraTixWebTrafficActivity.class);
      localIntent.putExtra("kWebTrafficObjectKey", localWebTrafficObject);
      // The close-button flag comes from the offer, not from the page's JSON.
      localIntent.putExtra("showCloseButtonKey", owner.activity.offer.isShowCloseButton());
      // The result of this launch comes back under request code 5545.
      owner.activity.startActivityForResult(localIntent, 5545);
      // Runs after the launch, so RESULT_OK is set even if the traffic screen is later cancelled.
      onTrafficLaunched(owner.activity);
    }
  }

  static final class PlayerInitializedListener
    implements YouTubePlayer.OnInitializedListener
  {
    final PlayerHolder holder;

    PlayerInitializedListener(PlayerHolder paramPlayerHolder)
    {
      holder = paramPlayerHolder;
    }

    /**
     * Whatever the reason, an initialisation failure closes the offer with a toast; the reason is
     * neither logged nor checked.
     */
    public final void onInitializationFailure(YouTubePlayer.Provider paramProvider, YouTubeInitializationResult paramYouTubeInitializationResult)
    {
      DraraTixLog.v("YouTube player failed to load!");
      holder.activity.onPlayerFailed();
    }

    /**
     * Player setup runs in this order: style, playback listener, state listener, then the video load
     * if an id is known.
     */
    public final void onInitializationSuccess(YouTubePlayer.Provider paramProvider, YouTubePlayer paramYouTubePlayer, boolean paramBoolean)
    {
      Utils.assertRunningOnMainThread();
      DraraTixLog.d("YouTube player loaded!");
      // Stored first because every later setup step and every listener reads the player through
      // getPlayer().
      holder.setPlayer(paramYouTubePlayer);
      holder.getPlayer().setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL);
      holder.getPlayer().setPlaybackEventListener(new YouTubePlayer.PlaybackEventListener()
      {
        public final void onBuffering(boolean paramAnonymousBoolean)
        {
          Utils.assertRunningOnMainThread();
          // The state is set on every buffering event, whether buffering starts or stops; the flag
          // is not read.
          holder.setState(PlayerState.d);
          // Buffering without a network connection counts as a load failure. The player is paused
          // before the failure is handled.
          if (!Utils.isNetworkAvailable(holder.activity))
          {
            holder.getPlayer().pause();
            handleLoadFailure(holder.activity, holder.activity);
          }
        }

        public final void onPaused()
        {
          Utils.assertRunningOnMainThread();
          holder.setState(PlayerState.c);
        }

        public final void onPlaying()
        {
          Utils.assertRunningOnMainThread();
          holder.setState(PlayerState.b);
        }

        public final void onSeekTo(int paramAnonymousInt) {}

        public final void onStopped()
        {
          Utils.assertRunningOnMainThread();
          holder.setState(PlayerState.a);
          // A stop counts as completion only when playback reached the full duration. The > 0 check
          // stops a player reporting 0 for both values from matching.
          if ((holder.getPlayer().getCurrentTimeMillis() == holder.getPlayer().getDurationMillis()) && (holder.getPlayer().getCurrentTimeMillis() > 0)) {
            // For example, 10000 of 10000 ms ends the offer with RESULT_OK, while a stop at 4000
            // of 10000 ms only records the state.
            holder.activity.onVideoCompleted();
          }
        }
      });
      holder.getPlayer().setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener()
      {
        // Holds the last player state seen. It is read only by the error log line.
        String status = "UNINITIALIZED";

        public final void onAdStarted()
        {
          Utils.assertRunningOnMainThread();
          status = "AD_STARTED";
        }

        // Any player error closes the offer with a toast, after logging the offer id and the last
        // status.
        public final void onError(YouTubePlayer.ErrorReason paramAnonymousErrorReason)
        {
          Utils.assertRunningOnMainThread();
          status = "ERROR (" + paramAnonymousErrorReason + ")";
          DraraTixLog.e("Error playing youtube offer:  " + holder.activity.offer.getId() + ". player status: " + status);
          handleLoadFailure(holder.activity, holder.activity);
        }

        public final void onLoaded(String paramAnonymousString)
        {
          Utils.assertRunningOnMainThread();
          status = String.format("LOADED %s", paramAnonymousString);
          // Playback starts as soon as the video has loaded, with no user action.
          holder.getPlayer().play();
        }

        public final void onLoading()
        {
          Utils.assertRunningOnMainThread();
          status = "LOADING";
        }

        public final void onVideoEnded()
        {
          Utils.assertRunningOnMainThread();
          status = "VIDEO_ENDED";
        }

        public final void onVideoStarted() {}
      });
      String videoId = holder.getVideoId();
      DraraTixLog.d("Player is ready. Curent _videoID: " + videoId);
      if (videoId != null)
      {
        DraraTixLog.v("Video id set to " + videoId + ". Playing");
        // The player view is added only when there is a video to load.
        holder.activity.playerContainer.addView(holder.playerView);
        // Loading a video drives the state listener, whose onLoaded starts playback.
        holder.getPlayer().loadVideo(videoId);
      }
      // Reported whether or not a video id was set.
      onPlayerReady(holder.activity);
    }
  }
}

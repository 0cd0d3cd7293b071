package com.draratix.android.sdk.activity;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.draratix.android.sdk.utility.DraraTixLog;
import com.draratix.android.sdk.utility.Utils;

final class DraraTixOfferViewerActivity$c$1
  implements YouTubePlayer.OnInitializedListener
{
  final DraraTixOfferViewerActivity.c holder;

  DraraTixOfferViewerActivity$c$1(DraraTixOfferViewerActivity.c paramc)
  {
    holder = paramc;
  }
  
  public final void onInitializationFailure(YouTubePlayer.Provider paramProvider, YouTubeInitializationResult paramYouTubeInitializationResult)
  {
    DraraTixLog.v("YouTube player failed to load!");
    holder.activity.b();
  }
  
  /**
   * Player setup runs in this order: style, playback listener, state listener, then the video load
   * if an id is known.
   */
  public final void onInitializationSuccess(YouTubePlayer.Provider paramProvider, YouTubePlayer paramYouTubePlayer, boolean paramBoolean)
  {
    Utils.assertRunningOnMainThread();
    DraraTixLog.d("YouTube player loaded!");
    holder.a(paramYouTubePlayer);
    holder.b().setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL);
    holder.b().setPlaybackEventListener(new YouTubePlayer.PlaybackEventListener()
    {
      public final void onBuffering(boolean paramAnonymousBoolean)
      {
        Utils.assertRunningOnMainThread();
        holder.a(DraraTixOfferViewerActivity.b.d);
        // Buffering without a network connection counts as a load failure. The player is paused
        // before the failure is handled.
        if (!Utils.isNetworkAvailable(holder.activity))
        {
          holder.b().pause();
          DraraTixOfferViewerActivity.handleLoadFailure(holder.activity, holder.activity);
        }
      }
      
      public final void onPaused()
      {
        Utils.assertRunningOnMainThread();
        holder.a(DraraTixOfferViewerActivity.b.c);
      }
      
      public final void onPlaying()
      {
        Utils.assertRunningOnMainThread();
        holder.a(DraraTixOfferViewerActivity.b.b);
      }
      
      public final void onSeekTo(int paramAnonymousInt) {}
      
      public final void onStopped()
      {
        Utils.assertRunningOnMainThread();
        holder.a(DraraTixOfferViewerActivity.b.a);
        // A stop counts as completion only when playback reached the full duration. The > 0 check
        // stops a player reporting 0 for both values from matching.
        if ((holder.b().getCurrentTimeMillis() == holder.b().getDurationMillis()) && (holder.b().getCurrentTimeMillis() > 0)) {
          holder.activity.c();
        }
      }
    });
    holder.b().setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener()
    {
      // Holds the last player state seen. It is read only by the error log line.
      String status = "UNINITIALIZED";
      
      public final void onAdStarted()
      {
        Utils.assertRunningOnMainThread();
        status = "AD_STARTED";
      }
      
      public final void onError(YouTubePlayer.ErrorReason paramAnonymousErrorReason)
      {
        Utils.assertRunningOnMainThread();
        status = ("ERROR (" + paramAnonymousErrorReason + ")");
        DraraTixLog.e("Error playing youtube offer:  " + holder.activity.offer.getId() + ". player status: " + status);
        DraraTixOfferViewerActivity.handleLoadFailure(holder.activity, holder.activity);
      }
      
      public final void onLoaded(String paramAnonymousString)
      {
        Utils.assertRunningOnMainThread();
        status = String.format("LOADED %s", new Object[] { paramAnonymousString });
        // Playback starts as soon as the video has loaded, with no user action.
        holder.b().play();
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
    String videoId = holder.a();
    DraraTixLog.d("Player is ready. Curent _videoID: " + videoId);
    if (videoId != null)
    {
      DraraTixLog.v("Video id set to " + videoId + ". Playing");
      // The player view is added only when there is a video to load.
      holder.activity.playerContainer.addView(holder.playerView);
      holder.b().loadVideo(videoId);
    }
    // Reported whether or not a video id was set.
    DraraTixOfferViewerActivity.onPlayerReady(holder.activity);
  }
}

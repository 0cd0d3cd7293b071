// Stand-in for the YouTube Android Player API (see README): the player view, which is also the player.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class YouTubePlayerView
  extends FrameLayout
  implements YouTubePlayer.Provider, YouTubePlayer
{
  private final Handler handler = new Handler(Looper.getMainLooper());
  private PlaybackEventListener playbackListener;
  private PlayerStateChangeListener stateListener;
  private int position;
  private final Runnable end = () -> {
    position = 10000;
    stateListener.onVideoEnded();
    playbackListener.onStopped();
  };

  public YouTubePlayerView(Context paramContext)
  {
    super(paramContext);
  }

  /**
   * Any non-empty key succeeds in this stub, with no check against the YouTube service as the real
   * player makes.
   */
  public void initialize(String paramString, OnInitializedListener paramOnInitializedListener)
  {
    handler.post(() -> {
      if ((paramString == null) || (paramString.isEmpty())) {
        paramOnInitializedListener.onInitializationFailure(this, YouTubeInitializationResult.INVALID_DEVELOPER_KEY);
      } else {
        paramOnInitializedListener.onInitializationSuccess(this, this, false);
      }
    });
  }

  public void setPlayerStyle(PlayerStyle paramPlayerStyle)
  {
  }

  public void setPlaybackEventListener(PlaybackEventListener paramPlaybackEventListener)
  {
    playbackListener = paramPlaybackEventListener;
  }

  public void setPlayerStateChangeListener(PlayerStateChangeListener paramPlayerStateChangeListener)
  {
    stateListener = paramPlayerStateChangeListener;
  }

  public void loadVideo(String paramString)
  {
    if (!paramString.matches("[\\w-]{11}"))
    {
      stateListener.onError(ErrorReason.NOT_PLAYABLE);
      return;
    }
    stateListener.onLoading();
    stateListener.onLoaded(paramString);
  }

  public void play()
  {
    // A pause() in onBuffering takes this back.
    handler.postDelayed(end, 10000);
    playbackListener.onBuffering(true);
    if (handler.hasCallbacks(end)) {
      playbackListener.onPlaying();
    }
  }

  public void pause()
  {
    handler.removeCallbacks(end);
    playbackListener.onPaused();
  }

  public int getCurrentTimeMillis()
  {
    return position;
  }

  /**
   * Fixed at 10000 in this stub; the real player returns the loaded video's length.
   */
  public int getDurationMillis()
  {
    return 10000;
  }
}

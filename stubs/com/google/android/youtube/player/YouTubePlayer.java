// Stand-in for the YouTube Android Player API (see README): the player and its listeners.
package com.google.android.youtube.player;

/**
 * Declares only part of the YouTube Android Player API's player interface; here PlayerStyle lacks
 * that API's DEFAULT and CHROMELESS styles.
 */
public interface YouTubePlayer
{
  void setPlayerStyle(PlayerStyle paramPlayerStyle);
  void setPlaybackEventListener(PlaybackEventListener paramPlaybackEventListener);
  void setPlayerStateChangeListener(PlayerStateChangeListener paramPlayerStateChangeListener);
  void loadVideo(String paramString);
  void play();
  void pause();
  int getCurrentTimeMillis();
  int getDurationMillis();

  enum PlayerStyle
  {
    MINIMAL
  }

  enum ErrorReason
  {
    NOT_PLAYABLE
  }

  interface Provider
  {
  }

  interface OnInitializedListener
  {
    void onInitializationSuccess(Provider paramProvider, YouTubePlayer paramYouTubePlayer, boolean paramBoolean);
    void onInitializationFailure(Provider paramProvider, YouTubeInitializationResult paramYouTubeInitializationResult);
  }

  interface PlaybackEventListener
  {
    void onPlaying();
    void onPaused();
    void onStopped();
    void onBuffering(boolean paramBoolean);
    void onSeekTo(int paramInt);
  }

  interface PlayerStateChangeListener
  {
    void onLoading();
    void onLoaded(String paramString);
    void onAdStarted();
    void onVideoStarted();
    void onVideoEnded();
    void onError(ErrorReason paramErrorReason);
  }
}

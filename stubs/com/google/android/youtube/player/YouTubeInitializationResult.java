// Stand-in for the YouTube Android Player API (see README): why the player failed to start.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult
{
  INVALID_DEVELOPER_KEY
}

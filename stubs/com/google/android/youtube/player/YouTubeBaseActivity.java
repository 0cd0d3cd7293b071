// Stand-in for the YouTube Android Player API (see README): the activity its player view needs.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity
  extends Activity
{
}

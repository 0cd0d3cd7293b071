package com.draratix.android.sdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.draratix.android.sdk.api.data.Offer;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class DraraTixOfferViewerActivity
  extends YouTubeBaseActivity
{
  Offer offer;
  WebView webView;
  ProgressBar loadingSpinner;
  FrameLayout playerContainer;
  final a loadingIndicator = new a();
  boolean shouldCheckProscenium;
  boolean isClosing;

  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    offer = (Offer)getIntent().getSerializableExtra("kOfferKey");
    playerContainer = new FrameLayout(this);
    setContentView(playerContainer);
    if (offer.getVideoId() != null)
    {
      new c(getIntent().getStringExtra("kYouTubeDeveloperKey"));
    }
    else
    {
      webView = new WebView(this);
      webView.getSettings().setJavaScriptEnabled(true);
      webView.addJavascriptInterface(new DraraTixOfferViewerActivity$4(this), "AndroidOfferViewerJavascriptInterface");
      webView.setWebViewClient(new DraraTixOfferViewerActivity$2(this));
      playerContainer.addView(webView);
      shouldCheckProscenium = true;
      webView.loadUrl(offer.getUrl());
    }
    loadingSpinner = new ProgressBar(this);
    playerContainer.addView(loadingSpinner, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
  }

  protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    if (paramInt1 == 5545) {
      close();
    }
  }

  static void checkProscenium(DraraTixOfferViewerActivity paramActivity)
  {
    paramActivity.shouldCheckProscenium = false;
  }

  static void handleLoadFailure(DraraTixOfferViewerActivity paramActivity, Context paramContext)
  {
    Toast.makeText(paramContext, "Offer failed to load", Toast.LENGTH_SHORT).show();
    paramActivity.close();
  }

  static void handleNotReady(DraraTixOfferViewerActivity paramActivity)
  {
    paramActivity.close();
  }

  static void onTrafficLaunched(DraraTixOfferViewerActivity paramActivity)
  {
    paramActivity.setResult(RESULT_OK);
  }

  static void onPlayerReady(DraraTixOfferViewerActivity paramActivity)
  {
    paramActivity.loadingIndicator.a();
  }

  void b()
  {
    handleLoadFailure(this, this);
  }

  void c()
  {
    setResult(RESULT_OK);
    close();
  }

  void close()
  {
    isClosing = true;
    finish();
  }

  final class a
  {
    void a()
    {
      loadingSpinner.setVisibility(8);
    }
  }

  enum b
  {
    a, b, c, d
  }

  final class c
  {
    final DraraTixOfferViewerActivity activity = DraraTixOfferViewerActivity.this;
    final YouTubePlayerView playerView = new YouTubePlayerView(activity);
    YouTubePlayer player;
    b state;

    c(String paramString)
    {
      playerView.initialize(paramString, new DraraTixOfferViewerActivity$c$1(this));
    }

    void a(YouTubePlayer paramYouTubePlayer)
    {
      player = paramYouTubePlayer;
    }

    YouTubePlayer b()
    {
      return player;
    }

    String a()
    {
      return offer.getVideoId();
    }

    void a(b paramb)
    {
      state = paramb;
    }
  }
}

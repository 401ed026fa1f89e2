package com.talsatra.android.ui;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;

import com.talsatra.android.R;
import com.talsatra.android.databinding.ActivityFullsizeVideoBinding;
import com.talsatra.android.model.Account;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Plays the video at the Intent's address full size, with the session's cookies when the address
 * is the server's; the progress shows until the video is ready, and a video that can't be played
 * is told.
 */
public class FullSizeVideoViewActivity extends BaseTalsatraActivity {

  private ActivityFullsizeVideoBinding binding;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityFullsizeVideoBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    binding.videoView.setMediaController(new MediaController(this));
    binding.videoView.setOnPreparedListener(player -> {
      binding.progressBar.setVisibility(View.GONE);
      binding.videoView.start();
    });
    binding.videoView.setOnErrorListener((player, what, extra) -> {
      showError();
      return true;
    });
    final Uri video = getIntent().getData();
    if (video == null) {
      showError();
    } else {
      binding.videoView.setVideoURI(video, sessionHeaders(video));
    }
  }

  private void showError() {
    binding.progressBar.setVisibility(View.GONE);
    new AlertDialog.Builder(this).setMessage(R.string.attachment_video_not_supported_message)
        .setPositiveButton(R.string.ok, finishOnClick).setCancelable(false).show();
  }

  /** The cookies of the current account that the address takes, as the app's own downloads send them. */
  private Map<String, String> sessionHeaders(Uri video) {
    final Map<String, String> headers = new HashMap<>();
    final Account account = accounts.getCurrentAccount();
    final HttpUrl url = HttpUrl.parse(video.toString());
    if (account == null || account.getCookieJar() == null || url == null) {
      return headers;
    }
    final StringBuilder cookies = new StringBuilder();
    for (Cookie cookie : account.getCookieJar().loadForRequest(url)) {
      cookies.append(cookies.length() == 0 ? "" : "; ").append(cookie.name()).append('=').append(cookie.value());
    }
    if (cookies.length() > 0) {
      headers.put("Cookie", cookies.toString());
    }
    return headers;
  }
}

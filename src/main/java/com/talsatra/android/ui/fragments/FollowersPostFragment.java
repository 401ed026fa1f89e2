package com.talsatra.android.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsatra.android.R;

/**
 * Writes a post to the user's followers. It posts like a broadcast message, from its own layout.
 */
public class FollowersPostFragment extends BroadcastMessageFragment {

  @Override
  protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.followers_post, container, false);
  }
}

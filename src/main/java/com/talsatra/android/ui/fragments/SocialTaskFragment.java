package com.talsatra.android.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsatra.android.R;

/**
 * Writes a social task for its participants. It posts like a broadcast message, from its own layout.
 */
public class SocialTaskFragment extends BroadcastMessageFragment {

  @Override
  protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.social_task, container, false);
  }
}

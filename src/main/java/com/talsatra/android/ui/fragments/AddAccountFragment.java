package com.talsatra.android.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsatra.android.Dates;
import com.talsatra.android.R;
import com.talsatra.android.TalsatraConfigurations;
import com.talsatra.android.inject.DaggerViewModelFactory;

import javax.inject.Inject;

/**
 * The form that adds an account.
 */
public class AddAccountFragment extends AddEditAccountFragment {
  @Inject
  DaggerViewModelFactory viewModelFactory;

  @Inject
  TalsatraConfigurations configurations;

  @Inject
  Dates dates;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.add_account_fragment, container, false);
  }
}

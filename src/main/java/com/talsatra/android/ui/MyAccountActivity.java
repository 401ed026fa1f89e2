package com.talsatra.android.ui;

import android.os.Bundle;

import com.talsatra.android.R;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.SessionManager;

import javax.inject.Inject;

/**
 * Shows the current account and its user.
 */
public class MyAccountActivity extends AddEditAccountActivity {
  @Inject
  AccountsProvider accounts;

  @Inject
  SessionManager session;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.my_account);
  }
}

package com.talsatra.android.ui;

import android.os.Bundle;

import com.talsatra.android.R;

/**
 * Adds an account; the form is AddAccountFragment.
 */
public class AddAccountActivity extends AddEditAccountActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.add_edit_account_activity);
  }
}

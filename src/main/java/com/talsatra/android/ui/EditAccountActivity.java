package com.talsatra.android.ui;

import android.os.Bundle;

import com.talsatra.android.R;

/**
 * Edits an account's settings.
 */
public class EditAccountActivity extends AddEditAccountActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.add_edit_account_activity);
  }
}

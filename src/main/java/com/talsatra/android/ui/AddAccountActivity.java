package com.talsatra.android.ui;

import android.os.Bundle;

import com.talsatra.android.ui.fragments.AddAccountFragment;

/**
 * Adds an account; the form is AddAccountFragment.
 */
public class AddAccountActivity extends AddEditAccountActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    showForm(AddAccountFragment.newInstance(null));
  }
}

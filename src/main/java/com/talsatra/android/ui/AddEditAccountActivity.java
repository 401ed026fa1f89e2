package com.talsatra.android.ui;

import android.os.Bundle;
import androidx.lifecycle.ViewModelProvider;
import com.talsatra.android.databinding.AddEditAccountActivityBinding;
import com.talsatra.android.service.AccountsProvider;

import javax.inject.Inject;

/**
 * Base of the add- and edit-account screens: their account form goes into the fragment container,
 * under the progress bar. A kiosk session time-out never signs the user out of these screens.
 */
public abstract class AddEditAccountActivity extends BaseTalsatraActivity {
  @Inject
  AccountsProvider accounts;

  @Inject
  ViewModelProvider.Factory viewModelFactory;

  protected AddEditAccountActivityBinding binding;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = AddEditAccountActivityBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
  }
}

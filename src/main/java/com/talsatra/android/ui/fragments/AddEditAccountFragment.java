package com.talsatra.android.ui.fragments;

import androidx.fragment.app.Fragment;

import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.service.AccountValidationService;

import javax.inject.Inject;

/**
 * Base of the account forms: the preferences and the service that verifies an account's settings.
 */
public abstract class AddEditAccountFragment extends Fragment {
  @Inject
  TalsatraPreferences preferences;

  @Inject
  AccountValidationService accountValidationService;
}

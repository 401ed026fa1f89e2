/*
 * The fragment's argument bundle carries an optional starting address, which onCreateView copies
 * into the address field. onCreateView also wires the next and back buttons and the suggestion
 * list. onViewCreated first shows the stored certificate, then follows the view model's add and
 * remove events. verifyServer runs the check on a background thread and returns to the UI thread
 * to report the result to the hosting activity. onDestroyView clears the binding, and that
 * callback checks it before touching any view.
 */
package com.talsatra.android.ui.fragments;

import android.os.Bundle;
import android.security.KeyChain;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talsatra.android.Dates;
import com.talsatra.android.R;
import com.talsatra.android.TalsatraConfigurations;
import com.talsatra.android.databinding.AddAccountFragmentBinding;
import com.talsatra.android.inject.DaggerViewModelFactory;
import com.talsatra.android.model.Account;
import com.talsatra.android.model.VerificationResult;
import com.talsatra.android.ui.AddEditAccountActivity;
import com.talsatra.android.ui.adapters.SuggestedServersListAdapter;
import com.talsatra.android.ui.viewmodels.AddAccountsViewModel;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * The form that adds an account: the server address, verified against the server before the
 * screen saves the account (an empty address is refused at once), and the client certificate the
 * connection uses. The servers that the app's managed configuration suggests are listed when there
 * are any; a tapped one fills in the address.
 */
public class AddAccountFragment extends AddEditAccountFragment {
  /**
   * Key of the bundle entry that newInstance writes and onCreateView reads.
   */
  private static final String ARG_SERVER = "server";

  @Inject
  DaggerViewModelFactory viewModelFactory;

  @Inject
  TalsatraConfigurations configurations;

  @Inject
  Dates dates;

  /**
   * Set in onCreateView and null after onDestroyView; the verification callback uses that null to
   * detect a destroyed view.
   */
  private AddAccountFragmentBinding binding;

  private AddAccountsViewModel viewModel;

  /**
   * @param server the address the form starts with, or null
   */
  public static AddAccountFragment newInstance(String server) {
    AddAccountFragment fragment = new AddAccountFragment();
    Bundle args = new Bundle();
    // A null server is stored as a null entry, and onCreateView passes it to setText unchanged.
    args.putString(ARG_SERVER, server);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = AddAccountFragmentBinding.inflate(inflater, container, false);
    // Only on first creation, so a restored fragment keeps the address the user had edited instead
    // of getting the argument back.
    if (savedInstanceState == null && getArguments() != null) {
      binding.serverAddress.setText(getArguments().getString(ARG_SERVER));
    }
    binding.bottomContainer.nextButton.setOnClickListener(v -> verifyServer());
    binding.bottomContainer.goBackButton.setOnClickListener(v -> requireActivity().finish());
    List<String> suggestedServers = configurations.getSuggestedServers();
    // The list gets its adapter even when the section is hidden; an empty list just shows nothing.
    binding.suggestedServersGroup.setVisibility(suggestedServers.isEmpty() ? View.GONE : View.VISIBLE);
    binding.suggestedServersList.setLayoutManager(new LinearLayoutManager(requireContext()));
    binding.suggestedServersList.setAdapter(new SuggestedServersListAdapter(suggestedServers,
        server -> binding.serverAddress.setText(server)));
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Scoped to this fragment, so the certificate events observed below come from the fragment's
    // own view model.
    viewModel = new ViewModelProvider(this, viewModelFactory).get(AddAccountsViewModel.class);
    // The stored certificate shows first; the observers below only react to later changes.
    showCertificate(preferences.getCertificateAlias(), preferences.getCertificateAddedDate());
    viewModel.getCertificateAdded().observe(getViewLifecycleOwner(),
        certificate -> showCertificate(certificate.getCertificateAlias(), certificate.getAddedDate()));
    viewModel.getCertificateRemoved().observe(getViewLifecycleOwner(), removed -> showCertificate(null, null));
    // The chooser gets no key types, issuers or host, port -1, and the stored alias as the
    // preselected choice; a cancelled choice yields a null alias, which changes nothing.
    binding.certificateLayout.addCertificate.setOnClickListener(v -> KeyChain.choosePrivateKeyAlias(requireActivity(),
        alias -> {
          if (alias != null) {
            viewModel.setCertificateToConnection(alias, System.currentTimeMillis());
          }
        }, null, null, null, -1, preferences.getCertificateAlias()));
    binding.certificateLayout.removeExistingCertificate.setOnClickListener(v -> viewModel.removeCertificate());
  }

  private void showCertificate(String alias, Long addedDate) {
    // The alias, its date and the remove button share one visibility, and the add button gets the
    // opposite, so only one of add or remove shows.
    int shown = alias != null ? View.VISIBLE : View.GONE;
    binding.certificateLayout.existingCertificate.setText(alias);
    // A null or negative date shows no text; otherwise it is formatted with the device's default
    // date style.
    binding.certificateLayout.existingCertificateDate.setText(addedDate != null && addedDate >= 0
        ? DateFormat.getDateInstance().format(new Date(addedDate)) : null);
    binding.certificateLayout.existingCertificate.setVisibility(shown);
    binding.certificateLayout.existingCertificateDate.setVisibility(shown);
    binding.certificateLayout.removeExistingCertificate.setVisibility(shown);
    binding.certificateLayout.addCertificate.setVisibility(alias != null ? View.GONE : View.VISIBLE);
  }

  /**
   * Verifies the address off the main thread; the screen takes the verified account.
   */
  private void verifyServer() {
    // Trimmed, so an address of only spaces counts as empty and is refused without a server call.
    String server = binding.serverAddress.getText().toString().trim();
    if (server.isEmpty()) {
      showServerError();
      return;
    }
    binding.errorServerAddress.setVisibility(View.GONE);
    // Disabled so a second tap cannot start a parallel verification; the callback enables it
    // again.
    binding.bottomContainer.nextButton.setEnabled(false);
    AddEditAccountActivity activity = (AddEditAccountActivity) requireActivity();
    activity.showProgress(true);
    // The entered text serves as both the server and its display name.
    Account account = new Account.AccountBuilder().server(server).serverDisplay(server).build();
    // The connection check runs on a plain thread to keep it off the main thread; the thread is
    // not tied to the fragment's lifecycle.
    new Thread(() -> {
      VerificationResult result = accountValidationService.verifyConnectionSettings(account);
      activity.runOnUiThread(() -> {
        // If the view was destroyed during the check, the result is dropped and no view or
        // activity method is called.
        if (binding == null) {
          return;
        }
        activity.showProgress(false);
        binding.bottomContainer.nextButton.setEnabled(true);
        // The activity decides whether the result is accepted; a false return shows the same error
        // as an empty address.
        if (!activity.onAccountVerified(account, result)) {
          showServerError();
        }
      });
    }).start();
  }

  private void showServerError() {
    binding.errorServerAddress.setText(R.string.account_error_message);
    binding.errorServerAddress.setVisibility(View.VISIBLE);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Releases the views; a verification still running sees null here and stops.
    binding = null;
  }
}

/*
 * Binds the accounts_empty layout, a ConstraintLayout holding an add-account button and an
 * instructions text. inflate creates the view tree and hands it to bind, which checks that both
 * children exist before building the holder. The root itself doubles as the accountsEmpty field.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;

public final class AccountsEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout accountsEmpty;

  @NonNull
  public final AppCompatButton accountsEmptyAddAccount;

  @NonNull
  public final TextView accountsEmptyInstructions;

  private AccountsEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout accountsEmpty,
      @NonNull AppCompatButton accountsEmptyAddAccount,
      @NonNull TextView accountsEmptyInstructions) {
    this.rootView = rootView;
    this.accountsEmpty = accountsEmpty;
    this.accountsEmptyAddAccount = accountsEmptyAddAccount;
    this.accountsEmptyInstructions = accountsEmptyInstructions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.accounts_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountsEmptyBinding bind(@NonNull View rootView) {

    // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException rather than with the missing-view error.
    ConstraintLayout accountsEmpty = (ConstraintLayout) rootView;

    int id;
    missingId:
    {
      id = R.id.accounts_empty_add_account;
      // The generic lookup returns the view typed to match the variable, so a view with this id
      // but another class fails the implicit cast.
      AppCompatButton accountsEmptyAddAccount = ViewBindings.findChildViewById(rootView, id);
      if (accountsEmptyAddAccount == null) {
        break missingId;
      }

      id = R.id.accounts_empty_instructions;
      TextView accountsEmptyInstructions = ViewBindings.findChildViewById(rootView, id);
      if (accountsEmptyInstructions == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, which is what makes the @NonNull
      // fields hold.
      return new AccountsEmptyBinding((ConstraintLayout) rootView, accountsEmpty,
          accountsEmptyAddAccount, accountsEmptyInstructions);
    }
    // Only the first absent id is reported; if both children are missing, the message names
    // accounts_empty_add_account because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

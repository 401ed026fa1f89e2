/*
 * Wraps the views of the account_bottom_bar layout so callers reach its two buttons and two
 * stepper images through typed fields instead of id lookups. Both inflate overloads end in bind.
 * bind casts the root to LinearLayout, finds each required child by id, and either builds the
 * binding or throws naming the first id it could not find. The fields are set once in the private
 * constructor, so a binding always reflects the views present when bind ran.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;

public final class AccountBottomBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind casts the root itself into this field
   * rather than looking up a child.
   */
  @NonNull
  public final LinearLayout bottomNavigationContainer;

  @NonNull
  public final Button goBackButton;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final ImageView stepperAccountOne;

  @NonNull
  public final ImageView stepperAccountTwo;

  private AccountBottomBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomNavigationContainer, @NonNull Button goBackButton,
      @NonNull Button nextButton, @NonNull ImageView stepperAccountOne,
      @NonNull ImageView stepperAccountTwo) {
    this.rootView = rootView;
    this.bottomNavigationContainer = bottomNavigationContainer;
    this.goBackButton = goBackButton;
    this.nextButton = nextButton;
    this.stepperAccountOne = stepperAccountOne;
    this.stepperAccountTwo = stepperAccountTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the parent only supplies layout
    // parameters here and the explicit addView below does the attaching; parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.account_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountBottomBarBinding bind(@NonNull View rootView) {

    LinearLayout bottomNavigationContainer = (LinearLayout) rootView;

    int id;
    // The labelled block lets any failed lookup jump straight to the error path, and because id is
    // assigned before each lookup it still holds the missing id after a break.
    missingId:
    {
      id = R.id.go_back_button;
      Button goBackButton = ViewBindings.findChildViewById(rootView, id);
      if (goBackButton == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.stepper_account_one;
      ImageView stepperAccountOne = ViewBindings.findChildViewById(rootView, id);
      if (stepperAccountOne == null) {
        break missingId;
      }

      id = R.id.stepper_account_two;
      ImageView stepperAccountTwo = ViewBindings.findChildViewById(rootView, id);
      if (stepperAccountTwo == null) {
        break missingId;
      }

      return new AccountBottomBarBinding((LinearLayout) rootView, bottomNavigationContainer,
          goBackButton, nextButton, stepperAccountOne, stepperAccountTwo);
    }
    // Turns the numeric id into its resource name so the message names the view, for example the
    // go_back_button entry when that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

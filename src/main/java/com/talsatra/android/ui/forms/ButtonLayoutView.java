/*
 * Picks one of two inflated layouts by device size, copies each list's views, in list order, into
 * the matching container, and hides a container whose list is empty. On a phone, the divider
 * between the groups is then shown or hidden from the two lists' sizes.
 */
package com.talsatra.android.ui.forms;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talsatra.android.DeviceAttributes;
import com.talsatra.android.TalsatraApplication;
import com.talsatra.android.databinding.ButtonLayoutViewBinding;
import com.talsatra.android.databinding.ButtonLayoutViewLargeBinding;

import java.util.List;

import javax.inject.Inject;

/**
 * The primary and secondary buttons of a button layout, each group in its own container. A large
 * device lays the buttons out in flowing rows; a phone stacks them. The divider shows only when
 * both groups hold buttons.
 */
public class ButtonLayoutView extends LinearLayout {

  /**
   * Read in the constructor, so the inject call must run before isLargeDevice is checked;
   * otherwise this field is still null there.
   */
  @Inject
  DeviceAttributes attributes;

  public ButtonLayoutView(Context context, List<? extends View> primaryButtons, List<? extends View> secondaryButtons) {
    super(context);
    setOrientation(VERTICAL);
    ((TalsatraApplication) context.getApplicationContext()).getApplicationComponent().inject(this);
    final LayoutInflater inflater = LayoutInflater.from(context);
    final ViewGroup primaryContainer;
    final ViewGroup secondaryContainer;
    // Stays null on a large device, whose binding has no divider, so the divider step below is
    // skipped there.
    View divider = null;
    if (attributes.isLargeDevice()) {
      final ButtonLayoutViewLargeBinding binding = ButtonLayoutViewLargeBinding.inflate(inflater, this);
      primaryContainer = binding.primaryButtonsContainer;
      secondaryContainer = binding.secondaryButtonsContainer;
    } else {
      final ButtonLayoutViewBinding binding = ButtonLayoutViewBinding.inflate(inflater, this);
      primaryContainer = binding.primaryButtonsContainer;
      secondaryContainer = binding.secondaryButtonsContainer;
      divider = binding.primaryButtonsDivider;
    }
    // Primary buttons are filled first; an empty list, for example no secondary buttons, leaves
    // its container gone rather than visible and empty.
    addButtons(primaryContainer, primaryButtons);
    addButtons(secondaryContainer, secondaryButtons);
    // Example: two primary and zero secondary buttons hide the divider; one of each shows it.
    if (divider != null) {
      divider.setVisibility(primaryButtons.isEmpty() || secondaryButtons.isEmpty() ? GONE : VISIBLE);
    }
  }

  /**
   * Each button becomes a child of the container; Android's addView throws IllegalStateException
   * for a view that already has a parent, so a button can be placed only once.
   */
  private static void addButtons(ViewGroup container, List<? extends View> buttons) {
    container.setVisibility(buttons.isEmpty() ? GONE : VISIBLE);
    for (View button : buttons) {
      container.addView(button);
    }
  }
}

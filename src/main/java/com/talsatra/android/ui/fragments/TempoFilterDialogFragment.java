/*
 * Shows a feed's filters as a single-choice list with the current filter checked. Tapping a filter
 * records its position, tells the listener and closes the dialog. The caller must set the filters,
 * the checked index and the listener before the dialog is created. None of the three is kept
 * across a recreation.
 */
package com.talsatra.android.ui.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.talsatra.android.model.TempoFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick one of a feed's filters; the listener hears the pick.
 */
public class TempoFilterDialogFragment extends DialogFragment {

  public static final String TAG = "TempoFilterDialogFragment";

  /**
   * Hears the filter picked.
   */
  public interface TempoFilterDialogListener {
    void onFilterPicked(TempoFilter filter);
  }

  private List<TempoFilter> filters = new ArrayList<>();
  /**
   * Position of the checked row. Starts at 0, so the first filter is checked unless the caller
   * sets another index.
   */
  private int selectedIndex;
  private TempoFilterDialogListener listener;

  public void setFilters(List<TempoFilter> filters) {
    this.filters = filters;
  }

  public void setSelectedIndex(int selectedIndex) {
    this.selectedIndex = selectedIndex;
  }

  public void setListener(TempoFilterDialogListener listener) {
    this.listener = listener;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Display names are taken in list order, so the tapped position 'which' picks the same
    // TempoFilter.
    String[] names = new String[filters.size()];
    for (int i = 0; i < names.length; i++) {
      names[i] = filters.get(i).getDisplayName();
    }
    return new AlertDialog.Builder(getActivity())
        .setSingleChoiceItems(names, selectedIndex, (dialog, which) -> {
          // Remembering the pick keeps the field in step with what the user chose.
          selectedIndex = which;
          if (listener != null) {
            listener.onFilterPicked(filters.get(which));
          }
          // The dialog closes on the first tap, so the choice acts at once and needs no OK button.
          dialog.dismiss();
        })
        .create();
  }
}

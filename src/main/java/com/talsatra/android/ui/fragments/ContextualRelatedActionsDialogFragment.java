package com.talsatra.android.ui.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.talsatra.android.R;
import com.talsatra.android.ui.AbstractLinkHandlingActivity;
import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.type.cdt.AbstractCdt;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers a record's related actions in context: the record header's related action links by their labels; the
 * screen (an AbstractLinkHandlingActivity) follows the one picked as a tapped link.
 */
public class ContextualRelatedActionsDialogFragment extends DialogFragment {
  private final List<AbstractCdt> links = new ArrayList<>();

  /** The dialog offering the links (those with a label). */
  public static ContextualRelatedActionsDialogFragment newInstance(List<Object> relatedActionLinks) {
    final ContextualRelatedActionsDialogFragment fragment = new ContextualRelatedActionsDialogFragment();
    for (Object link : relatedActionLinks) {
      if (link instanceof HasLabel && link instanceof AbstractCdt) {
        fragment.links.add((AbstractCdt) link);
      }
    }
    return fragment;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    final String[] labels = new String[links.size()];
    for (int i = 0; i < labels.length; i++) {
      labels[i] = ((HasLabel) links.get(i)).getLabel();
    }
    return new AlertDialog.Builder(getActivity())
        .setTitle(R.string.record_detail_view_related_actions)
        .setItems(labels, (dialog, which) ->
            ((AbstractLinkHandlingActivity) getActivity()).onLinkTapped(links.get(which), labels[which]))
        .create();
  }
}

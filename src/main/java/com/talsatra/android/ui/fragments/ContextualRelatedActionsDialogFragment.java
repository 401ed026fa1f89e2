package com.talsatra.android.ui.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.talsatra.android.R;
import com.talsatra.android.TalsatraApplication;
import com.talsatra.android.Utils;
import com.talsatra.android.service.TypeService;
import com.talsatra.android.ui.AbstractLinkHandlingActivity;
import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.type.cdt.AbstractCdt;
import com.torneno.type.json.JsonContextCreator;
import com.torneno.type.json.JsonConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers a record's related actions in context: the record header's related action links by their labels; the
 * screen (an AbstractLinkHandlingActivity) follows the one picked as a tapped link. The links are kept in the
 * arguments as typed JSON, so a dialog that the system recreates offers them again.
 */
public class ContextualRelatedActionsDialogFragment extends DialogFragment {
  private static final String ARG_LINKS = "links";

  private final List<AbstractCdt> links = new ArrayList<>();

  /** The dialog offering the links (those with a label). */
  public static ContextualRelatedActionsDialogFragment newInstance(List<Object> relatedActionLinks,
      TypeService typeService) {
    final ContextualRelatedActionsDialogFragment fragment = new ContextualRelatedActionsDialogFragment();
    final ArrayList<String> json = new ArrayList<>();
    for (Object link : relatedActionLinks) {
      if (link instanceof HasLabel && link instanceof AbstractCdt) {
        json.add(JsonConverter.toJson(((AbstractCdt) link).toTypedValue(), JsonContextCreator.create(typeService)));
      }
    }
    final Bundle args = new Bundle();
    args.putStringArrayList(ARG_LINKS, json);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    final TypeService typeService = ((TalsatraApplication) requireActivity().getApplication()).getApplicationComponent()
        .getSessionManager().getTypeService();
    for (String link : requireArguments().getStringArrayList(ARG_LINKS)) {
      links.add(Utils.createCdt(link, typeService));
    }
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

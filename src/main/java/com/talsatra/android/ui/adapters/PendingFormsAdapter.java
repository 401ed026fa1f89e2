/*
 * Adapts a list of offline forms to pending-action rows, rebinding a recycled row or inflating a
 * new one for each position. Each row's delete button reports the form's uuid and the row position
 * to the PendingFormsActions listener given at construction.
 */
package com.talsatra.android.ui.adapters;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsatra.android.Dates;
import com.talsatra.android.database.OfflineForm;
import com.talsatra.android.databinding.ListItemPendingActionBinding;

import java.text.DateFormat;
import java.util.List;

/**
 * The pending forms list: title, time of the last change, a failure icon for a refused submission
 * and a delete button that hands the form to the listener.
 */
public class PendingFormsAdapter extends ItemListAdapter<OfflineForm> {

  public interface PendingFormsActions {
    void onPendingFormDeleteClick(String pendingFormUuid, int position);
  }

  private final PendingFormsActions actions;
  private final Typeface customFont;
  /**
   * Medium date style with short time style in the default locale, created once and reused for
   * every row.
   */
  private final DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);

  public PendingFormsAdapter(List<OfflineForm> forms, PendingFormsActions actions, Typeface customFont, Dates dates,
      Resources resources) {
    super(forms);
    this.actions = actions;
    this.customFont = customFont;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    ListItemPendingActionBinding binding = convertView != null ? ListItemPendingActionBinding.bind(convertView)
        : ListItemPendingActionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    final OfflineForm form = getItem(position);
    binding.pendingItemName.setText(form.getFormTitle());
    // Prefers the last reevaluation time and falls back to the retrieval time; when both are null
    // the date text is cleared.
    java.util.Date changed = form.getLastReeval() != null ? form.getLastReeval() : form.getRetrieved();
    binding.pendingItemDate.setText(changed == null ? null : dateFormat.format(changed));
    // A null font leaves the layout's typeface in place.
    if (customFont != null) {
      binding.pendingItemName.setTypeface(customFont);
      binding.pendingItemDate.setTypeface(customFont);
    }
    binding.pendingActionFailureIcon.setVisibility(form.getSubmissionError() != null ? View.VISIBLE : View.GONE);
    // The submit indicator is hidden on every row, including recycled ones.
    binding.pendingActionSubmitIndicator.setVisibility(View.GONE);
    // The listener is set again on each bind, so a recycled row reports the form and position it
    // now shows rather than the ones it was first bound to.
    binding.pendingActionDeleteButton.getRoot().setOnClickListener(
        v -> actions.onPendingFormDeleteClick(form.getFormUuid(), position));
    return binding.getRoot();
  }
}

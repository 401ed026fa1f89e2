package com.talsatra.android.ui.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;

import com.talsatra.android.R;
import com.talsatra.android.widget.helper.AttachmentDetailsHelper;

import java.io.File;
import java.util.Set;

/**
 * Offers what can be done with an attachment of a message or comment; for an attachment already
 * shown, that is removing it.
 */
public class AttachmentOptionsDialogFragment extends DialogFragment {
  private static final String ARG_EXISTING = "existingAttachment";
  private static final String ARG_ATTACHMENT = "attachment";

  /**
   * The screen holding the attachments: it adds, shows and removes them.
   */
  public interface Actions {
    boolean removeAttachment(String path);

    Set<String> getAttachments();

    void showInvalidAttachmentDialog(Activity activity);

    void showDuplicateAttachmentDialog(Activity activity);

    void addedNewAttachmentView(AttachmentDetailsHelper attachmentView, ProgressBar progress);

    void addAttachment(AttachmentDetailsHelper attachmentDetailsHelper, ProgressBar progress);

    void onAttachmentPicked(File attachment);

    void onAttachmentRemoved(AttachmentDetailsHelper attachmentViewHolder);
  }

  private Actions actions;

  public static AttachmentOptionsDialogFragment newInstance(boolean existingAttachment,
      AttachmentDetailsHelper attachment) {
    AttachmentOptionsDialogFragment fragment = new AttachmentOptionsDialogFragment();
    Bundle args = new Bundle();
    args.putBoolean(ARG_EXISTING, existingAttachment);
    args.putParcelable(ARG_ATTACHMENT, attachment);
    fragment.setArguments(args);
    return fragment;
  }

  public void setActions(Actions actions) {
    this.actions = actions;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    Bundle args = getArguments();
    final AttachmentDetailsHelper attachment =
        args == null ? null : args.<AttachmentDetailsHelper>getParcelable(ARG_ATTACHMENT);
    if (args != null && args.getBoolean(ARG_EXISTING) && attachment != null) {
      builder.setItems(new CharSequence[] {getString(R.string.attachment_clear_image)},
          (dialog, which) -> {
            if (actions != null) {
              actions.onAttachmentRemoved(attachment);
            }
          });
    }
    return builder.setNegativeButton(R.string.cancel, null).create();
  }
}

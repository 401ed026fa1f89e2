package com.talsatra.android.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;

import com.talsatra.android.R;
import com.talsatra.android.ui.BaseTalsatraActivity;
import com.talsatra.android.widget.helper.AttachmentDetailsHelper;

import java.io.File;
import java.util.Set;

/**
 * Offers what can be done with an attachment of a message or comment: for a new one, taking or
 * choosing a photo or a video, which the screen does once it has the permission; for an attachment
 * already shown, removing it.
 */
public class AttachmentOptionsDialogFragment extends DialogFragment {
  private static final String ARG_EXISTING = "existingAttachment";
  private static final String ARG_ATTACHMENT = "attachment";
  /** The screen's permission request codes: take a photo, take a video, choose a photo, choose a video. */
  private static final int[] NEW_ATTACHMENT_REQUESTS = {2, 4, 6, 7};
  private static final String[] NEW_ATTACHMENT_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.CAMERA,
      Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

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
    } else {
      builder.setItems(new CharSequence[] {getString(R.string.file_upload_take_photo),
              getString(R.string.attachment_take_video), getString(R.string.file_upload_choose_photo),
              getString(R.string.attachment_choose_video)},
          (dialog, which) -> ((BaseTalsatraActivity) getActivity()).performWithPermission(
              new String[] {NEW_ATTACHMENT_PERMISSIONS[which]}, NEW_ATTACHMENT_REQUESTS[which]));
    }
    return builder.setNegativeButton(R.string.cancel, null).create();
  }
}

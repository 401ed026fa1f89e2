package com.talsatra.android.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.talsatra.android.Images;
import com.talsatra.android.R;
import com.talsatra.android.databinding.AttachmentThumbnailBinding;
import com.talsatra.android.ui.fragments.AttachmentOptionsDialogFragment;
import com.talsatra.android.ui.presenters.AttachmentPresenter;
import com.talsatra.android.widget.helper.AttachmentDetailsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the attachments of a message or comment being written as thumbnails in a container; a tap
 * on one offers to remove it, and the options dialog adds new ones.
 */
public class AttachmentsViewBuilder {
    private static final String OPTIONS_DIALOG_TAG = "attachment_options";

    private final AttachmentOptionsDialogFragment.Actions actions;
    private final ViewGroup container;
    private final AttachmentPresenter presenter;

    public AttachmentsViewBuilder(AttachmentOptionsDialogFragment.Actions actions, ViewGroup container,
                                  AttachmentPresenter presenter) {
        this.actions = actions;
        this.container = container;
        this.presenter = presenter;
    }

    /**
     * Shows the given attachments again, e.g. after a rotation: each gets a new thumbnail view, and
     * an upload still running for it is shown on the new view.
     */
    public void buildAttachmentViews(List<AttachmentDetailsHelper> attachments, final FragmentManager fragmentManager) {
        if (container == null || attachments == null) {
            return;
        }
        container.removeAllViews();
        for (AttachmentDetailsHelper attachment : new ArrayList<>(attachments)) {
            addAttachmentView(attachment, fragmentManager);
        }
    }

    private void addAttachmentView(AttachmentDetailsHelper attachment, final FragmentManager fragmentManager) {
        AttachmentThumbnailBinding binding =
            AttachmentThumbnailBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
        int size = container.getResources().getDimensionPixelSize(R.dimen.attachment_thumbnail_size);
        binding.thumbnailImage.setImageBitmap(Images.generateThumbnail(attachment.getAttachmentPath(), size, size));
        final AttachmentDetailsHelper shown = new AttachmentDetailsHelper(attachment.getAttachmentPath(), binding.getRoot());
        shown.setOpaqueId(attachment.getOpaqueId());
        shown.setUploaded(attachment.isUploaded());
        replace(attachment, shown);
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAttachmentOptionsDialog(true, actions, shown, fragmentManager);
            }
        });
        container.addView(binding.getRoot());
        binding.thumbnailProgress.setVisibility(View.GONE);
        actions.addedNewAttachmentView(shown, binding.thumbnailProgress);
    }

    private void replace(AttachmentDetailsHelper old, AttachmentDetailsHelper shown) {
        if (presenter == null) {
            return;
        }
        List<AttachmentDetailsHelper> list = presenter.getAttachmentDetailsList();
        int index = list.indexOf(old);
        if (index >= 0) {
            list.set(index, shown);
        }
    }

    /**
     * Offers the ways to add an attachment or, for an attachment already shown, to remove it.
     */
    public void showAttachmentOptionsDialog(boolean existingAttachment, AttachmentOptionsDialogFragment.Actions listener,
                                            AttachmentDetailsHelper attachment, FragmentManager fragmentManager) {
        AttachmentOptionsDialogFragment dialog = AttachmentOptionsDialogFragment.newInstance(existingAttachment, attachment);
        dialog.setActions(listener);
        dialog.show(fragmentManager, OPTIONS_DIALOG_TAG);
    }
}

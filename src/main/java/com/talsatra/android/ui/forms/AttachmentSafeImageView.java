package com.talsatra.android.ui.forms;

import android.content.Context;
import android.view.ViewParent;

import com.talsatra.android.model.FeedAttachment;

import java.util.Map;

/**
 * An image attached to a feed entry, shown in an attachment gallery. It loads through the file
 * manager of the gallery it is placed in: a download asked for before that waits until the view is
 * in the gallery. The gallery decides which of its images load (one after the other, while they fit),
 * so an image loads without a check that it is on screen.
 */
public class AttachmentSafeImageView extends SafeImageView {
    private final FeedAttachment attachment;
    private boolean hasFileManager;
    private boolean downloadPending;

    public AttachmentSafeImageView(Context context, String url, Map<ImageCacheKey, ImageViewCacheData> cache,
                                   FeedAttachment attachment) {
        super(context, null, cache);
        this.attachment = attachment;
        String href = url != null ? url : attachment.getHref() == null ? null : attachment.getHref().toString();
        setImageUniqueNameAndSrcUrl(attachment.getOpaqueIdLatest(), href);
        setText(attachment.getTitle(), attachment.getDocName());
        setVisibilityChecks(false);
    }

    public FeedAttachment getAttachment() {
        return attachment;
    }

    @Override
    public void startImageDownload() {
        if (!hasFileManager) {
            downloadPending = true;
            return;
        }
        super.startImageDownload();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (hasFileManager) {
            return;
        }
        for (ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof AbstractAttachmentGalleryView) {
                setFileManager(((AbstractAttachmentGalleryView) parent).getFileManager());
                hasFileManager = true;
                if (downloadPending) {
                    downloadPending = false;
                    super.startImageDownload();
                }
                return;
            }
        }
    }
}

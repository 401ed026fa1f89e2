package com.talsatra.android.widget.helper;

import android.view.View;

/**
 * An attachment being added to a message or comment: the file's path, the view that shows it, and,
 * once uploaded, the server's opaque id for it.
 */
public class AttachmentDetailsHelper {
    private final String attachmentPath;
    private final View view;
    private String opaqueId;
    private boolean uploaded;

    public AttachmentDetailsHelper(String attachmentPath, View view) {
        this.attachmentPath = attachmentPath;
        this.view = view;
    }

    public String getAttachmentPath() {
        return attachmentPath;
    }

    public View getView() {
        return view;
    }

    public String getOpaqueId() {
        return opaqueId;
    }

    public void setOpaqueId(String opaqueId) {
        this.opaqueId = opaqueId;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }
}

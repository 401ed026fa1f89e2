package com.talsatra.android.ui.presenters;

import com.talsatra.android.widget.helper.AttachmentDetailsHelper;

import java.util.ArrayList;

/**
 * A screen holding the attachments of a message being written.
 */
public interface AttachmentPresenter {
    ArrayList<AttachmentDetailsHelper> getAttachmentDetailsList();
}

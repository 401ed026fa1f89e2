package com.talsatra.android.ui.views;

import com.talsatra.android.ui.fragments.AttachmentOptionsDialogFragment;
import com.talsatra.android.ui.presenters.AttachmentPresenter;
import com.talsatra.android.ui.presenters.SendMessagePresenter;

/**
 * The view of a message or comment being written: it shows the text and reports to a presenter
 * that also holds the message's attachments.
 */
public interface SocialMessageView {
    void setText(String message);

    <T extends SendMessagePresenter & AttachmentPresenter & AttachmentOptionsDialogFragment.Actions> void setPresenterActivity(T presenter);
}

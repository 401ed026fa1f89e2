package com.talsatra.android.ui.forms;

import android.content.Context;
import android.net.Uri;

import com.talsatra.android.service.FileManager;
import com.talsatra.android.ui.FieldHelper;

/**
 * The download behind an image that links to a document: images take its downloadClickListener, so
 * a tap downloads the document and opens it.
 */
public class DocumentImageLinkView extends AbstractDownloadLinkView {

    public DocumentImageLinkView(Context context, String href, FileManager fileManager, FieldHelper<?> helper) {
        super(context, fileManager, helper, href == null ? null : Uri.parse(href));
    }

    /**
     * Not a form component of its own.
     */
    @Override
    protected String getComponentId() {
        return null;
    }
}

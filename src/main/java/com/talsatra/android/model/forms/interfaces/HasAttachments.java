package com.talsatra.android.model.forms.interfaces;

import java.util.Set;

/**
 * A component showing documents the form downloads.
 */
public interface HasAttachments {
    Set<String> getAttachmentUrls();
}

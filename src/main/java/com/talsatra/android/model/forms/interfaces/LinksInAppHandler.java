package com.talsatra.android.model.forms.interfaces;

import android.net.Uri;

import com.torneno.type.cdt.AbstractCdt;

/**
 * Opens in the app a link the server resolved to a link object, and handles a link it could not
 * resolve.
 */
public interface LinksInAppHandler {
    void onResolvedIntent(Uri uri, AbstractCdt cdt);

    void onUnresolvedIntent(Uri uri);
}

package com.talsatra.android.model;

import android.net.Uri;

import com.talsatra.android.model.actions.Action;
import com.talsatra.android.service.FormService;
import com.torneno.type.cdt.AbstractCdt;

/**
 * What a link or intent resolved to: the in-app link, and for an action or a process start the
 * action (if any), the address the form was read from and the form retrieved.
 */
public class NavigationResult {
    private final AbstractCdt cdt;
    private final Action action;
    private final Uri uri;
    private final FormService.ActionFormRetrievalResult retrievalResult;

    public NavigationResult(AbstractCdt cdt) {
        this(cdt, null, null, null);
    }

    public NavigationResult(AbstractCdt cdt, Action action, Uri uri,
                            FormService.ActionFormRetrievalResult retrievalResult) {
        this.cdt = cdt;
        this.action = action;
        this.uri = uri;
        this.retrievalResult = retrievalResult;
    }

    public AbstractCdt getCdt() {
        return cdt;
    }

    /** Null unless the link was a Tempo action. */
    public Action getAction() {
        return action;
    }

    public Uri getUri() {
        return uri;
    }

    public FormService.ActionFormRetrievalResult getRetrievalResult() {
        return retrievalResult;
    }
}

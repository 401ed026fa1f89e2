package com.talsatra.android.model.forms;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The outcome of validating a field: valid, invalid by a client rule (a string resource), or
 * invalid by the server's messages.
 */
public final class FieldValidation {
    private static final FieldValidation VALID = new FieldValidation(true, 0, Collections.<String>emptyList());

    private final boolean valid;
    private final int clientMessageId;
    private final List<String> serverMessages;

    private FieldValidation(boolean valid, int clientMessageId, List<String> serverMessages) {
        this.valid = valid;
        this.clientMessageId = clientMessageId;
        this.serverMessages = serverMessages;
    }

    public static FieldValidation valid() {
        return VALID;
    }

    public static FieldValidation invalidatedByClient(int messageId) {
        return new FieldValidation(false, messageId, Collections.<String>emptyList());
    }

    public static FieldValidation invalidatedByServer(List<String> messages) {
        return new FieldValidation(false, 0, Collections.unmodifiableList(new ArrayList<>(messages)));
    }

    public boolean isValid() {
        return valid;
    }

    /**
     * The messages to show: the client rule's text, read from the resources when they are given,
     * then the server's messages.
     */
    public List<String> getMessages(Resources resources) {
        final List<String> messages = new ArrayList<>();
        if (clientMessageId != 0 && resources != null) {
            messages.add(resources.getString(clientMessageId));
        }
        messages.addAll(serverMessages);
        return messages;
    }
}

package com.talsatra.android.model;

/**
 * A validation message the server returns for a submitted form: the message and the id of the
 * parameter (the field's save-to label) it belongs to.
 */
public class ServerErrorMessage {
    private String parameterId;
    private String message;

    public ServerErrorMessage() {
    }

    public ServerErrorMessage(String parameterId, String message) {
        this.parameterId = parameterId;
        this.message = message;
    }

    public String getParameterId() {
        return parameterId;
    }

    public void setParameterId(String parameterId) {
        this.parameterId = parameterId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

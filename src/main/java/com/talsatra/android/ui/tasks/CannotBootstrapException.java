package com.talsatra.android.ui.tasks;

/**
 * The server gave no bootstrap for the current account, so no session can start.
 */
public class CannotBootstrapException extends RuntimeException {
    public CannotBootstrapException(String message) {
        super(message);
    }
}

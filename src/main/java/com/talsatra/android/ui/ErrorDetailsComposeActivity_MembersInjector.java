package com.talsatra.android.ui;

/**
 * Sets the injected fields of ErrorDetailsComposeActivity; the component calls one method per field.
 */
public final class ErrorDetailsComposeActivity_MembersInjector {
}

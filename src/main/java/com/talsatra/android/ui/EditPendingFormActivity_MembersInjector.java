package com.talsatra.android.ui;

/**
 * Sets the injected fields of EditPendingFormActivity; the component calls one method per field.
 */
public final class EditPendingFormActivity_MembersInjector {
}

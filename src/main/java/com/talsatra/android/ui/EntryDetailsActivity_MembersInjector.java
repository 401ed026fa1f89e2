package com.talsatra.android.ui;

/**
 * Sets the injected fields of EntryDetailsActivity; the component calls one method per field.
 */
public final class EntryDetailsActivity_MembersInjector {
}

package com.talsatra.android.service;

/**
 * Changes to a feed entry (participants, replies): failures carry the same error message body as
 * list loads.
 */
public class EntryDetailsResponseErrorHandler extends OfflineFormResponseErrorHandler {
}

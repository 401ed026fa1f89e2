package com.talsatra.android.service;

/**
 * Record list and record view loads: failures carry the same error message body as form loads.
 */
public class RecordsResponseErrorHandler extends OfflineFormResponseErrorHandler {
}

package com.talsatra.android.service;

/**
 * Grid page loads: failures carry the same error message body as form loads.
 */
public class GridResponseErrorHandler extends OfflineFormResponseErrorHandler {
}

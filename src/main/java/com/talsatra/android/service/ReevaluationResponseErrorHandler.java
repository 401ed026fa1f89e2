package com.talsatra.android.service;

/**
 * Reevaluation requests: failures carry the same error message body as form loads.
 */
public class ReevaluationResponseErrorHandler extends OfflineFormResponseErrorHandler {
}

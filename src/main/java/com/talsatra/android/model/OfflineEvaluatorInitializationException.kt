package com.talsatra.android.model

/**
 * The offline evaluator could not start because the offline environment (rules, types, calendars)
 * is not ready.
 */
class OfflineEvaluatorInitializationException : Exception("The offline evaluation environment is not initialized")

package com.talsatra.android.model

/**
 * The offline evaluator could not start because the offline environment (rules, types, calendars)
 * is not ready, or building the form's evaluator failed (the cause).
 */
class OfflineEvaluatorInitializationException(cause: Throwable? = null) :
    Exception("The offline evaluation environment is not initialized", cause)

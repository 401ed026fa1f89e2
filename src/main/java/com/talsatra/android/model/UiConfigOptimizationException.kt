/*
 * Wraps any exception raised while optimizing a UI config, with a fixed message.
 */
package com.talsatra.android.model

class UiConfigOptimizationException(ex: Exception) :
    Throwable("Error when optimizing uiConfig for rendering.", ex)

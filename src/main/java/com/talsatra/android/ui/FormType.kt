package com.talsatra.android.ui

/**
 * Denotes the type of form request
 */
enum class FormType {
    SITE_ACTION,

    SITE_TASK,

    TEMPO_ACTION,

    TEMPO_TASK,

    UNKNOWN,

    /**
     * Declared after UNKNOWN, so ordinal-based code must not assume UNKNOWN is last.
     */
    PROCESS_TASK_LINK,
}

/*
 * Immutable option entry with a display name, a key, and checked and disabled flags.
 */
package com.talsatra.android.model

data class TaskListOption(
    val name: String,
    val key: String,
    val isChecked: Boolean,
    val isDisabled: Boolean,
)

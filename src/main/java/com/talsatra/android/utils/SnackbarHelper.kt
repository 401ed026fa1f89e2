package com.talsatra.android.utils

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar

/**
 * Creates a [Snackbar] via [Snackbar.make] with white message text.
 */
fun createSnackbar(parent: View, message: String, duration: Int) =
        Snackbar.make(parent, message, duration).fixTextColor()

/**
 * Creates a [Snackbar] via [Snackbar.make] with white message text.
 */
fun createSnackbar(parent: View, messageResource: Int, duration: Int) =
        Snackbar.make(parent, messageResource, duration).fixTextColor()

/**
 * Sets the Snackbar's message [TextView] color to white.
 */
private fun Snackbar.fixTextColor() = apply {
    // Only the message text is recolored; the action button keeps its theme color.
    view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).apply {
        setTextColor(Color.WHITE)
    }
}

/*
 * Keeps a fixed table from each ActivityInfo.CONFIG_* bit to a short name, and turns a change mask
 * into a comma-separated list of those names, for logging which parts of a configuration changed.
 */
package com.talsatra.android.utils

import android.content.pm.ActivityInfo

/**
 * Names the parts of a configuration that changed, from the mask Configuration.diff returns.
 */
class ConfigurationDiffUtils {
    companion object {
        /**
         * linkedMapOf keeps insertion order, so names always come out in this listed order; a bit
         * that is set in the mask but missing from the table is ignored.
         */
        private val NAMES = linkedMapOf(
            ActivityInfo.CONFIG_MCC to "mcc",
            ActivityInfo.CONFIG_MNC to "mnc",
            ActivityInfo.CONFIG_LOCALE to "locale",
            ActivityInfo.CONFIG_TOUCHSCREEN to "touchscreen",
            ActivityInfo.CONFIG_KEYBOARD to "keyboard",
            ActivityInfo.CONFIG_KEYBOARD_HIDDEN to "keyboardHidden",
            ActivityInfo.CONFIG_NAVIGATION to "navigation",
            ActivityInfo.CONFIG_ORIENTATION to "orientation",
            ActivityInfo.CONFIG_SCREEN_LAYOUT to "screenLayout",
            ActivityInfo.CONFIG_UI_MODE to "uiMode",
            ActivityInfo.CONFIG_SCREEN_SIZE to "screenSize",
            ActivityInfo.CONFIG_SMALLEST_SCREEN_SIZE to "smallestScreenSize",
            ActivityInfo.CONFIG_DENSITY to "density",
            ActivityInfo.CONFIG_LAYOUT_DIRECTION to "layoutDirection",
            ActivityInfo.CONFIG_COLOR_MODE to "colorMode",
            ActivityInfo.CONFIG_FONT_SCALE to "fontScale"
        )

        /**
         * Keeps the entries whose bit is set in diff. Example: a mask with CONFIG_ORIENTATION and
         * CONFIG_SCREEN_SIZE set gives "orientation, screenSize", and a mask of 0 gives "none".
         */
        fun configurationDiffToString(diff: Int): String =
            NAMES.filterKeys { diff and it != 0 }.values.joinToString(", ").ifEmpty { "none" }
    }
}

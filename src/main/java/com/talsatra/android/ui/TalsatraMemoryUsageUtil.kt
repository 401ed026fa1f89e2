package com.talsatra.android.ui

import android.app.ActivityManager
import android.content.ComponentCallbacks2.TRIM_MEMORY_BACKGROUND
import android.content.ComponentCallbacks2.TRIM_MEMORY_COMPLETE
import android.content.ComponentCallbacks2.TRIM_MEMORY_MODERATE
import android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL
import android.content.Context
import com.google.common.collect.ImmutableSet

/**
 * Utility methods to streamline, simplify, and assist with memory usage monitoring.
 */
class TalsatraMemoryUsageUtil {
    companion object {

        /**
         * Only these four levels count as critical. Other values, such as TRIM_MEMORY_RUNNING_LOW
         * or TRIM_MEMORY_UI_HIDDEN, make isCriticalMemoryLevel return false.
         */
        private val CRITICAL_MEMORY_LEVELS: ImmutableSet<Int> =
            ImmutableSet.of(
                TRIM_MEMORY_RUNNING_CRITICAL,
                TRIM_MEMORY_BACKGROUND,
                TRIM_MEMORY_MODERATE,
                TRIM_MEMORY_COMPLETE,
            )

        /**
         * Use this call to identify any memory level recommendations that indicate we are in a critical state.
         * @param level The TRIM_MEMORY_* value identified in a call to ComponentCallbacks2.onTrimMemory.
         * @return True if the given TRIM_MEMORY_* value represents the occurrence of a critical memory level, otherwise false.
         */
        fun isCriticalMemoryLevel(level: Int): Boolean {
            return CRITICAL_MEMORY_LEVELS.contains(level)
        }

        /**
         * Given the reference to a Context, get system memory information.
         * @param context The Context instance from which to derive memory information.
         * @return a wrapper that provides access to system memory information.
         */
        fun getAvailableMemory(context: Context): TalsatraMemoryInfo {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // getMemoryInfo fills the passed object in place. A fresh one each call gives a
            // snapshot taken now, and the returned wrapper never holds null.
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            return TalsatraMemoryInfo(memoryInfo)
        }
    }
}

/*
 * Converts an ActivityManager.MemoryInfo snapshot to whole megabytes, rounding down. For example,
 * an availMem of 1,610,612,736 bytes gives 1536. Every getter returns null when no snapshot was
 * given, and lowMemory is passed through unchanged.
 */
package com.talsatra.android.ui

import android.app.ActivityManager

/**
 * Wrapper class for ActivityManager.MemoryInfo
 */
class TalsatraMemoryInfo(private val memoryInfo: ActivityManager.MemoryInfo?) {
    fun getAvailableSystemMemoryMb(): Long? {
        return if (memoryInfo == null) {
            null
        } else {
            memoryInfo.availMem / (1024 * 1024)
        }
    }

    fun totalMemoryMb(): Long? {
        return if (memoryInfo == null) {
            null
        } else {
            memoryInfo.totalMem / (1024 * 1024)
        }
    }

    fun thresholdMb(): Long? {
        return if (memoryInfo == null) {
            null
        } else {
            memoryInfo.threshold / (1024 * 1024)
        }
    }

    fun lowMemory(): Boolean? {
        return if (memoryInfo == null) {
            null
        } else {
            memoryInfo.lowMemory
        }
    }
}

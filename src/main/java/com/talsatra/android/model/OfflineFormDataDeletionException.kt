/*
 * Thrown with the file name and parent path when subdirectory deletion fails.
 */
package com.talsatra.android.model

class OfflineFormDataDeletionException(name: String?, parentFile: String?) :
    Throwable("Failed to delete subdirectories inside root file: $name, parent: $parentFile")

/*
 * Throwable carrying a possibly null file extension, which its message also shows.
 */
package com.talsatra.android.model

class FileNotFoundSubmissionException(val extension: String?) : Throwable("Extension: $extension")

package com.talsatra.android.ui

import android.graphics.Bitmap
import java.io.IOException

/**
 * Reads what the video player shows before a video plays.
 */
interface MediaMetadataService {
    /** A frame of the video at the given address, or null when none can be read. */
    @Throws(IOException::class)
    fun getFrameFromVideo(videoUrlString: String): Bitmap?
}

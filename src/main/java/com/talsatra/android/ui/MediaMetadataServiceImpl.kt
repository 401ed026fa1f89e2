/*
 * Pulls a single preview frame from a video URL with MediaMetadataRetriever and returns null when
 * reading fails.
 */
package com.talsatra.android.ui

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import java.io.IOException
import java.util.HashMap
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class MediaMetadataServiceImpl @Inject constructor() : MediaMetadataService {
    @Throws(IOException::class)
    override fun getFrameFromVideo(videoUrlString: String): Bitmap? {
        val retriever = MediaMetadataRetriever()
        val headers: MutableMap<String, String> = HashMap()
        try {
            retriever.setDataSource(videoUrlString, headers)
            // The frame is taken before the finally block runs, so release does not affect the
            // returned bitmap.
            return retriever.frameAtTime
        } catch (e: RuntimeException) {
            // Any RuntimeException from setDataSource or frame extraction is logged and ends in
            // the null return below. IOException is declared but not caught here.
            Timber.e(e, "Error when getting the preview image")
        } finally {
            retriever.release()
        }
        return null
    }

}

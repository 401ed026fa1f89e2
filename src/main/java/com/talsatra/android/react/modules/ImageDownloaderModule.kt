/*
 * Resolves a JavaScript promise with a local file URI for an image URL, downloading the image into
 * a cache file on first use. The file manager derives the cache file from the URL, and the file's
 * existence is the only cache check. For that reason the download path deletes any partly written
 * file when it fails. Downloads run on the RxJava io scheduler, and the promise is settled from
 * that thread.
 */
package com.talsatra.android.react.modules

import android.net.Uri
import com.talsatra.android.Throwables2
import com.talsatra.android.service.FileManager
import com.talsatra.android.service.http.TalsatraRequest
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.URI
import javax.inject.Provider
import timber.log.Timber
import org.springframework.http.HttpMethod
import org.springframework.http.HttpStatus
import org.springframework.http.client.ClientHttpRequestFactory

@ReactModule(name = "ImageDownloaderModule")
open class ImageDownloaderModule(context: ReactApplicationContext,
                            private val requestFactoryProvider: Provider<ClientHttpRequestFactory>,
                            private val fileManager: FileManager) : ReactContextBaseJavaModule(context) {

    override fun getName(): String {
        return "ImageDownloaderModule"
    }

    @ReactMethod
    fun getImageData(url: String, offlineEnabled: Boolean, nativeContainerId: String?, onDownloadCompletePromise: Promise) {
        // A cache hit resolves at once with a file URI. A miss starts a background download that
        // resolves with the same URI or rejects with the error.
        val cacheFile = fileManager.getCacheFile(Uri.parse(url))
        if (cacheFile.exists()) {
            Timber.d("Image already exists $url")
            onDownloadCompletePromise.resolve(cacheFile.toURI().toString())
        } else {
            Completable.fromCallable({ downloadImage(url, cacheFile, offlineEnabled) })
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            {
                                Timber.d("Image download successful $url")
                                onDownloadCompletePromise.resolve(cacheFile.toURI().toString())
                            },
                            { t ->
                                Timber.d("Error when fetching image $url")
                                onDownloadCompletePromise.reject(t)
                            })
        }
    }

    private fun downloadImage(url: String, file: File, offlineEnabled: Boolean) {
        val request = requestFactoryProvider.get().createRequest(URI(url), HttpMethod.GET)
        request.headers.add("Accept-Language", "")
        // Offline-enabled requests are marked as offline form attachments through their headers
        // before sending.
        if (offlineEnabled) {
            TalsatraRequest.markAsOfflineFormAttachment(request.headers)
        }
        val response = request.execute()
        try {
            // Any status outside 2xx throws before anything is written. For example, 404 falls in
            // the client error series, so no cache file is created.
            if (response.statusCode.series() != HttpStatus.Series.SUCCESSFUL) {
                throw Throwables2.convertStatusCodeToException(response)
            }
            try {
                copyStreamToFile(file, response.body!!)
            } catch (e: Exception) {
                // Removing the partial file stops a later exists() check from serving a truncated
                // image.
                file.delete()
                throw e
            }
        } finally {
            // Closing in finally releases the response after success, a status error or a copy
            // failure.
            response.close()
        }
    }

    /**
     * Open so a subclass can replace the copy. The use block closes the output file even when the
     * copy throws.
     */
    open fun copyStreamToFile(file: File, inputStream: InputStream) {
        FileOutputStream(file).use { output ->
            inputStream.copyTo(output)
        }
    }
}

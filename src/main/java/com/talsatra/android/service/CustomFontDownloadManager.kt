/*
 * Downloads the font files listed in a custom typeface configuration, then registers each one with
 * React and with the session's typeface slots. A public entry point runs the whole job on an IO
 * thread with a timeout and counts down a caller's latch when it finishes. The download flag, the
 * disposable and the font data extractor are shared across runs. initialize resets them before
 * each run, and cancelCustomFontDownload stops later fonts. Each font gets one retry pass, and a
 * count of new downloads plus the elapsed time is sent to analytics.
 */
package com.talsatra.android.service

import android.graphics.Typeface
import com.talsatra.android.database.AccountDataDbProvider
import com.talsatra.android.model.CustomTypefaceConfigs
import com.facebook.react.common.assets.ReactFontManager
import com.jaredrummler.truetypeparser.TTFFile
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.URI
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton
import org.springframework.http.HttpMethod
import org.springframework.http.HttpStatus
import org.springframework.http.client.ClientHttpRequestFactory
import org.springframework.http.client.ClientHttpResponse
import timber.log.Timber

/**
 * Being a singleton, one instance holds the cancel flag and subscription for every download run.
 * It also passes itself to the extractor as the family-name lookup.
 */
@Singleton
class CustomFontDownloadManager @Inject
constructor(
    private val accountDataDbProvider: AccountDataDbProvider,
    private val accountsProvider: AccountsProvider,
    private val reactFontManager: ReactFontManager,
    private val requestFactoryProvider: Provider<ClientHttpRequestFactory>,
    private val sessionManager: SessionManager,
    fontDataExtractorProvider: FontDataExtractorProvider,
    private val analyticsService: AnalyticsService
) : FontFamilyNameExtractor {

    // Checked before each font's download and registration, so cancelling skips the remaining
    // fonts but does not interrupt a download already in progress.
    var downloadCancelled: Boolean = false
    private var disposable: Disposable? = null
    // Obtained once at construction and reset at the start of each run.
    private val fontDataExtractor: FontDataExtractor = fontDataExtractorProvider.fontDataExtractor

    // Returns at once; the caller waits on the latch, which is counted down exactly once, on
    // completion or on any error including the timeout.
    fun downloadCustomTypefaces(latch: CountDownLatch, customTypefaceConfigs: CustomTypefaceConfigs) {
        initialize()

        // The synchronous download runs on an IO scheduler. If it takes longer than
        // CUSTOM_FONT_DOWNLOAD_TIMEOUT seconds, the timeout delivers a TimeoutException to the
        // error handler.
        val downloadObservable = Completable.fromCallable { downloadCustomTypefaces(customTypefaceConfigs) }
            .subscribeOn(Schedulers.io())
            .timeout(CUSTOM_FONT_DOWNLOAD_TIMEOUT, TimeUnit.SECONDS)

        // Success or any error counts the latch down.
        disposable = downloadObservable.subscribe({
            Timber.d("All fonts successfully downloaded and registered.")
            latch.countDown()
        }, {
            // Counted down before logging so the waiting thread is released whatever the error
            // type.
            latch.countDown()
            if (it is TimeoutException) {
                Timber.d("Download took more than %d seconds", CUSTOM_FONT_DOWNLOAD_TIMEOUT)
            } else {
                Timber.e(it, "Error in downloading custom fonts")
            }
        })
    }

    // Clears a cancel left over from an earlier run; without it a new run would skip every font.
    private fun initialize() {
        downloadCancelled = false
        fontDataExtractor.reset()
    }

    fun downloadCustomTypefaces(customTypeface: CustomTypefaceConfigs) {
        val timeStart = System.currentTimeMillis()
        // Throws if bodyText or its font list is null. Under the Completable this arrives as an
        // error, and the latch is still counted down.
        val fontList = customTypeface.bodyText?.fontList!!
        val accountDataDb = accountDataDbProvider.get(accountsProvider.getCurrentAccount())
        var numberOfDownloadedFonts = 0
        val fontsToRetry = mutableSetOf<String>()

        // First attempt to download the font files
        for (fontUrl in fontList) {
            // Each URL maps to a local path in the current account's data, so a file already on
            // disk is reused instead of downloaded.
            val fontFile = accountDataDb.getFontPath(fontUrl)
            if (!fontFileExists(fontFile) && !downloadCancelled) {
                val downloadSuccess = download(fontUrl, fontFile)
                if (downloadSuccess) {
                    numberOfDownloadedFonts++
                }
            }
            // attempt to register any font file that was not registered prior to this call
            if (!downloadCancelled) {
                // Files that exist but fail to register, and files still missing after the
                // download, are queued for one more attempt.
                if (fontFileExists(fontFile)) {
                    val registerSuccess = registerFont(fontFile, sessionManager)
                    if (!registerSuccess) {
                        // add to list of fonts we will try once more to register
                        fontsToRetry.add(fontUrl)
                    }
                } else {
                    // adding the font for the retry
                    fontsToRetry.add(fontUrl)
                }
            }
        }
        if (fontsToRetry.isNotEmpty()) {
            // retry the download and register in case any of the first pass failed
            for (fontUrl in fontsToRetry.toList()) {
                if (!downloadCancelled) {
                    val fontFile = accountDataDb.getFontPath(fontUrl)
                    // Downloads again even if a file exists. A failed registration has already
                    // deleted its file, so this fetches a fresh copy.
                    val downloadSuccess = download(fontUrl, fontFile)
                    if (downloadSuccess) {
                        numberOfDownloadedFonts++
                    }
                    if (fontFileExists(fontFile)) {
                        // The result is ignored; a font failing this second pass is not tried
                        // again in this run.
                        registerFont(fontFile, sessionManager)
                    }
                }
            }
        }

        // Reports the count of successful downloads from both passes; registrations alone are not
        // counted.
        logToFirebase(timeStart, numberOfDownloadedFonts)
    }

    // Returns true only when the server answered 200 OK and the body was fully written to the
    // destination.
    fun download(fontUrl: String, destination: File): Boolean {
        val httpResponse: ClientHttpResponse
        try {
            val request = requestFactoryProvider.get().createRequest(URI(fontUrl), HttpMethod.GET)
            httpResponse = request.execute()
            // A non-OK response is closed here because the body will not be read.
            if (HttpStatus.OK != httpResponse.statusCode) {
                Timber.e("Error in retrieving font from $fontUrl with response $httpResponse")
                httpResponse.close()
                return false
            }
        } catch (ex: IOException) {
            Timber.e(ex, "Error in downloading font with response")
            return false
        }

        try {
            // use closes the body stream after copying, including when the write fails.
            httpResponse.body.use { inputStream -> writeToFile(destination, inputStream) }
            return true
        } catch (ex: IOException) {
            Timber.e(ex, "Error in downloading font with response")
            return false
        }
    }

    // The first font with a readable family name sets the session's family. Later fonts are
    // registered only if their family matches it; others are skipped yet still return true. Only
    // an exception returns false, and it deletes the file.
    fun registerFont(file: File, sessionManager: SessionManager): Boolean {
        try {
            val fontData = fontDataExtractor.getFontData(file, this)
            // if the full font family name and the custom type face family name do not match, we won't register the font file
            // if the font family name is null, the font file is not registered either
            if (fontData.fontFamilyName != null &&
                (sessionManager.customTypefaceFamily == null ||
                        sessionManager.customTypefaceFamily == fontData.fontFamilyName)
            ) {
                // The non-null check in the condition makes this assertion hold.
                setTypeFaceOnReact(fontData.typeface, fontData.fontFamilyName!!)
                if (sessionManager.customTypefaceFamily == null) {
                    sessionManager.customTypefaceFamily = fontData.fontFamilyName
                }
                // The typeface's style picks which session slot it fills; a style outside these
                // four fills none.
                when (fontData.typeface.style) {
                    Typeface.NORMAL -> sessionManager.setRegularTypeface(fontData.typeface)
                    Typeface.BOLD -> sessionManager.setBoldTypeface(fontData.typeface)
                    Typeface.ITALIC -> sessionManager.setItalicTypeface(fontData.typeface)
                    Typeface.BOLD_ITALIC -> sessionManager.setBoldItalicTypeface(fontData.typeface)
                }
            }
            return true
        } catch (ex: Exception) {
            // if we were not able to register the font, delete the file
            file.delete()
            Timber.e(ex, "Error in registering font")
            return false
        }
    }

    private fun setTypeFaceOnReact(
        typeface: Typeface,
        fontFamilyName: String
    ) {
        // A React registration failure is only logged, so the session slots below are still set.
        try {
            // register the typeface in React under its font family name
            reactFontManager.setTypeface(fontFamilyName, typeface.style, typeface)
        } catch (ex: Exception) {
            Timber.e(ex, "Error in setting typeface in ReactFontManager")
        }
    }

    // Creates or overwrites the file and copies the whole stream into it.
    fun writeToFile(file: File, stream: InputStream) {
        FileOutputStream(file).use { out -> stream.copyTo(out) }
    }

    fun fontFileExists(file: File): Boolean {
        return file.exists()
    }

    // Returns null when the file has no family names, when the subfamily is empty, or when reading
    // throws IOException. For example, names {"Foo", "Bold"} with subfamily "Bold" leave {"Foo"},
    // so "Foo" is returned.
    override fun getFamilyName(fontFile: File): String? {
        var fontFamilyName: String? = null
        try {
            val fontFamilyNames = getFontFamilyNames(fontFile)
            if (fontFamilyNames.isNotEmpty()) {
                if (fontFamilyNames.size == 1) { // only 1 font family name.
                    fontFamilyName = fontFamilyNames.elementAt(0)
                } else {
                    // find the subfamily so we can subtract it from fontFamilyNames and find the odd one out.
                    val fontSubFamilyName = getFontSubFamilyNames(fontFile)
                    if (fontSubFamilyName.isEmpty()) {
                        Timber.e("Can't retrieve font subFamily name")
                        return null
                    }
                    fontFamilyNames.remove(fontSubFamilyName)
                    if (fontFamilyNames.size != 1) {
                        Timber.e("Can't retrieve font family name")
                    }
                    // If more than one name remains after the removal, the first in the set's
                    // iteration order is used.
                    fontFamilyName = fontFamilyNames.elementAt(0)
                }
            }
        } catch (e: IOException) {
            Timber.e(e, "Error in getting font family name")
        }

        return fontFamilyName
    }

    fun getFontSubFamilyNames(fontFile: File): String {
        return TTFFile.open(fontFile).subFamilyName
    }

    fun getFontFamilyNames(fontFile: File): MutableSet<String> {
        return TTFFile.open(fontFile).familyNames
    }

    // Disposing drops the subscription, so neither latch callback runs after this.
    fun cancelCustomFontDownload() {
        downloadCancelled = true
        disposable?.dispose()
    }

    private fun logToFirebase(timeStart: Long, numberOfDownloadedFonts: Int) {
        // For example, 2500 ms with 3 downloads logs 2.5 seconds and 3. With zero downloads the
        // time is sent as 0.0.
        val seconds = (System.currentTimeMillis() - timeStart).toDouble() / 1000
        if (numberOfDownloadedFonts != 0) {
            analyticsService.logTypefacesDownloaded(seconds, numberOfDownloadedFonts)
        } else {
            analyticsService.logTypefacesDownloaded(0.0, 0)
        }
    }

    // The family name may be null, and registerFont then skips the typeface.
    class FontData(val typeface: Typeface, val fontFamilyName: String?)

    companion object {
        /**
         * In seconds; applied by the timeout operator in the latch-based entry point.
         */
        const val CUSTOM_FONT_DOWNLOAD_TIMEOUT: Long = 4
    }
}

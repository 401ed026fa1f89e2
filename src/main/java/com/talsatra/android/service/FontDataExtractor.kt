package com.talsatra.android.service

import com.talsatra.android.service.CustomFontDownloadManager.FontData
import java.io.File

/**
 * Reads a downloaded font file into a typeface and its family name.
 */
interface FontDataExtractor {
    fun getFontData(file: File, fontFamilyNameExtractor: FontFamilyNameExtractor): FontData

    /** Forgets what earlier files registered. */
    fun reset()
}

/**
 * Reads the family name a font file declares.
 */
interface FontFamilyNameExtractor {
    fun getFamilyName(fontFile: File): String?
}

/**
 * Picks the extractor for the running Android version: API 29 brings font families that group a
 * family's styles.
 */
class FontDataExtractorProvider @javax.inject.Inject constructor() {
    val fontDataExtractor: FontDataExtractor by lazy {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) FontDataExtractorAPI29Impl()
        else FontDataExtractorImpl()
    }
}

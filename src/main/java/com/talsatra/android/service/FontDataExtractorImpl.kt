/*
 * Creates FontData directly from each file and keeps no state between calls, which is why reset
 * does nothing; createTypeface is open so subclasses can replace how the typeface is loaded.
 */
package com.talsatra.android.service

import android.graphics.Typeface
import com.talsatra.android.service.CustomFontDownloadManager.FontData
import java.io.File

open class FontDataExtractorImpl : FontDataExtractor {
    override fun getFontData(file: File, fontFamilyNameExtractor: FontFamilyNameExtractor): FontData {
        val typeface = createTypeface(file)
        val fontFamilyName = fontFamilyNameExtractor.getFamilyName(file)
        return FontData(typeface, fontFamilyName)
    }

    open fun createTypeface(file: File): Typeface {
        return Typeface.createFromFile(file)
    }

    override fun reset() {}
}

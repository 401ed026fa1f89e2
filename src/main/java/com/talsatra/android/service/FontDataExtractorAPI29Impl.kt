/*
 * Builds FontData from font files and remembers the first font family seen for each Typeface
 * style, so later files with the same style become fallbacks behind it rather than standalone
 * typefaces; reset clears that memory between batches.
 */
package com.talsatra.android.service

import android.graphics.Typeface
import android.graphics.fonts.Font
import android.graphics.fonts.FontFamily
import com.talsatra.android.service.CustomFontDownloadManager.FontData
import java.io.File
import java.io.IOException

class FontDataExtractorAPI29Impl : FontDataExtractor {
    /**
     * Keyed by Typeface style such as NORMAL or BOLD; if A.ttf and then B.ttf both load as BOLD,
     * B's typeface uses A's family first and B only for glyphs A lacks.
     */
    private val fontStyles = HashMap<Int, FontFamily?>()

    @Throws(IOException::class)
    override fun getFontData(file: File, fontFamilyNameExtractor: FontFamilyNameExtractor): FontData {
        val fontFamilyName = fontFamilyNameExtractor.getFamilyName(file)
        var typeface = Typeface.createFromFile(file)
        if (fontStyles[typeface.style] == null) {
            val font = Font.Builder(file).build()
            val fontFamily = FontFamily.Builder(font).build()
            fontStyles[typeface.style] = fontFamily
        } else {
            typeface = createFallbackTypeface(file, typeface.style, fontStyles)
        }
        return FontData(typeface, fontFamilyName)
    }

    override fun reset() {
        fontStyles.clear()
    }

    @Throws(IOException::class)
    private fun createFallbackTypeface(fontFile: File, style: Int, fontStyles: Map<Int, FontFamily?>): Typeface {
        val font = Font.Builder(fontFile).build()
        val fontFamily = FontFamily.Builder(font).build()
        val existingStyleFontFamily = fontStyles[style]
        // The non-null assertion holds because getFontData calls this only once an entry for the
        // style exists.
        return Typeface.CustomFallbackBuilder(existingStyleFontFamily!!).addCustomFallback(fontFamily).build()
    }
}

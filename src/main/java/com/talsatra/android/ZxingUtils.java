package com.talsatra.android;

import android.app.Activity;
import android.content.Intent;

import androidx.core.util.Pair;

import com.google.common.collect.BiMap;
import com.google.common.collect.ImmutableBiMap;
import com.google.common.collect.Lists;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * These methods provide a wrapping abstraction for operations related to the ZXing barcode reader library.
 */
public final class ZxingUtils {
    private static final String UPC_BARCODE_TYPE = "UPC";
    // Request code used when validating the result from calling into ZXing.
    private static final char ZXING_REQUEST_CODE = 0xC0DE;
    /**
     * Must stay one-to-one: the inverse map is used to map results back, and a repeated value
     * makes the builder throw when the class loads.
     */
    private static final BiMap<String, String> internalToZxing = ImmutableBiMap.<String, String>builder()
            .put("CODE39", BarcodeFormat.CODE_39.name())
            .put("CODE93", BarcodeFormat.CODE_93.name())
            .put("CODE128", BarcodeFormat.CODE_128.name())
            .put("DATAMATRIX", BarcodeFormat.DATA_MATRIX.name())
            .put("EAN8", BarcodeFormat.EAN_8.name())
            .put("EAN13", BarcodeFormat.EAN_13.name())
            .put("PDF417", BarcodeFormat.PDF_417.name())
            .put("QRCODE", BarcodeFormat.QR_CODE.name())
            .put("UPCA", BarcodeFormat.UPC_A.name())
            .put("UPCE", BarcodeFormat.UPC_E.name())
            .build();

    private ZxingUtils() {}

    /**
     * @param data The intent provided to the calling Activity.
     * @return A Pair containing the result value and result type. Null if there was no ZXing result.
     */
    public static Pair<String, String> getScanResult(final Intent data) {
        // Fixed request and result codes are passed, so the caller's own codes are not checked
        // again here. Null means the library recognised no scan result.
        if (data == null) {
            return null;
        }
        final IntentResult intentResult = IntentIntegrator.parseActivityResult(ZXING_REQUEST_CODE, Activity.RESULT_OK, data);
        if (intentResult == null || intentResult.getContents() == null) {
            return null;
        }
        // Formats missing from the map, such as a plain UPC result, give a null type.
        return Pair.create(intentResult.getContents(), toInternal(intentResult.getFormatName()));
    }

    /**
     * @param formats A list of Talsatra internal barcode format strings.
     * @return A list of equivalent ZXing format strings. Null if there are none.
     */
    public static Collection<String> toZxing(final List<String> formats) {
        if (formats == null) {
            return null;
        }
        final Collection<String> zxingFormats = Lists.newArrayList();
        for (int i = 0; i < formats.size(); i++) {
            final String f = formats.get(i);
            if (isSupported(f)) {
                final String zxing = internalToZxing.get(f);
                zxingFormats.add(zxing);
            } else {
                // "UPC" expands to both UPC_A and UPC_E. Together with "UPCA" in the same list,
                // UPC_A appears twice.
                if (f.equals(UPC_BARCODE_TYPE)) {
                    // We only support upc A and upc E
                    zxingFormats.add(BarcodeFormat.UPC_A.name());
                    zxingFormats.add(BarcodeFormat.UPC_E.name());
                }
            }
        }
        return zxingFormats.isEmpty() ? null : zxingFormats;
    }

    /**
     * @param zxingFormat ZXing barcode format as a string.
     * @return A barcode format supported by Talsatra. Null if format is not supported by Talsatra.
     */
    private static String toInternal(final String zxingFormat) {
        // Never returns "UPC", since only the specific UPC variants are in the map.
        return internalToZxing.inverse().get(zxingFormat);
    }

    /**
     * @param f Talsatra barcode format as a string.
     * @return boolean indicating whether or not the provided format is supported by Talsatra.
     */
    private static boolean isSupported(final String f) {
        return internalToZxing.containsKey(f);
    }
}

package com.talsatra.android.react.modules;

import android.app.Activity;
import android.content.Intent;

import androidx.core.util.Pair;

import com.talsatra.android.ZxingUtils;
import com.talsatra.android.service.IntentProvider;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.module.annotations.ReactModule;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * This module manages starting barcode scanning activity and passing results back
 */
@ReactModule(name = "BarcodeModule")
public class BarcodeModule extends ReactContextBaseJavaModule {

    private static final String NAME = "BarcodeModule";
    private IntentProvider intentProvider;
    /**
     * Holds a single pending callback. A second scan before a result replaces the first, so only
     * the latest caller can be answered.
     */
    private Callback callback;

    @Override
    public String getName() {
        return NAME;
    }

    /**
     * Constructor.
     *
     * @param reactContext React context.
     * @param intentProvider Intent provider.
     */
    public BarcodeModule(ReactApplicationContext reactContext, IntentProvider intentProvider) {
        super(reactContext);
        this.intentProvider = intentProvider;
        // The listener field is already set here, because field initializers run right after
        // super() and before the rest of the constructor.
        reactContext.addActivityEventListener(eventListener);
    }

    /**
     * Barcode scanning handler
     */
    private final ActivityEventListener eventListener = new BaseActivityEventListener() {
        @Override
        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
            // 7601 is the barcode scanning request code
            if (7601 == requestCode && Activity.RESULT_OK == resultCode) {
                Pair<String, String> resPair;
                // A null scan result also leaves the callback uninvoked.
                if ((resPair = ZxingUtils.getScanResult(data)) != null) {
                    callback.invoke(resPair.first, resPair.second);
                }
            }
            // Clear the callback once a scan result has arrived
            if (7601 == requestCode) {
                callback = null;
            }
        }
    };

    /**
     * Starts barcode/Q-R code scanning.
     *
     * @param acceptableTypes Acceptable barcode/Q-R codes (e.g. ['UPC_A', 'QR_CODE', 'CODE_128']).
     * @param callback Invoked when a barcode is successfully found in the camera. Passes the data string and the type of barcode found as parameters.
     */
    @ReactMethod
    public void scan(ReadableArray acceptableTypes, Callback callback) {
        Activity currentActivity = getCurrentActivity();
        // With no activity or no callback, no scan is started and nothing is reported back.
        if (currentActivity != null && callback != null) {
            this.callback = callback;
            // Start activity for barcode scanning
            currentActivity.startActivityForResult(
                    intentProvider.createBarcodeScanningIntent(currentActivity, getBarcodeTypes(acceptableTypes)),
                    7601);
        }
    }

    /**
     * Convert the ReadableArray of acceptable types sent from React to a Collection of acceptable types for ZXing
     * @param acceptableTypes Readable form of the acceptable barcode/QR codes
     * @return the acceptable types for ZXing, or null if none were given
     */
    public static Collection<String> getBarcodeTypes(ReadableArray acceptableTypes) {
        // A null array yields null. An empty array is still converted, giving an empty list rather
        // than null.
        Collection<String> collection = null;
        if (acceptableTypes != null) {
            final int size = acceptableTypes.size();
            final List<String> list = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                list.add(acceptableTypes.getString(i));
            }

            collection = ZxingUtils.toZxing(list);
        }
        return collection;
    }
}

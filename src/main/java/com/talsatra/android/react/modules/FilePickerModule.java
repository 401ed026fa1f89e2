/*
 * Bridges FilePicker to JS. Each method first registers its promise under the callback id, then
 * asks FilePicker to start a capture or chooser, passing that id as both request ids. FilePicker
 * calls back startActivityWithResult, which stores the upload metadata and starts the intent under
 * FILE_PICKER_REQUEST_CODE; the activity listener added in the constructor routes that request's
 * result back into FilePicker. FilePicker then reports through onPickerResult, which removes the
 * promise by id and resolves it with each file's status and path. The pending map and the single
 * lastUploadMetadata slot are shared by every request.
 */
package com.talsatra.android.react.modules;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.talsatra.android.database.AccountDataDbProvider;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.service.IntentProvider;
import com.talsatra.android.service.filePicker.FileMetadata;
import com.talsatra.android.service.filePicker.FilePicker;
import com.talsatra.android.service.filePicker.FilePickerIntentInitiator;
import com.talsatra.android.service.filePicker.FilePickerListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;

import java.util.HashMap;
import java.util.Map;

/**
 * Lets JS take or choose files through the app's FilePicker. Each request settles its promise with the
 * picked files (an empty list when cancelled).
 */
@ReactModule(name = FilePickerModule.NAME)
public class FilePickerModule extends ReactContextBaseJavaModule implements FilePickerListener, FilePickerIntentInitiator {

    public static final String NAME = "FilePickerModule";
    /**
     * Request code used to pick out results of intents this module started; results with other
     * codes are ignored.
     */
    static final int FILE_PICKER_REQUEST_CODE = 7604;
    static final String ERROR_NO_ACTIVITY = "E_NO_ACTIVITY";
    static final String ERROR_NO_ACCOUNT = "E_NO_ACCOUNT";

    private final AccountsProvider accountsProvider;
    private final FilePicker filePicker;
    /**
     * Promises waiting for a picker result, keyed by callback id; registering the same id again
     * replaces the earlier promise in the map.
     */
    private final Map<String, Promise> pendingPromises = new HashMap<>();
    /**
     * Metadata of the most recent picker intent; it stays set after a result arrives and is
     * overwritten by the next start.
     */
    private FilePicker.UploadActivityMetadata lastUploadMetadata;

    public FilePickerModule(ReactApplicationContext reactContext, IntentProvider intentProvider, FileManager fileManager,
                            AccountDataDbProvider accountDataDbProvider, AccountsProvider accountsProvider) {
        super(reactContext);
        this.accountsProvider = accountsProvider;
        this.filePicker = new FilePicker(reactContext, this, this, intentProvider, fileManager, false);
        reactContext.addActivityEventListener(new BaseActivityEventListener() {
            @Override
            public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                // A result arriving before any picker was started is dropped, since
                // lastUploadMetadata is still null.
                if (requestCode == FILE_PICKER_REQUEST_CODE && lastUploadMetadata != null) {
                    if (resultCode == Activity.RESULT_OK) {
                        filePicker.onFilePickerResult(data, lastUploadMetadata, false);
                    } else {
                        // Every result code other than RESULT_OK, such as backing out of the
                        // picker, is passed on as a cancellation.
                        filePicker.onPickerCancelled(lastUploadMetadata);
                    }
                }
            }
        });
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void takePhoto(String callbackId, Promise promise) {
        if (register(callbackId, promise)) {
            filePicker.takePhoto(callbackId, callbackId, "");
        }
    }

    @ReactMethod
    public void takeVideo(String callbackId, Promise promise) {
        if (register(callbackId, promise)) {
            filePicker.takeVideo(callbackId, callbackId, "");
        }
    }

    @ReactMethod
    public void choosePhoto(String callbackId, double maxAllowedFileSize, int maxSelections, Promise promise) {
        if (register(callbackId, promise)) {
            // The bridge has no long type, so JS sends the size limit as a double; the cast
            // truncates it, so 1048576.9 becomes 1048576.
            filePicker.choosePhoto(callbackId, callbackId, "", (long) maxAllowedFileSize, maxSelections);
        }
    }

    @ReactMethod
    public void chooseFile(String callbackId, double maxAllowedFileSize, int maxSelections, Promise promise) {
        if (register(callbackId, promise)) {
            filePicker.chooseOtherFile(callbackId, callbackId, "", (long) maxAllowedFileSize, maxSelections);
        }
    }

    /**
     * Files are only picked for a signed-in account from a current activity; otherwise the promise
     * rejects at once.
     */
    private boolean register(String callbackId, Promise promise) {
        // The account check runs first, so with no account the promise rejects with E_NO_ACCOUNT
        // even when no activity is attached.
        if (accountsProvider.getCurrentAccount() == null) {
            promise.reject(ERROR_NO_ACCOUNT, "No account is signed in");
            return false;
        }
        if (getCurrentActivity() == null) {
            promise.reject(ERROR_NO_ACTIVITY, "Tried to pick a file while not attached to an Activity");
            return false;
        }
        pendingPromises.put(callbackId, promise);
        return true;
    }

    @Override
    public void startActivityWithResult(Intent intent, FilePicker.UploadActivityMetadata uploadActivityMetadata) {
        lastUploadMetadata = uploadActivityMetadata;
        getCurrentActivity().startActivityForResult(intent, FILE_PICKER_REQUEST_CODE);
    }

    @Override
    public void onPickerResult(String requestId, String type, FileMetadata... files) {
        Promise promise = pendingPromises.remove(requestId);
        // A result whose id has no pending promise, such as one already settled, is ignored.
        if (promise == null) {
            return;
        }
        WritableArray result = Arguments.createArray();
        // An empty files array resolves an empty list.
        for (FileMetadata file : files) {
            WritableMap map = Arguments.createMap();
            map.putString("status", file.getStatus());
            map.putString("path", file.getAbsolutePath());
            result.pushMap(map);
        }
        promise.resolve(result);
    }
}

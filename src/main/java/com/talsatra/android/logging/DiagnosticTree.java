package com.talsatra.android.logging;

import android.content.Context;
import android.os.Build;

import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.utils.TimeZoneProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Writes a diagnostic log to an internal cache document to be able to retrieve the diagnostic log whenever
 * the user wants to export it for debugging
 */
public class DiagnosticTree extends Timber.Tree {

    private static final String LOG_DOCUMENT  = "diagnostics.txt";
    private static final String LOGS_FOLDER   = "logs";

    private PrintWriter writer;
    private File logFile;
    private SimpleDateFormat timestampFormat;
    private Context context;

    @Inject
    public DiagnosticTree(Context context, TalsatraPreferences preferences){
        // We need to have a reference to the context so we can write to the cache directory
        this.context = context;
        // Log timestamps leave out the year and zone; the month abbreviation follows the device
        // locale.
        timestampFormat = new SimpleDateFormat("MMM d HH:mm:ss", Locale.getDefault());
    }

    /**
     * Open a log document for crash diagnostics. If a log already exists, it continues
     * to append to the same log.
     *
     * @return True if the diagnostics log was successfully created, false otherwise
     */
    public boolean openLog(String diagnosticsId) {
        // Opening twice keeps the current writer and does not write the device header again.
        if (writer != null) {
            return true;
        }
        File cacheDir = context.getCacheDir();
        File logDir = new File(cacheDir, LOGS_FOLDER);
        // If the directory doesn't exist, make it
        logDir.mkdirs();
        logFile = new File(logDir, LOG_DOCUMENT);

        try {
            if (!logFile.exists()) {
                logFile.createNewFile();
            }

            initializeLog(diagnosticsId);
            return true;
        } catch (IOException e) {
            Timber.e(e, "Unable to open diagnostics log");
            return false;
        }
    }

    /**
     * Close the log document and delete it.
     */
    public synchronized void closeLog() {
        if (writer == null) {
            return;
        }
        // Closing also deletes the file, so a later openLog starts a fresh log and anything not
        // exported is gone.
        writer.close();
        writer = null;
        logFile.delete();
    }

    /**
     *
     * @return The File pointing to the log document.
     * Note: if the log hasn't been opened yet, you need to call openLog() first
     */
    public File getLog() {
        // Null until openLog has run; after closeLog it still points at the deleted file.
        return this.logFile;
    }

    @Override
    protected synchronized void log(int priority, String tag, String message, Throwable t) {
        // If the log hasn't been opened yet, don't write to it
        if (writer == null) {
            return;
        }
        String timestamp = timestampFormat.format(Calendar.getInstance(TimeZoneProvider.getDeviceTimeZone()).getTime());
        if (tag == null) {
            writer.println(String.format("%s %s", timestamp, message));
        } else {
            writer.println(String.format("%s %s: %s", timestamp, tag, message));
        }
        // Flushed after every entry so an export taken while the log is open already holds each
        // line.
        writer.flush();
    }

    private void openLogForWriting() throws FileNotFoundException {
        // Append mode, so an existing diagnostics.txt keeps its earlier lines and a new header
        // goes after them.
        writer = new PrintWriter(new FileOutputStream(logFile, true));
    }

    private void initializeLog(String diagnosticsId) throws FileNotFoundException {
        // The writer has to exist before the header lines below are printed.
        openLogForWriting();

        // Print device information
        writer.println("Diagnostic log started: " + Calendar.getInstance(TimeZoneProvider.getDeviceTimeZone()).getTime());
        writer.println("====== Device Information ======");
        writer.println("Phone Model: " + Build.MODEL);
        writer.println("Manufacturer: " + Build.MANUFACTURER);
        writer.println("Brand: " + Build.BRAND);
        writer.println("Android Version: " + Build.VERSION.RELEASE);
        writer.println("Package Name: " + context.getPackageName());
        writer.println("Diagnostics ID: " + diagnosticsId);

        // The package info lookup may fail; in that case there is nothing to log.
        try {
            String versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0)
                    .versionName;
            // Goes through Timber, not the writer, so it reaches this file only if this tree is
            // planted; that works because the writer is already open.
            Timber.i("Talsatra Version: %s", versionName);
        } catch (Exception ignored) {
        }

        writer.println(String.format("Talsatra Internal Build Number: %s (Build %s)", "24.4.4", "26656766"));

        // Done initializing
        writer.flush();
    }

}

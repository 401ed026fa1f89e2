package com.talsatra.android;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.webkit.MimeTypeMap;

import com.talsatra.android.widget.Digests;
import com.google.common.io.Files;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.springframework.util.FileCopyUtils;

import timber.log.Timber;

public final class Files2 {

  private static final String DOT = ".";
  private static final String DEFAULT_NAME = "Attachment";

  private Files2() {
    //no instance
  }

  /**
   * The same URI always maps to the same name. The 64-byte SHA-512 digest becomes 88 URL-safe
   * Base64 characters, which use '-' and '_' instead of '+' and '/', so the result contains no
   * path separator.
   */
  public static String getUniqueFilenameForUri(Uri uri) {
    return formatAsBase64(Digests.getSha512Bytes(uri.toString().getBytes()));
  }

  /**
   * Checks if the provided file path lies inside the Talsatra's data directory.
   *
   * @param context  - Context reference
   * @param filePath - file path to validate
   * @return true if valid location, false otherwise
   */
  public static boolean isValidTalsatraFile(Context context, String filePath) {
    if (filePath == null) {
      return false;
    }

    // Make sure the path is inside Talsatra's data directory as an extra precaution
    try {
      // Canonical paths resolve '..' and symbolic links before the comparison. Appending the
      // separator stops a sibling directory whose name merely starts with the data directory's
      // name from matching, and it also rejects the data directory itself.
      if (!new File(filePath).getCanonicalPath().startsWith(new File(context.getApplicationInfo().dataDir)
          .getCanonicalPath() + File.separator)) {
        return false;
      }
    } catch (IOException e) {
      Timber.e(e, "Unable to validate Talsatra's internal directory file name");
      return false;
    }

    return true;
  }

  /**
   * Returns a canonical form of the provided file path if it's not located inside Talsatra's data directory.
   *
   * @param context  - Context reference
   * @param filePath - file path to sanitize
   * @return string file path in a canonical form if valid or null if not
   */
  public static String getSanitizedFilePath(Context context, String filePath) {
    if (filePath == null) {
      return null;
    }

    // Paths inside the app's data directory yield null, so only paths outside it can be returned.
    if (isValidTalsatraFile(context, filePath)) {
      return null;
    }

    // Resolve any /../ within the file path and expect it to still exist
    try {
      final String canonicalPath = new File(filePath).getCanonicalPath();
      // A path that does not exist after canonicalisation returns null.
      if (new File(canonicalPath).exists()) {
        return canonicalPath;
      }
    } catch (IOException e) {
      Timber.e(e, "Unable to sanitize file name");
    }

    return null;
  }

  private static String formatAsBase64(final byte[] bytes) {
    return Base64.encodeToString(bytes, 0, bytes.length, Base64.URL_SAFE | Base64.NO_WRAP);
  }

  public static String createOrGetFolder(File folder) {
    if (!folder.exists()) {
      // The result of mkdirs() is ignored, and the absolute path is returned even if creation
      // failed.
      folder.mkdirs();
    }
    return folder.getAbsolutePath();
  }

  public static void moveFolderFiles(File toBeMoved, File destinationFolder) {
    // toBeMoved must be an existing directory, because listFiles() returns null otherwise and the
    // loop throws. Subdirectories are skipped, and a failed move is logged without stopping the
    // rest.
    for (File file : toBeMoved.listFiles()) {
      if (file.isFile()) {
        try {
          Files.move(file, new File(destinationFolder, file.getName()));
        } catch (Exception e) {
          Timber.e(e);
        }
      }
    }
  }

  public static void copyFileFromContentResolver(Uri uri, File localFile, Activity activity) throws Exception {
    InputStream is = activity.getContentResolver().openInputStream(uri);
    OutputStream os;
    try {
      os = new FileOutputStream(localFile);
    } catch (IOException e) {
      if (is != null) {
        is.close();
      }
      throw e;
    }
    // Spring's FileCopyUtils.copy closes both streams when it finishes.
    FileCopyUtils.copy(is, os);
  }

  public static String getSanitizedFileName(Uri uri, Activity activity) {
    String filename = DEFAULT_NAME;
    final String scheme = uri.getScheme();
    // Schemes other than content and file keep the default name. A file URI yields null when its
    // path is inside the data directory or does not exist.
    if ("content".equals(scheme)) {
      final ContentResolver contentResolver = activity.getContentResolver();
      filename = getFileNameFromContentProvider(uri, contentResolver);
    } else if ("file".equals(scheme)) {
      String sanitizedFilePath = Files2.getSanitizedFilePath(activity, uri.getPath());
      filename = (sanitizedFilePath == null) ? null : new File(sanitizedFilePath).getName();
    }
    return filename;
  }

  private static String getFileNameFromContentProvider(final Uri uri, final ContentResolver contentResolver) {
    try (final Cursor cursor = contentResolver.query(uri, null, null, null, null)) {
      if (cursor == null) {
        return DEFAULT_NAME;
      }

      if (!cursor.moveToFirst()) {
        return DEFAULT_NAME;
      }

      // query MediaProvider._data for the MediaProvider DATA column, which contains file path
      final boolean isMediaCursor = MediaStore.AUTHORITY.equals(uri.getAuthority());
      // For MediaStore URIs the DATA column holds a full path, so only its last segment is kept.
      // Other providers supply DISPLAY_NAME.
      final String cursorColumn = isMediaCursor ? MediaStore.MediaColumns.DATA : MediaStore.MediaColumns.DISPLAY_NAME;
      final int intIndex = cursor.getColumnIndexOrThrow(cursorColumn);
      String filename = cursor.getString(intIndex);

      // A null name is logged and returned as null. A name without a dot gets an extension from
      // its MIME type, so IMG_01 with image/jpeg becomes IMG_01.jpg.
      if (filename == null) {
        Timber.e("Filename is null");
      } else {
        filename = new File(filename).getName();
        // check if our filename has an extension
        if (0 > filename.lastIndexOf(DOT)) {
          // filename does not contain an extension, try to get one from its mime type
          final int mimeTypeColumnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE);
          if (mimeTypeColumnIndex >= 0) {
            // found a mime type column
            final String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(cursor.getString(mimeTypeColumnIndex));
            if (!Utils.isStringBlank(extension)) {
              // add mime type derived extension to filename
              filename += DOT + extension;
            }
          }
        }
      }

      return filename;
    } catch (Exception e) {
      Timber.e(e, "Error while getting the file name");
      // Any query failure, including a missing column, falls back to the default name.
      return DEFAULT_NAME;
    }
  }

  public static boolean isValidFolder(File absoluteFolder) {
    // True only for an existing directory with at least one entry. list() is null for a plain
    // file.
    return absoluteFolder != null && absoluteFolder.exists() && absoluteFolder.list() != null && absoluteFolder.list().length > 0;
  }

  public static String readFileContents(File file) {
    // Stays null if opening or reading the file throws IOException.
    String data = null;
    FileInputStream inputStream = null;
    try {
      inputStream = new FileInputStream(file);
      final byte[] bytes = new byte[inputStream.available()];
      inputStream.read(bytes);
      inputStream.close();

      data = new String(bytes, StandardCharsets.UTF_8);
    } catch (IOException e) {
      Timber.e(e, "Error while reading file %s", file);
      e.printStackTrace();
    } finally {
      try {
        if (inputStream != null) {
          inputStream.close();
        }
      } catch (IOException e) {
        Timber.e(e, "Failed to close input stream %s", file);
      }
    }
    return data;
  }
}

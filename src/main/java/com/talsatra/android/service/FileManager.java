package com.talsatra.android.service;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.LruCache;

import androidx.core.content.FileProvider;

import com.talsatra.android.Cryptography;
import com.talsatra.android.Files2;
import com.talsatra.android.Utils;
import com.talsatra.android.ui.tasks.DownloadDocumentMetadataTask;
import com.talsatra.android.ui.tasks.DownloadDocumentTask;
import com.talsatra.android.utils.TimeZoneProvider;
import com.google.common.base.Preconditions;
import com.google.common.collect.Maps;
import com.google.common.io.ByteStreams;
import com.google.common.io.Closeables;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Provides the ability to download files and keep them in a local cache.
 */
@Singleton
public class FileManager implements DownloadStateListener {
  /**
   * The folder (relative to application data) that stores the cached documents.
   */
  private static final String DOCUMENT_CACHE_FOLDER = "documents";

  /**
   * The folder (relative to application data) that stores the temporary files for viewing documents.
   */
  private static final String DOCUMENT_TEMP_FOLDER = "temp";

  /**
   * Pattern expands to "IMG_" plus four-digit year, two-digit month and day, "_", then 24-hour
   * hours, minutes and seconds, each zero-padded, so names sort by capture time.
   */
  public static final String PHOTO_FORMAT = "IMG_%1$tY%1$tm%1$td_%1$tH%1$tM%1$tS.jpg";
  public static final String DRAWING_FORMAT = "IMG_%1$tY%1$tm%1$td_%1$tH%1$tM%1$tS.png";
  public static final String VIDEO_FORMAT = "VID_%1$tY%1$tm%1$td_%1$tH%1$tM%1$tS.mp4";

  private final FileService service;
  /**
   * One entry per url with a fetch in flight; an entry here is what makes getFileState report
   * IN_PROGRESS, and it is removed when the download succeeds or fails.
   */
  private final Map<Uri, FileDownload> downloadingFiles = Maps.newHashMap();
  private final Cryptography security;
  private final File cacheDir;
  private final String cacheDirPath;
  private final File tempDir;
  private final String tempDirPath;
  /**
   * A list of independent of the user cached small thumbnails.
   */
  private final LruCache<Uri, byte[]> smallImageCache;
  /**
   * A list of all the documents that are cached with their filename in the cache folder.
   */
  private final Map<Uri, CacheData> documentCache;

  /**
   * Used as the LruCache max size; each entry is sized by its byte length, so this caps the total
   * bytes of cached thumbnails.
   */
  private static final int IMAGE_CACHE_SIZE = 2 * 1024 * 1024; // MAX SIZE is bytes
  /**
   * Appended to a url to give each requested thumbnail size its own cache key.
   */
  private static final String MAX_WIDTH = ";maxWidth=";
  private static final String MAX_HEIGHT = ";maxHeight=";

  @Deprecated // Keeping to clear content from external cache folders.
  private static final String SD_DATA_FOLDER_NAME = "/Android/data/";

  @Inject
  public FileManager(final Application application,
      final FileService service,
      final Cryptography security) {
    smallImageCache = new LruCache<Uri, byte[]>(IMAGE_CACHE_SIZE) {
      @Override
      protected int sizeOf(final Uri key, final byte[] value) {
        return value.length;
      }
    };
    documentCache = Maps.newHashMap();
    this.service = service;
    this.security = security;
    // Leftovers from the old external-storage location are cleared before the internal folders are
    // set up.
    clearExternalDownloadedFiles(application.getPackageName(), DOCUMENT_CACHE_FOLDER);
    clearExternalDownloadedFiles(application.getPackageName(), DOCUMENT_TEMP_FOLDER);

    final File internalDataFolder = application.getFilesDir();

    cacheDir = new File(internalDataFolder, File.separator + DOCUMENT_CACHE_FOLDER);
    tempDir = new File(internalDataFolder, File.separator + DOCUMENT_TEMP_FOLDER);

    // Folders must exist before clearDownloadedFiles lists them; a missing folder makes
    // deleteFolderContents log and return.
    cacheDirPath = Files2.createOrGetFolder(cacheDir);
    tempDirPath = Files2.createOrGetFolder(tempDir);

    // documentCache starts empty, so any files still on disk could never be looked up again;
    // wiping them keeps disk and map in step.
    clearDownloadedFiles();
  }

  public void clearDownloadedFiles() {
    smallImageCache.evictAll();
    documentCache.clear();
    if (cacheDir != null) {
      deleteFolderContents(cacheDir);
    }

    if (tempDir != null) {
      deleteFolderContents(tempDir);
    }
  }

  @Deprecated
  private void clearExternalDownloadedFiles(final String applicationPackage,
      final String folderName) {
    final File appExternalData = new File(Environment.getExternalStorageDirectory(),
        SD_DATA_FOLDER_NAME + applicationPackage + File.separator + folderName);
    if (appExternalData.exists()) {
      deleteFolderContents(appExternalData);
    }
  }

  /**
   * Any failure, including a path that is not a directory or one file that cannot be deleted, is
   * logged and stops the remaining deletions instead of propagating, so construction never fails
   * here.
   */
  private static void deleteFolderContents(final File dir) {
    try {
      Preconditions.checkArgument(dir.isDirectory(), "Not a directory: %s", dir);
      final File[] files = dir.listFiles();
      if (files == null) {
        throw new IOException("Error listing files for " + dir);
      }
      for (final File file : files) {
        deleteRecursively(file);
      }
    } catch (Exception e) {
      Timber.e("Could not empty directory");
    }
  }

  private static void deleteRecursively(final File file) throws IOException {
    // File.delete fails on a non-empty directory, so the children go first; if a nested delete
    // fails silently, the delete below throws and ends the outer loop.
    if (file.isDirectory()) {
      deleteFolderContents(file);
    }
    if (!file.delete()) {
      throw new IOException("Failed to delete " + file);
    }
  }

  public boolean canDownloadAndView() {
    return cacheDir != null && tempDir != null;
  }

  public String getTempFolderPath() {
    return tempDirPath;
  }

  public File getViewableDocument(final Uri url, final String extension) {
    return getFile(url, extension, true);
  }

  public byte[] getResizedImageForUrl(final Uri url, final int maxWidth, final int maxHeight) {
    final Uri fullDownloadUrl = getFullResizedUrl(url, maxWidth, maxHeight);
    return smallImageCache.get(fullDownloadUrl);
  }

  public byte[] getResizedImageForId(final String id, final int maxWidth, final int maxHeight) {
    final Uri fullDownloadUrl = getFullResizedUrl(id, maxWidth, maxHeight);
    return smallImageCache.get(fullDownloadUrl);
  }

  @Deprecated
  public File getImage(final Uri url) {
    return getImage(url, null);
  }

  public File getImage(final Uri url, final String extension) {
    return getFile(url, extension, false);
  }

  public static Uri getSharableUri(final Context context, final File image) {
    try {
      return FileProvider.getUriForFile(context, "com.talsatra.android.files", image);
    } catch (IllegalArgumentException e) {
      Timber.e(e);
      return Uri.fromFile(image);
    }
  }

  public File createPhotoFile() {
    return createFile(PHOTO_FORMAT);
  }

  public File createDrawingFile() {
    return createFile(DRAWING_FORMAT);
  }

  public File createVideoFile() {
    return createFile(VIDEO_FORMAT);
  }

  /**
   * Only a path is built; nothing is created on disk, and two calls within the same second yield
   * the same name.
   */
  private File createFile(String format) {
    String fileName = String.format(Locale.getDefault(), format,
        Calendar.getInstance(TimeZoneProvider.getDeviceTimeZone()));
    return new File(tempDirPath, fileName);
  }

  /**
   * Removes both the cached copy and any temp copy made for viewing; the documentCache entry is
   * dropped on the next lookup, when its file is found missing.
   */
  public void deleteDocumentFromCache(final Uri url, final String extension) {
    final File fileInCache = getDocumentFromCache(url);
    if (fileInCache != null) {
      fileInCache.delete();
    }

    final String fileName = getValidInternalFileName(url, extension);
    if (fileName == null) {
      return;
    }

    final File documentFile = new File(tempDir, fileName);
    documentFile.delete();
  }

  /**
   * Gets a file representing the provided uri in our temp folder. If the file is not
   * yet there it copies it over and creates it. If the file cannot be found or created
   * null will be returned
   *
   * @param url the {@link Uri} to a file
   * @param viewable set to true to decrypt the cached file while copying it
   * @return the file in the temp folder or null if the original file does not exist
   */
  private File getFile(Uri url, final String extension, boolean viewable) {
    File document = null;
    InputStream is = null;
    try {
      // Null when the url has no cached file, including metadata-only entries.
      final File documentFileInCache = getDocumentFromCache(url);
      if (documentFileInCache == null) {
        return document;
      }

      final String fileName = getValidInternalFileName(url, extension);
      if (fileName == null) {
        return document;
      }

      is = new FileInputStream(documentFileInCache);

      // Documents are stored encrypted and are decrypted only for the viewable copy; the other
      // path copies the cached bytes unchanged.
      if (viewable) {
        is = security.getDecryptedInputStream(is);
      }

      final File documentFile = new File(tempDir, fileName);
      // An existing temp copy is returned as is, without comparing it to the cached file.
      if (!documentFile.exists()) {
        final OutputStream os = new FileOutputStream(documentFile);

        try {
          ByteStreams.copy(is, os);

          os.close();
        } catch (Exception e) {
          Closeables.close(os, true);
          documentFile.delete();
          throw e;
        }
      }
      document = documentFile;
    } catch (Exception e) {
      Timber.e(e, "Could not create viewable file.");
    } finally {
      Closeables.closeQuietly(is);
    }
    return document;
  }

  /**
   * Returns null for a null or blank url. Example: unique name "abc" with extension "PDF" gives
   * "abc.pdf"; a blank extension gives "abc".
   */
  private static String getValidInternalFileName(final Uri url, String extension) {
    if (url == null || Utils.isStringBlank(url.toString())) {
      return null;
    }
    final String filenameInternal = Files2.getUniqueFilenameForUri(url);
    extension = Utils.isStringBlank(extension) ? "" : "." + extension.toLowerCase();
    return filenameInternal + extension;
  }

  public enum DownloadState {
    NOT_DOWNLOADED, IN_PROGRESS, METADATA_DOWNLOADED, DOWNLOADED;

    private int downloadProgress = 0;

    public void setProgress(final int downloadProgress) {
      this.downloadProgress = downloadProgress;
    }

    public int getProgress() {
      return downloadProgress;
    }
  }

  public DownloadState getResizedImageStateForUrl(final Uri url, final int maxWidth,
      final int maxHeight) {
    return getFileState(getFullResizedUrl(url, maxWidth, maxHeight));
  }

  public DownloadState getResizedImageStateForId(final String id, final int maxWidth,
      final int maxHeight) {
    return getFileState(getFullResizedUrl(id, maxWidth, maxHeight));
  }

  /**
   * Only DOWNLOADED, IN_PROGRESS or NOT_DOWNLOADED are returned. A lookup failure counts as not
   * cached, and the lookup may drop a stale cache entry as a side effect.
   */
  public DownloadState getFileState(final Uri url) {
    File cachedFile = null;
    byte[] cachedSmallImage = null;
    try {
      cachedFile = getDocumentFromCache(url);
      cachedSmallImage = smallImageCache.get(url);
    } catch (Exception e) {
      Timber.e("unable to retreive file status due.");
    }

    // Cached data wins over an in-flight download, so a url found in either cache reports
    // DOWNLOADED.
    if (cachedFile == null && cachedSmallImage == null) {
      if (downloadingFiles.containsKey(url)) {
        return DownloadState.IN_PROGRESS;
      } else {
        return DownloadState.NOT_DOWNLOADED;
      }
    } else {
      return DownloadState.DOWNLOADED;
    }
  }

  /**
   * Returns 0 when no download is in flight, including after it has finished.
   */
  public int getFileProgress(final Uri url) {
    final FileDownload download = downloadingFiles.get(url);
    if (download == null) {
      return 0;
    }
    return download.getLastProgress();
  }

  /**
   * Starts downloading a document, which is stored encrypted in the cache.
   *
   * @param url the url to fetch the document from
   * @param listener the listener to notify once completed
   */
  public void downloadDocument(final Uri url, final DownloadStateListener listener) {
    downloadFile(url, true, listener);
  }

  /**
   * Starts downloading an image, which is stored unencrypted in the cache.
   *
   * @param url the url to fetch the image from
   * @param listener the listener to notify when the download has been completed
   */
  public void downloadImage(final Uri url, final DownloadStateListener listener) {
    downloadFile(url, false, listener);
  }

  /**
   * Starts downloading a resized image into the small images cache, unless it is already
   * downloaded or in progress.
   */
  public void downloadResizedImageForUrl(final Uri url, final int maxWidth, final int maxHeight,
      final DownloadStateListener listener) {
    final Uri fullDownloadUrl = getFullResizedUrl(url, maxWidth, maxHeight);
    downloadSmallImage(fullDownloadUrl, listener);
  }

  public void downloadResizedImageForId(final String id, final int maxWidth, final int maxHeight,
      DownloadStateListener listener) {
    final Uri fullDownloadUrl = getFullResizedUrl(id, maxWidth, maxHeight);
    downloadSmallImage(fullDownloadUrl, listener);
  }

  /**
   * Calls the listener synchronously; returns false when there is no CacheData, so the caller
   * starts a download instead.
   */
  private boolean handleDownloadSuccess(final DownloadStateListener listener, final Uri url) {
    boolean handledFileChange = false;
    final CacheData cacheData = documentCache.get(url);
    if (cacheData != null) {
      listener.onDownloadSuccess(url, cacheData.getContentType(), cacheData.getContentDisposition());
      handledFileChange = true;
    }
    return handledFileChange;
  }

  private boolean handleMetadataSuccess(final DownloadStateListener listener, final Uri url) {
    boolean handledFileChange = false;
    final CacheData cacheData = documentCache.get(url);
    if (cacheData != null) {
      listener.onDownloadMetadataSuccess(url, cacheData.getContentType(), cacheData.getContentDisposition());
      handledFileChange = true;
    }
    return handledFileChange;
  }

  private void downloadSmallImage(final Uri url, final DownloadStateListener listener) {
    // Falls through to downloading when the state is DOWNLOADED but no CacheData exists.
    if (getFileState(url) == DownloadState.DOWNLOADED) {
      if (handleDownloadSuccess(listener, url)) {
        return;
      }
    }

    ByteArrayOutputStream baos = null;
    // Only the first request for a url starts a task and supplies the buffer; later callers join
    // the same FileDownload.
    if (!downloadingFiles.containsKey(url)) {
      baos = new ByteArrayOutputStream();
      final DownloadDocumentTask getTask = new DownloadDocumentTask(url, baos, service, this);
      // The task is enqueued before the map entry below exists, so this relies on its callbacks
      // arriving later; callbacks for a url absent from downloadingFiles are ignored.
      DownloadDocumentTask.enqueue(getTask);
    }
    FileDownload download = downloadingFiles.get(url);
    if (download == null) {
      download = new FileDownload();
      downloadingFiles.put(url, download);
    }
    if (baos != null) {
      download.os = baos;
    }
    download.addListener(listener);
  }

  /**
   * Starts asynchronous task to download file metadata.
   */
  public void downloadFileMetadata(Uri url, DownloadStateListener listener) {
    DownloadState downloadState = getFileState(url);
    if (downloadState == DownloadState.METADATA_DOWNLOADED || downloadState == DownloadState.DOWNLOADED) {
      if(handleMetadataSuccess(listener, url)) {
        return;
      }
    }

    if (!downloadingFiles.containsKey(url)) {
      final DownloadDocumentMetadataTask getTask = new DownloadDocumentMetadataTask(url, service, this);
      DownloadDocumentMetadataTask.enqueue(getTask);
    }

    FileDownload download = downloadingFiles.get(url);
    if (download == null) {
      download = new FileDownload();
      downloadingFiles.put(url, download);
    }
    download.addListener(listener);
  }

  /**
   * Starts downloading a url to a cache file.
   *
   * @param url the url to fetch the file from
   * @param withDocumentCache if the file should be saved in encrypted form
   * @param listener the download listener to notify once downloaded
   */
  private void downloadFile(final Uri url, final boolean withDocumentCache,
      final DownloadStateListener listener) {
    if (getFileState(url) == DownloadState.DOWNLOADED) {
      if (handleDownloadSuccess(listener, url)) {
        return;
      }
    }

    // Concurrent requests for one url share a single task and output file.
    FileDownload download = downloadingFiles.get(url);
    final boolean alreadyDownloading = download != null;
    if (download == null) {
      download = new FileDownload();
      downloadingFiles.put(url, download);
    }
    download.addListener(listener);

    if (!alreadyDownloading) {
      final File outputFile = getCacheFile(url);
      startFileDownload(url, outputFile, withDocumentCache);
    }
  }

  /**
   * Gets the File associated with this file in our cache folder.
   *
   * @param url the url to check for
   * @return the file associated to it in the folder or null if it doesn't exist
   */
  private File getDocumentFromCache(Uri url) {
    File cachedFile = null;
    // A metadata-only entry has no filename, so null is returned and the entry is kept.
    if (cacheDir != null && documentCache.containsKey(url)) {
      final CacheData cacheData = documentCache.get(url);
      if (cacheData != null) {
        final String filenameInCache = cacheData.filenameInCache;
        if (filenameInCache != null) {
          cachedFile = new File(cacheDir, filenameInCache);
          if (!cachedFile.exists()) {
            documentCache.remove(url);
            return null;
          }
        }
      }
    }
    return cachedFile;
  }

  /**
   * Starts downloading a file from the url and saving it to the output file.
   *
   * @param url the url to download the file from
   * @param outputFile the file to write to
   * @param encrypted if we should save the data in an encrypted format
   */
  private void startFileDownload(Uri url, File outputFile, boolean encrypted) {
    try {
      // Opening the stream creates or truncates the cache file at once; the stream is handed to
      // the task and not closed here.
      OutputStream os = new FileOutputStream(outputFile);
      if (encrypted) {
        os = security.getEncryptedOutputStream(os);
      }

      final DownloadDocumentTask getTask = new DownloadDocumentTask(url, os, service, this);
      DownloadDocumentTask.enqueue(getTask);
    } catch (Exception e) {
      Timber.e(e, "Could not start download.");
      onDownloadError(url, e);
    }
  }

  /**
   * Returns an output file to store the Uri in the application cache.
   *
   * @param url the url to check for
   * @return the file in the cache folder for the url (not created)
   */
  public File getCacheFile(Uri url) {
    // The same call names the file in onDownloadSuccess, so a lookup finds the file this download
    // wrote.
    final String cacheFileName = Files2.getUniqueFilenameForUri(url);
    return new File(cacheDirPath, cacheFileName);
  }

  /**
   * Example: "doc/5" with 100 and 80 gives "doc/5;maxWidth=100;maxHeight=80".
   */
  public static Uri getFullResizedUrl(final Uri url, final int maxWidth, final int maxHeight) {
    return Uri.parse(
        url.toString() + MAX_WIDTH + Integer.toString(maxWidth) + MAX_HEIGHT + Integer.toString(
            maxHeight));
  }

  public Uri getFullResizedUrl(final String uuid, final int maxWidth, final int maxHeight) {
    // Throws IllegalStateException until the service has a thumbnail template.
    if(service.getThumbnailUrlTemplate() == null) {
      throw new IllegalStateException("URLTemplate not set.");
    }

    final String thumbnailUrl =
        service.getThumbnailUrlTemplate().getThumbnailUrl(uuid, maxWidth, maxHeight);
    return Uri.parse(thumbnailUrl);
  }

  public CacheData getCachedData(Uri url) {
    return documentCache.get(url);
  }

  @Override
  public void onDownloadSuccess(final Uri url, final String contentType,
      final String contentDisposition) {
    final FileDownload download = downloadingFiles.get(url);
    if (download == null) {
      return;
    }
    // Only thumbnail downloads carry an in-memory buffer; file downloads have already been written
    // to disk.
    if (download.os != null) {
      final byte[] bytes = download.os.toByteArray();
      smallImageCache.put(url, bytes);
    }
    CacheData data = documentCache.get(url);
    // An existing entry keeps its earlier content type and disposition; only the filename is
    // filled in.
    if (data == null) {
      data = new CacheData();
      data.contentType = contentType;
      data.contentDisposition = contentDisposition;
      documentCache.put(url, data);
    }
    data.filenameInCache = Files2.getUniqueFilenameForUri(url);
    // Listeners are notified before removal, and the cache entry is already set, so a listener
    // querying state during the callback sees DOWNLOADED.
    download.notifyOfSuccess(url, contentType, contentDisposition);
    downloadingFiles.remove(url);
  }

  @Override
  public void onDownloadMetadataSuccess(Uri url, String contentType, String contentDisposition) {
    final FileDownload download = downloadingFiles.get(url);
    if (download == null) {
      return;
    }
    // Replaces any existing entry, so a stored filename is dropped.
    CacheData data = new CacheData();
    data.contentDisposition = contentDisposition;
    data.contentType = contentType;
    documentCache.put(url, data);
    // Removed before notifying so a listener that asks for the full file from its callback starts
    // a new task instead of joining this finished one.
    downloadingFiles.remove(url);
    download.notifyOfMetadataSuccess(url, contentType, contentDisposition);
  }

  @Override
  public void onDownloadError(final Uri url, final Exception exception) {
    final FileDownload download = downloadingFiles.get(url);
    if (download == null) {
      return;
    }
    // Only a file already recorded in documentCache is deleted here.
    final File cache = getDocumentFromCache(url);
    if (cache != null) {
      cache.delete();
    }
    download.notifyOfError(url, exception);
    downloadingFiles.remove(url);
  }

  @Override
  public void onDownloadProgress(final Uri url, final int progress) {
    final FileDownload download = downloadingFiles.get(url);
    if (download == null) {
      return;
    }
    download.notifyOfProgress(url, progress);
  }

  /**
   * Fans each callback out to every listener in the order they were added; a listener added twice
   * is called twice.
   */
  private class FileDownload {
    private List<DownloadStateListener> listeners;
    private ByteArrayOutputStream os;
    private int lastProgress;

    public FileDownload() {
      listeners = new ArrayList<DownloadStateListener>();
      lastProgress = 0;
    }

    public int getLastProgress() {
      return lastProgress;
    }

    public void addListener(final DownloadStateListener listener) {
      listeners.add(listener);
    }

    public void notifyOfProgress(final Uri url, final int progress) {
      lastProgress = progress;
      for (final DownloadStateListener listener : listeners) {
        listener.onDownloadProgress(url, progress);
      }
    }

    public void notifyOfError(final Uri url, final Exception exception) {
      for (final DownloadStateListener listener : listeners) {
        listener.onDownloadError(url, exception);
      }
    }

    public void notifyOfSuccess(final Uri url, final String contentType,
        final String contentDisposition) {
      for (final DownloadStateListener listener : listeners) {
        listener.onDownloadSuccess(url, contentType, contentDisposition);
      }
    }

    public void notifyOfMetadataSuccess(final Uri url, final String contentType,
        final String contentDisposition) {
      for (final DownloadStateListener listener : listeners) {
        listener.onDownloadMetadataSuccess(url, contentType, contentDisposition);
      }
    }
  }

  /**
   * filenameInCache stays null for entries created from metadata alone.
   */
  public class CacheData {
    private String filenameInCache;
    private String contentType;
    private String contentDisposition;

    public String getContentType() {
      return contentType;
    }

    public String getContentDisposition() {
      return contentDisposition;
    }
  }
}

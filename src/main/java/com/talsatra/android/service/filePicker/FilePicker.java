package com.talsatra.android.service.filePicker;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Pair;
import android.webkit.MimeTypeMap;

import com.talsatra.android.Files2;
import com.talsatra.android.Images;
import com.talsatra.android.Utils;
import com.talsatra.android.model.forms.FieldActivityCallbackMetadata;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.service.IntentProvider;
import com.talsatra.android.service.http.HttpUtils;
import com.talsatra.android.utils.TimeZoneProvider;
import com.google.common.collect.Lists;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import timber.log.Timber;

/**
 * Contains the logic for file type widgets and delegates starting intents to a {@link FilePickerIntentInitiator}.
 */
public class FilePicker {

    /**
     * Fallback returned when the scheme is neither content nor file, the provider returns no row,
     * or reading the row throws. A size of 0 never exceeds a non-negative limit, so this fallback
     * always passes the size check.
     */
    private static final Pair<String, Long> DEFAULT_FILE_INFO = Pair.create("Attachment", 0L);

    private static final String DOT = ".";
    private static final String DEFAULT_NAME = "Attachment";

    /**
     * -1 means no size limit, because the check in getFileMetadataAndCopyFile only applies when
     * the limit is zero or more.
     */
    private static final long MAX_ALLOWED_FILE_SIZE = -1L;
    /**
     * Used for video gallery picks, which always request a single item.
     */
    private static final int MAX_SELECTIONS = 1;

    private final Context context;
    private final IntentProvider intentProvider;
    private final FileManager fileManager;
    private final FileCopyManager fileCopyManager;
    private FilePickerListener listener;
    private FilePickerIntentInitiator intentInitiator;
    private boolean allowDuplicate;

    public FilePicker(final Context context,
                      final FilePickerListener listener,
                      final FilePickerIntentInitiator intentInitiator,
                      final IntentProvider intentProvider,
                      final FileManager fileManager,
                      final boolean allowDuplicate) {
        this.context = context;
        this.listener = listener;
        this.intentInitiator = intentInitiator;
        this.intentProvider = intentProvider;
        this.fileManager = fileManager;
        // This copy manager is built with this picker; the other constructor lets a caller supply
        // its own.
        this.fileCopyManager = new FileCopyManager(this);
        this.allowDuplicate = allowDuplicate;
    }

    public FilePicker(final Context context,
                      final FilePickerListener listener,
                      final FilePickerIntentInitiator intentInitiator,
                      final IntentProvider intentProvider,
                      final FileManager fileManager,
                      final FileCopyManager fileCopyManager,
                      final boolean allowDuplicate) {
        this.context = context;
        this.listener = listener;
        this.intentInitiator = intentInitiator;
        this.intentProvider = intentProvider;
        this.fileManager = fileManager;
        this.fileCopyManager = fileCopyManager;
        this.allowDuplicate = allowDuplicate;
    }

    /**
     * Takes a photo using the camera and returns the resulting file in the {@link FilePickerListener}
     *
     * @param id                An identifier used to correlate the action with the result.
     * @param pickerActionId    The action to pass to the {@link FilePickerListener}.
     * @param storageDirectory  Override the default location which files are saved to
     */
    public void takePhoto(final String id, final String pickerActionId, final String storageDirectory) {
        final File imgFile;
        if (Utils.isStringBlank(storageDirectory)) {
            imgFile = fileManager.createPhotoFile();
        } else {
            // Timestamps have one-second resolution in the device time zone. Two captures into the
            // same directory within one second get the same IMG_yyyyMMdd_HHmmss name.
            final Calendar calendar = Calendar.getInstance(TimeZoneProvider.getDeviceTimeZone());
            imgFile = new File(storageDirectory,
                    String.format(Locale.getDefault(), "IMG_%1$tY%1$tm%1$td_%1$tH%1$tM%1$tS.jpg", calendar));
        }

        final Intent intent = intentProvider.createCameraIntent(context, imgFile);
        intentInitiator.startActivityWithResult(intent, UploadActivityMetadata.forCamera(id, pickerActionId, imgFile));
    }

    /**
     * Takes a video using the camera and returns the resulting file in the {@link FilePickerListener}
     *
     * @param id                An identifier used to correlate the action with the result.
     * @param pickerActionId    The action to pass to the {@link FilePickerListener}.
     * @param storageDirectory  Override the default location which files are saved to
     */
    public void takeVideo(final String id, final String pickerActionId, final String storageDirectory) {
        final File videoFile;
        if (Utils.isStringBlank(storageDirectory)) {
            videoFile = fileManager.createVideoFile();
        } else {
            final Calendar calendar = Calendar.getInstance(TimeZoneProvider.getDeviceTimeZone());
            videoFile = new File(storageDirectory,
                    String.format(Locale.getDefault(), "VID_%1$tY%1$tm%1$td_%1$tH%1$tM%1$tS.mp4", calendar));
        }

        final Intent intent = intentProvider.createVideoIntent(context, videoFile);
        intentInitiator.startActivityWithResult(intent, UploadActivityMetadata.forVideo(id, pickerActionId, videoFile));
    }

    /**
     * Opens a drawing screen to draw a note which can be returned to the {@link FilePickerListener}
     * as a {@link File}
     *
     * @param id                An identifier used to correlate the action with the result.
     * @param pickerActionId    The action to pass to the {@link FilePickerListener}.
     * @param storageDirectory  Override the default location which files are saved to
     */
    public void drawNote(final String id, final String pickerActionId, final String storageDirectory) {
        final File imgFile;
        if (Utils.isStringBlank(storageDirectory)) {
            imgFile = fileManager.createDrawingFile();
        } else {
            final Calendar calendar = Calendar.getInstance(TimeZoneProvider.getDeviceTimeZone());
            imgFile = new File(storageDirectory,
                    String.format(Locale.getDefault(), "IMG_%1$tY%1$tm%1$td_%1$tH%1$tM%1$tS.png", calendar));
        }

        final Intent intent = intentProvider.createDrawNoteIntent(context, imgFile);
        intentInitiator.startActivityWithResult(intent,
                UploadActivityMetadata.forDrawing(id, pickerActionId, imgFile));
    }

    /**
     * Opens the photo gallery, when a file is chosen it is returned to the {@link FilePickerListener}
     *
     * @param id            An identifier used to correlate the action with the result.
     * @param pickerActionId    The action to pass to the {@link FilePickerListener}.
     * @param saveDirectory Override the default location which files are saved to
     * @param maxAllowedFileSize maximum size for the file to upload in bytes
     * @param maxSelections the max number of selections
     */
    public void choosePhoto(final String id, final String pickerActionId, final String saveDirectory, final long maxAllowedFileSize, final int maxSelections) {
        // Multi-select is requested whenever maxSelections is not exactly 1, including -1
        // (unlimited).
        final Intent intent = intentProvider.createPhotoGalleryIntent(maxSelections != 1);
        // A blank directory falls back to the temp folder. Whichever directory is used here later
        // bounds where copied files may be written.
        final String directory = Utils.isStringBlank(saveDirectory) ? fileManager.getTempFolderPath() : saveDirectory;
        intentInitiator.startActivityWithResult(intent, UploadActivityMetadata.forPhotoGallery(id,
                pickerActionId, directory, maxAllowedFileSize, maxSelections));
    }

    /**
     * Opens another file picker, when a file is chosen it is returned to the {@link FilePickerListener}
     *
     * @param id            An identifier used to correlate the action with the result.
     * @param pickerActionId    The action to pass to the {@link FilePickerListener}.
     * @param saveDirectory Override the default location which files are saved to
     * @param maxAllowedFileSize maximum size for the file to upload in bytes
     * @param maxSelections the max number of selections
     */
    public void chooseOtherFile(final String id, final String pickerActionId, final String saveDirectory, final long maxAllowedFileSize, final int maxSelections) {
        final Intent intent = intentProvider.createAnyFileChooserIntent(maxSelections != 1);
        final String directory = Utils.isStringBlank(saveDirectory) ? fileManager.getTempFolderPath() : saveDirectory;
        intentInitiator.startActivityWithResult(intent,
                UploadActivityMetadata.forStorageDirectories(id, pickerActionId, directory, maxAllowedFileSize, maxSelections));
    }

    /**
     * Opens the video gallery, when a file is chosen it is returned to the {@link FilePickerListener}
     *
     * @param id                An identifier used to correlate the action with the result.
     * @param pickerActionId    The action to pass to the {@link FilePickerListener}.
     * @param saveDirectory     Override the default location which files are saved to
     */
    public void chooseVideo(final String id, final String pickerActionId, final String saveDirectory) {
        final Intent intent = intentProvider.createVideoGalleryIntent();
        final String directory = Utils.isStringBlank(saveDirectory) ? fileManager.getTempFolderPath() : saveDirectory;
        intentInitiator.startActivityWithResult(intent, UploadActivityMetadata.forVideoGallery(id,
                pickerActionId, directory, MAX_ALLOWED_FILE_SIZE, MAX_SELECTIONS));
    }

    /**
     * Called after a picker action launched by this class is selected. Updates the {@link FilePickerListener}
     * with the result.
     *
     * @param intent the result intent of the picker activity
     * @param metadata information about what type of picker action was launched
     * @param shouldCreateBitmap to show thumbnails for the file metadata
     */
    public void onFilePickerResult(final Intent intent, final UploadActivityMetadata metadata, final boolean shouldCreateBitmap) {
        final File file = metadata.getFile();
        // Only camera and drawing picks carry a file; gallery and file-system picks have a null
        // file and skip this check.
        if (file != null && !file.exists()) {
            Timber.d("File doesn't exist");
            listener.onPickerResult(metadata.getId(), metadata.getPickerActionId(), FileMetadata.createFileNotFoundError());
            return;
        }

        if (metadata.isDrawing()) {
            final FileMetadata[] fileMetadatas = {FileMetadata.createFileMetadata(file,
                HttpUtils.getSanitizedHeaderValue(file.getName()))};
            listener.onPickerResult(metadata.getId(), metadata.getPickerActionId(), fileMetadatas);
        } else if (metadata.isCameraForPhoto() || metadata.isCameraForVideo()) {
            // A camera pick with no target file cannot be resolved, so it is reported as an
            // invalid attachment.
            if (file == null) {
                listener.onPickerResult(metadata.getId(), metadata.getPickerActionId(), FileMetadata.createInvalidAttachmentError());
                return;
            }
            final String callbackId = metadata.getId();
            // When rotation is needed, this returns pending metadata at once. The rotated result
            // reaches the listener later, through onFileCopySuccess from the rotation task.
            FileMetadata fileMetadata = getFileMetadataAndRotateIfRequired(callbackId, file, shouldCreateBitmap, metadata.isCameraForVideo());
            listener.onPickerResult(callbackId, metadata.getPickerActionId(), fileMetadata);
        } else if (metadata.isPhotoGallery() || metadata.isOtherFile() || metadata.isVideoGallery()) {
            // Gallery and file-system pickers return their selection in the intent, so a missing
            // intent is reported as an invalid attachment.
            if (intent == null) {
                listener.onPickerResult(metadata.getId(), metadata.getPickerActionId(), FileMetadata.createInvalidAttachmentError());
                return;
            }

            // Multiple selected files come back as clip data, otherwise the file is the intent data
            final ClipData clipData = intent.getClipData();
            final ArrayList<FileMetadata> fileMetadataList = Lists.newArrayList();
            if (clipData != null) {
                final int maxSelections = metadata.getMaxSelections();
                //if max selections is not set all items are taken
                final int numOfItems = maxSelections == -1 ? clipData.getItemCount() : Math.min(maxSelections, clipData.getItemCount());
                for (int i = 0; i < numOfItems; i++) {
                    final Uri uri = clipData.getItemAt(i).getUri();
                    final FileMetadata fileMetadata = getFileMetadataAndCopyFile(uri,
                        metadata.getId(), metadata.getSaveDirectory(), metadata.getMaxAllowedFileSize(), shouldCreateBitmap, metadata.isVideoGallery());
                    fileMetadataList.add(fileMetadata);
                }
                FileMetadata[] fileMetadatas = new FileMetadata[fileMetadataList.size()];
                listener.onPickerResult(metadata.getId(), metadata.getPickerActionId(), fileMetadataList.toArray(fileMetadatas));
            } else {
                final FileMetadata fileMetadata = getFileMetadataAndCopyFile(intent.getData(),
                    metadata.getId(), metadata.getSaveDirectory(), metadata.getMaxAllowedFileSize(), shouldCreateBitmap, metadata.isVideoGallery());
                FileMetadata[] fileMetadatas = {fileMetadata};
                listener.onPickerResult(metadata.getId(), metadata.getPickerActionId(), fileMetadatas);
            }
        }
    }

    /**
     * Called if the picker action is cancelled
     *
     * @param metadata information about the picker action
     */
    public void onPickerCancelled(final UploadActivityMetadata metadata) {
        // Cancellation reports the ids with no file metadata.
        listener.onPickerResult(metadata.getId(), metadata.getPickerActionId());
    }

    private FileMetadata getFileMetadataAndRotateIfRequired(final String callbackId,
                                                            final File file, final boolean shouldCreateBitmap,
                                                            final boolean isVideo) {
        final String sanitizedFileName = HttpUtils.getSanitizedHeaderValue(file.getName());
        FileMetadata fileMetadata = FileMetadata.createFileMetadata(file, sanitizedFileName);
        // If no rotation is needed, the thumbnail, when requested, is built synchronously before
        // returning.
        if (!shouldImageBeRotated(fileMetadata)) {
            return shouldCreateBitmap ? FileMetadata.createMetadataWithBitMapCreated(fileMetadata,
                Images.buildThumbnailForAttachment(context, isVideo, fileMetadata.getAbsolutePath())) : fileMetadata;
        } else {
            // Rotation and any thumbnail work run in the task. The metadata returned here is the
            // pending-rotation one.
            fileMetadata = FileMetadata.createMetadataPendingRotation(file, sanitizedFileName, shouldCreateBitmap, isVideo);
            startImageRotationTask(callbackId, fileMetadata);
            return fileMetadata;
        }
    }

    public boolean shouldImageBeRotated(final FileMetadata fileMetadata) {
        return fileMetadata.shouldImageBeRotated();
    }

    public void startImageRotationTask(final String callbackId, final FileMetadata fileMetadata) {
        new ImageRotationTask(callbackId, fileMetadata, context, this).execute();
    }

    private FileMetadata getFileMetadataAndCopyFile(final Uri uri, final String callbackId,
                                                    final String saveDirectory, final long maxAllowedFileSize,
                                                    final boolean shouldCreateBitmap,
                                                    final boolean isVideo) {
        final Pair<String, Long> fileInfo = getFileInfoFromContentResolver(uri);
        if (fileInfo == null) {
            return FileMetadata.createError(FileMetadata.createMetadataPendingCopy(DEFAULT_NAME, -1L, uri, shouldCreateBitmap, isVideo));
        }
        // The limit applies only when it is zero or more. An unknown size (-1) never exceeds it,
        // so files of unknown size always pass. The large-file result keeps the unsanitized name
        // and no uri.
        if (maxAllowedFileSize >= 0 && fileInfo.second > maxAllowedFileSize) {
            return FileMetadata.createMetadataForLargeFile(fileInfo.first, fileInfo.second, null);
        }
        final FileMetadata fileMetadata = FileMetadata.createMetadataPendingCopy(HttpUtils.getSanitizedHeaderValue(fileInfo.first), fileInfo.second, uri, shouldCreateBitmap, isVideo);
        //Prefix the client UUID so the same document uploaded multiple times gets a unique file name.
        final String fileName = allowDuplicate ? fileMetadata.getClientUuid() + fileMetadata.getFileDisplayName() : fileMetadata.getFileDisplayName();
        final File dst = new File(saveDirectory, fileName);
        // The destination must be a direct child of the save directory after canonicalisation.
        // Names such as "../x" or "a/b" resolve to another parent and are rejected. A null
        // directory is compared against the canonical form of "", matching how new File(null,
        // name) resolves.
        if (!isInsideDirectory(new File(saveDirectory == null ? "" : saveDirectory), dst)) {
            return FileMetadata.createError(fileMetadata);
        }
        // Duplicates are detected by destination path, and only when duplicates are not allowed.
        if (!allowDuplicate && listener.isDuplicateAttachment(dst.getPath())) {
            return FileMetadata.createDuplicateError(fileMetadata);
        }
        // The metadata returned is the pending-copy one created above; it does not reflect the
        // copy's outcome.
        startCopyFromContentResolverTask(fileMetadata, callbackId, dst);
        return fileMetadata;
    }

    /**
     * True only for a direct child; files nested deeper return false. Any failure to resolve
     * canonical paths also counts as outside.
     */
    private static boolean isInsideDirectory(final File directory, final File file) {
        try {
            final File parent = file.getCanonicalFile().getParentFile();
            return parent != null && parent.equals(directory.getCanonicalFile());
        } catch (final IOException e) {
            Timber.e(e, "Error while resolving the destination path");
            return false;
        }
    }

    private void startCopyFromContentResolverTask(final FileMetadata fileMetadata, final String callbackId, final File dst) {
        fileCopyManager.copyFile(callbackId, context, fileMetadata, dst);
    }

    /**
     * The picker action id is not passed here, and results are dropped while no listener is set.
     * The rotation task also reports through this method, both after success and after a failed
     * rotation.
     */
    public void onFileCopySuccess(final String callbackId, final FileMetadata fileMetadata) {
        if (listener !=  null) {
            listener.onPickerResult(callbackId, null, fileMetadata);
        }
    }

    public void onFileCopyFailure(final String callbackId, final FileMetadata fileMetadata) {
        if (listener !=  null) {
            // Failures are wrapped into an error built from the pending metadata, so the listener
            // can still match them to the file.
            listener.onPickerResult(callbackId, null, FileMetadata.createError(fileMetadata));
        }
    }

    public void cancelCopyProcess(final String callBackId) {
        fileCopyManager.removeTaskFromQueue(callBackId);
    }

    public void cancelAllCopyProcesses() {
        fileCopyManager.removeAllTasks();
    }

    /**
     * Returns a (name, size) pair. A size of -1 means unknown. A file uri whose sanitized path is
     * null yields null rather than the default.
     */
    public Pair<String, Long> getFileInfoFromContentResolver(final Uri uri) {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return getFileInfoFromContentProvider(uri, context.getContentResolver());
        } else if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            final String path = Files2.getSanitizedFilePath(context, uri.getPath());
            if (path != null) {
                return Pair.create(new File(path).getName(), -1L);
            } else {
                return null;
            }
        } else {
            return DEFAULT_FILE_INFO;
        }
    }

    private Pair<String, Long> getFileInfoFromContentProvider(final Uri uri, final ContentResolver contentResolver) {
        final Cursor returnCursor = contentResolver.query(uri, null, null, null, null);
        if (returnCursor == null) {
            return DEFAULT_FILE_INFO;
        }
        try {
            if (returnCursor.moveToFirst()) {
                String nameColumn = OpenableColumns.DISPLAY_NAME;
                // For MediaStore uris the DATA column is read instead of the display name. Only
                // its last path segment is kept below.
                if (MediaStore.AUTHORITY.equals(uri.getAuthority())) {
                    nameColumn = MediaStore.MediaColumns.DATA;
                }

                final int nameIndex = returnCursor.getColumnIndexOrThrow(nameColumn);
                final String data = returnCursor.getString(nameIndex);
                // Taking the last path segment strips directories. For
                // example, "/storage/x/IMG_1.jpg" becomes "IMG_1.jpg".
                String fileName = new File(data).getName();

                // Add an extension from the MIME type when the name has none
                if (fileName.lastIndexOf(DOT) < 0) {
                    final int mimeTypeIndex = returnCursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE);
                    if (mimeTypeIndex >= 0) {
                        final String mimeType = returnCursor.getString(mimeTypeIndex);
                        final MimeTypeMap mime = MimeTypeMap.getSingleton();
                        final String extension = mime.getExtensionFromMimeType(mimeType);
                        if (!Utils.isStringBlank(extension)) {
                            fileName = fileName + DOT + extension;
                        }
                    }
                }

                final int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
                final Long fileSize;
                // A null or missing size is recorded as -1 (unknown), which always passes the size limit.
                if (sizeIndex >= 0 && !returnCursor.isNull(sizeIndex)) {
                    fileSize = returnCursor.getLong(sizeIndex);
                } else {
                    fileSize = -1L;
                }
                return Pair.create(fileName, fileSize);
            }
        } catch (final Exception e) {
            Timber.e(e, "Error while getting the file info");
        } finally {
            returnCursor.close();
        }

        return DEFAULT_FILE_INFO;
    }

    public void updateListener(final FilePickerListener listener) {
        // Results delivered after this call, including copy and rotation callbacks, go to the new
        // listener.
        this.listener = listener;
    }

    public void updateIntentInitiator(FilePickerIntentInitiator intentInitiator) {
        this.intentInitiator = intentInitiator;
    }

    /**
     * The source of an upload. Allows us to process pick actions differently based on the source.
     */
    private enum UploadSource {
        PHOTO_GALLERY, PHOTO_CAMERA, DRAWING, FILE_SYSTEM, VIDEO_GALLERY, VIDEO_CAMERA
    }

    /**
     * Metadata about a file pick action, handed to {@link FilePicker#onFilePickerResult} or
     * {@link FilePicker#onPickerCancelled}
     */
    public static class UploadActivityMetadata extends FieldActivityCallbackMetadata {

        final File file;
        final UploadSource uploadSource;
        final String pickerActionId;
        final String saveDirectory;
        final long maxAllowedFileSize;
        final int maxSelections;

        private UploadActivityMetadata(final String id,
                                       final File file,
                                       final UploadSource uploadSource,
                                       final String pickerActionId,
                                       final String saveDirectory,
                                       final long maxAllowedFileSize,
                                       final int maxSelections) {
            super(id);
            this.file = file;
            this.uploadSource = uploadSource;
            this.pickerActionId = pickerActionId;
            this.saveDirectory = saveDirectory;
            this.maxAllowedFileSize = maxAllowedFileSize;
            this.maxSelections = maxSelections;
        }

        public static UploadActivityMetadata forCamera(final String callbackId,
                                                       final String pickerActionId,
                                                       final File file) {
            // Camera, drawing and video capture picks have no save directory, no size limit and no
            // selection limit.
            return new UploadActivityMetadata(callbackId, file, UploadSource.PHOTO_CAMERA,
                    pickerActionId, null, MAX_ALLOWED_FILE_SIZE, -1);
        }

        public static UploadActivityMetadata forDrawing(final String callbackId,
                                                        final String pickerActionId,
                                                        final File file) {
            return new UploadActivityMetadata(callbackId, file, UploadSource.DRAWING,
                    pickerActionId, null, MAX_ALLOWED_FILE_SIZE, -1);
        }

        public static UploadActivityMetadata forVideo(final String callbackId,
                                                      final String pickerActionId,
                                                      final File file) {
            return new UploadActivityMetadata(callbackId, file, UploadSource.VIDEO_CAMERA,
                    pickerActionId, null, MAX_ALLOWED_FILE_SIZE, -1);
        }

        public static UploadActivityMetadata forPhotoGallery(final String callbackId,
                                                             final String pickerActionId,
                                                             final String saveDirectory,
                                                             final long maxAllowedFileSize,
                                                             final int maxSelections) {
            // Gallery and file-system picks carry no file; the selected file comes back in the
            // result intent.
            return new UploadActivityMetadata(callbackId, null, UploadSource.PHOTO_GALLERY,
                    pickerActionId, saveDirectory, maxAllowedFileSize, maxSelections);
        }

        public static UploadActivityMetadata forStorageDirectories(final String callbackId,
                                                                       final String pickerActionId,
                                                                       final String saveDirectory,
                                                                       final long maxAllowedFileSize,
                                                                       final int maxSelections) {
            return new UploadActivityMetadata(callbackId, null, UploadSource.FILE_SYSTEM,
                    pickerActionId, saveDirectory, maxAllowedFileSize, maxSelections);
        }

        public static UploadActivityMetadata forVideoGallery(final String callbackId,
                                                             final String pickerActionId,
                                                             final String saveDirectory,
                                                             final long maxAllowedFileSize,
                                                             final int maxSelections) {
            return new UploadActivityMetadata(callbackId, null, UploadSource.VIDEO_GALLERY,
                    pickerActionId, saveDirectory, maxAllowedFileSize, maxSelections);
        }

        public File getFile() {
            return file;
        }

        public boolean isCameraForPhoto() {
            return uploadSource == UploadSource.PHOTO_CAMERA;
        }

        private boolean isDrawing() {
            return uploadSource == UploadSource.DRAWING;
        }

        public boolean isPhotoGallery() {
            return uploadSource == UploadSource.PHOTO_GALLERY;
        }

        boolean isOtherFile() {
            return uploadSource == UploadSource.FILE_SYSTEM;
        }

        public boolean isVideoGallery() {
            return uploadSource == UploadSource.VIDEO_GALLERY;
        }

        public boolean isCameraForVideo() {
            return uploadSource == UploadSource.VIDEO_CAMERA;
        }

        public String getPickerActionId() {
            return pickerActionId;
        }

        public String getSaveDirectory() {
            return saveDirectory;
        }

        public long getMaxAllowedFileSize() {
            return maxAllowedFileSize;
        }

        public int getMaxSelections() {
            return maxSelections;
        }

    }
}

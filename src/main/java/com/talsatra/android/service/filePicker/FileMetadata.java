/*
 * Immutable record of a picked attachment as it moves through copy, rotation and thumbnail steps.
 * Factories build the first state from a file or a content URI. The factories that take a metadata
 * derive the next state through with, which keeps name, uri, flags and clientUuid while replacing
 * status, file and bitmap. An error made without a source carries no file, a size of -1 and a
 * fresh clientUuid.
 */
package com.talsatra.android.service.filePicker;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.talsatra.android.Images;

import java.io.File;
import java.util.UUID;

/**
 * A picked file and where it stands: its status names the step reached or the error met.
 */
public final class FileMetadata {
  static final String FILE_NOT_FOUND = "FILE_NOT_FOUND";
  static final String INVALID_ATTACHMENT = "INVALID_ATTACHMENT";
  static final String DUPLICATE_ATTACHMENT = "DUPLICATE_ATTACHMENT";
  static final String FILE_TOO_LARGE = "FILE_TOO_LARGE";
  static final String ERROR = "ERROR";
  static final String PENDING_COPY = "PENDING_COPY";
  static final String PENDING_ROTATION = "PENDING_ROTATION";
  static final String ROTATION_FAILED = "ROTATION_FAILED";
  static final String SUCCESS = "SUCCESS";
  static final String BITMAP_CREATED = "BITMAP_CREATED";

  private final String status;
  private final File file;
  private final String fileDisplayName;
  /**
   * -1 when unknown: bare errors, and a pending copy or large file whose provider gave no size.
   */
  private final long size;
  private final Uri uri;
  private final boolean shouldCreateBitMap;
  private final boolean video;
  /**
   * Read from the file through Images.getImageOrientation when a file exists; 0 while there is no
   * file yet.
   */
  private final int orientation;
  private final Bitmap bitmap;
  /**
   * Random for each new pick and carried over by every derived state, so it identifies one pick
   * across all its steps.
   */
  private final String clientUuid;

  private FileMetadata(String status, File file, String fileDisplayName, long size, Uri uri, boolean shouldCreateBitMap,
                       boolean video, int orientation, Bitmap bitmap, String clientUuid) {
    this.status = status;
    this.file = file;
    this.fileDisplayName = fileDisplayName;
    this.size = size;
    this.uri = uri;
    this.shouldCreateBitMap = shouldCreateBitMap;
    this.video = video;
    this.orientation = orientation;
    this.bitmap = bitmap;
    this.clientUuid = clientUuid;
  }

  /**
   * A bare error with only a status and a fresh id, for failures found before any source was read.
   */
  private static FileMetadata error(String status) {
    return new FileMetadata(status, null, null, -1, null, false, false, 0, null, UUID.randomUUID().toString());
  }

  private FileMetadata with(String newStatus, File newFile, Bitmap newBitmap) {
    // Compares File identity, not equality: the same File object reuses the orientation, while a
    // new copy or rotated file is read again. A pending copy has no file, so
    // createMetadataAfterCopy always reads orientation from the copy.
    final int newOrientation = newFile == file ? orientation : Images.getImageOrientation(newFile.getAbsolutePath());
    // Size is taken from the new file, so after a copy an unknown -1 becomes the real byte count.
    // When both the old and the new file are null, as for an error derived from a pending copy,
    // size and orientation carry over unchanged.
    return new FileMetadata(newStatus, newFile, fileDisplayName, newFile == null ? size : newFile.length(), uri,
        shouldCreateBitMap, video, newOrientation, newBitmap, clientUuid);
  }

  public static FileMetadata createFileNotFoundError() {
    return error(FILE_NOT_FOUND);
  }

  public static FileMetadata createInvalidAttachmentError() {
    return error(INVALID_ATTACHMENT);
  }

  public static FileMetadata createFileMetadata(File file, String fileDisplayName) {
    return new FileMetadata(SUCCESS, file, fileDisplayName, file.length(), Uri.fromFile(file), false, false,
        Images.getImageOrientation(file.getAbsolutePath()), null, UUID.randomUUID().toString());
  }

  public static FileMetadata createMetadataPendingRotation(File file, String fileDisplayName, boolean shouldCreateBitMap,
                                                           boolean isVideo) {
    return new FileMetadata(PENDING_ROTATION, file, fileDisplayName, file.length(), Uri.fromFile(file), shouldCreateBitMap,
        isVideo, Images.getImageOrientation(file.getAbsolutePath()), null, UUID.randomUUID().toString());
  }

  public static FileMetadata createMetadataPendingCopy(String fileDisplayName, Long size, Uri uri, boolean shouldCreateBitMap,
                                                       boolean isVideo) {
    // The provider may report no size, stored as -1. Orientation is 0 because there is no file to
    // read yet.
    return new FileMetadata(PENDING_COPY, null, fileDisplayName, size == null ? -1 : size, uri, shouldCreateBitMap, isVideo, 0,
        null, UUID.randomUUID().toString());
  }

  public static FileMetadata createMetadataForLargeFile(String fileDisplayName, Long size, Uri uri) {
    return new FileMetadata(FILE_TOO_LARGE, null, fileDisplayName, size == null ? -1 : size, uri, false, false, 0, null,
        UUID.randomUUID().toString());
  }

  public static FileMetadata createMetadataWithBitMapCreated(FileMetadata metadata, Bitmap bitmap) {
    // Same file object, so only status and bitmap change and orientation is not read again.
    return metadata.with(BITMAP_CREATED, metadata.file, bitmap);
  }

  /** The copied file, when its copy is done. */
  public static FileMetadata createMetadataAfterCopy(FileMetadata metadata, File copy) {
    return metadata.with(SUCCESS, copy, null);
  }

  /** The upright copy; the original file when no copy could be written. */
  public static FileMetadata createMetadataAfterRotation(FileMetadata metadata, File rotated) {
    return metadata.with(SUCCESS, rotated == null ? metadata.file : rotated, null);
  }

  public static FileMetadata createMetadataFailedRotation(FileMetadata metadata) {
    return metadata.with(ROTATION_FAILED, metadata.file, null);
  }

  public static FileMetadata createError(FileMetadata metadata) {
    return metadata.with(ERROR, metadata.file, null);
  }

  public static FileMetadata createDuplicateError(FileMetadata metadata) {
    return metadata.with(DUPLICATE_ATTACHMENT, metadata.file, null);
  }

  /** The MIME type the name's extension stands for; null when unknown. */
  public static String getMimeTypeFromFileName(String fileName) {
    final String extension = Images.getFileExtension(fileName);
    // An empty extension returns null without a MimeTypeMap lookup.
    return extension.isEmpty() ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
  }

  public String getStatus() {
    return status;
  }

  public File getFile() {
    return file;
  }

  public String getAbsolutePath() {
    return file == null ? null : file.getAbsolutePath();
  }

  public String getFileDisplayName() {
    return fileDisplayName;
  }

  public Uri getUri() {
    return uri;
  }

  public String getClientUuid() {
    return clientUuid;
  }

  public int getOrientation() {
    return orientation;
  }

  public boolean shouldImageBeRotated() {
    // Videos are never rotated, whatever orientation was read.
    return !video && Images.shouldImageBeRotated(orientation);
  }

  public boolean shouldCreateBitMap() {
    return shouldCreateBitMap;
  }

  public boolean isVideo() {
    return video;
  }

  public Bitmap getBitmap() {
    return bitmap;
  }
}

package com.talsatra.android.model.forms;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.talsatra.android.dui.ReevaluationEngine.ReevaluationValueSetter;
import com.talsatra.android.dui.ReevaluationRequest;
import com.torneno.type.cdt.FileMetadata;
import com.torneno.type.refs.DocumentRef;

import java.io.File;
import java.util.UUID;

/**
 * One file of a multiple file upload: where it comes from (a picked content uri or a local file),
 * its thumbnail, its upload state and, once uploaded, its document id. A removed file stays in the
 * list as a clear entry with the id of the file it removes.
 */
public class FileUploadData {

  public enum UploadState {
    IDLE,
    IDLE_PREVIOUSLY_UPLOADED,
    IN_PROGRESS,
    OFFLINE,
    SUCCESS,
    FAILED
  }

  private final String id;
  private Uri uri;
  private String uploadSourcePath;
  private File preparedUploadFile;
  private Bitmap thumbnail;
  private String fileName;
  private int fileSize;
  private Long documentId;
  private boolean clear;
  private boolean useClientUuid;
  private UploadState uploadState = UploadState.IDLE;
  private ReevaluationValueSetter reevaluationValueSetter;
  private ReevaluationRequest pendingRequest;

  public FileUploadData(String id) {
    this.id = id;
  }

  /** A file picked on this device, known by its path. */
  public static FileUploadData pick(String path, Bitmap thumbnail) {
    final FileUploadData data = new FileUploadData(UUID.randomUUID().toString());
    data.uploadSourcePath = path;
    data.fileName = new File(path).getName();
    data.thumbnail = thumbnail;
    data.useClientUuid = true;
    return data;
  }

  /** A file picked through a content uri; it is copied to a local file before its upload. */
  public static FileUploadData pickFromContentResolver(Uri uri) {
    final FileUploadData data = new FileUploadData(UUID.randomUUID().toString());
    data.uri = uri;
    data.useClientUuid = true;
    return data;
  }

  /** The removal of the file with the id. */
  public static FileUploadData clear(String id) {
    final FileUploadData data = new FileUploadData(id);
    data.clear = true;
    return data;
  }

  /** The same file, now at the path (a copy or a rotated image), keeping its id and upload state. */
  public static FileUploadData create(String path, Bitmap thumbnail, FileUploadData from) {
    final FileUploadData data = new FileUploadData(from.id);
    data.uploadSourcePath = path;
    data.thumbnail = thumbnail;
    data.fileName = from.fileName;
    data.fileSize = from.fileSize;
    data.useClientUuid = from.useClientUuid;
    data.uploadState = from.uploadState;
    data.reevaluationValueSetter = from.reevaluationValueSetter;
    data.pendingRequest = from.pendingRequest;
    return data;
  }

  /** A file of an offline form's stored request: uploaded if it holds a value, else still to upload. */
  public static FileUploadData fromPendingRequest(ReevaluationRequest request, String id) {
    final FileUploadData data = new FileUploadData(id);
    data.pendingRequest = request;
    data.useClientUuid = true;
    if (request.getUploadFile() != null) {
      data.uploadSourcePath = request.getUploadFile().getAbsolutePath();
      data.preparedUploadFile = request.getUploadFile();
    }
    data.fileName = request.getUploadFileName();
    data.documentId = request.getExtraData().getDocumentId();
    data.uploadState = request.getError() != null ? UploadState.FAILED
        : request.isUnset() ? UploadState.OFFLINE : UploadState.SUCCESS;
    return data;
  }

  public void setFileMetadata(FileMetadata metadata) {
    final DocumentRef document = metadata.getDocumentId();
    documentId = document == null ? null : document.getId();
    uploadState = UploadState.IDLE_PREVIOUSLY_UPLOADED;
  }

  public boolean canShowThumbnail() {
    final String mimeType = getMimeType();
    return mimeType != null && mimeType.startsWith("image/");
  }

  public String getMimeType() {
    final String name = fileName != null ? fileName : uploadSourcePath;
    if (name == null) {
      return null;
    }
    return MimeTypeMap.getSingleton().getMimeTypeFromExtension(
        MimeTypeMap.getFileExtensionFromUrl(Uri.encode(name)).toLowerCase());
  }

  public boolean isFileNotCopied() {
    return uri != null && uploadSourcePath == null;
  }

  public File getUploadSourceFile() {
    return uploadSourcePath == null ? null : new File(uploadSourcePath);
  }

  /** The offline copy when there is one, else the source file. */
  public File getFileForUpload() {
    return preparedUploadFile != null ? preparedUploadFile : getUploadSourceFile();
  }

  public String getUploadFilePath() {
    final File file = getFileForUpload();
    return file == null ? null : file.getAbsolutePath();
  }

  public void markAsCleared() {
    clear = true;
  }

  public String getId() {
    return id;
  }

  public Uri getUri() {
    return uri;
  }

  public String getUploadSourcePath() {
    return uploadSourcePath;
  }

  public File getPreparedUploadFile() {
    return preparedUploadFile;
  }

  public void setPreparedUploadFile(File preparedUploadFile) {
    this.preparedUploadFile = preparedUploadFile;
  }

  public Bitmap getThumbnail() {
    return thumbnail;
  }

  public void setThumbnail(Bitmap thumbnail) {
    this.thumbnail = thumbnail;
  }

  public String getFileName() {
    return fileName;
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  public int getFileSize() {
    return fileSize;
  }

  public void setFileSize(int fileSize) {
    this.fileSize = fileSize;
  }

  public Long getDocumentId() {
    return documentId;
  }

  public void setDocumentId(Long documentId) {
    this.documentId = documentId;
  }

  public boolean isClear() {
    return clear;
  }

  public boolean isUseClientUuid() {
    return useClientUuid;
  }

  public UploadState getUploadState() {
    return uploadState;
  }

  public void setUploadState(UploadState uploadState) {
    this.uploadState = uploadState;
  }

  public ReevaluationValueSetter getReevaluationValueSetter() {
    return reevaluationValueSetter;
  }

  public void setReevaluationValueSetter(ReevaluationValueSetter reevaluationValueSetter) {
    this.reevaluationValueSetter = reevaluationValueSetter;
  }

  public ReevaluationRequest getPendingRequest() {
    return pendingRequest;
  }
}

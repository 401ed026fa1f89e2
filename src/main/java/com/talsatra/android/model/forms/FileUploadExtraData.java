package com.talsatra.android.model.forms;

/**
 * What a file upload request carries besides the file: the id of the file's entry in the upload
 * field, whether the entry is being cleared, and the server document id once known.
 */
public class FileUploadExtraData {
  private final String id;
  private final boolean clear;
  private final Long documentId;

  public FileUploadExtraData(String id, boolean clear, Long documentId) {
    this.id = id;
    this.clear = clear;
    this.documentId = documentId;
  }

  public String getId() {
    return id;
  }

  public boolean isClear() {
    return clear;
  }

  public Long getDocumentId() {
    return documentId;
  }
}

package com.torneno.core.expr.portable.content;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the metadata of files uploaded on a device for forms filled in offline, until the forms
 * are submitted, and the opaque ids under which document versions are known. A file uploaded
 * offline has no server document yet, so it gets a negative document id, unique within its form.
 */
public class ClientContentEngine {

  private final Map<String, Map<Integer, Map<String, Object>>> fileMetadataByForm = new ConcurrentHashMap<>();
  private final Map<String, String> opaqueIds = new ConcurrentHashMap<>();

  /**
   * Stores the metadata of a form's pending uploads, keyed by document id, replacing what the form
   * had.
   */
  public void storeFormFileMetadataContent(String offlineFormUuid, Map<Integer, Map<String, Object>> fileMetadataByIndex) {
    Map<Integer, Map<String, Object>> files = new HashMap<>();
    if (fileMetadataByIndex != null) {
      files.putAll(fileMetadataByIndex);
    }
    fileMetadataByForm.put(offlineFormUuid, files);
  }

  /**
   * Stores the metadata of one uploaded file and returns the document id it gets.
   */
  public int storeFormFileMetadata(String offlineFormUuid, Map<String, Object> fileMetadata) {
    Map<Integer, Map<String, Object>> files = fileMetadataByForm.computeIfAbsent(offlineFormUuid, k -> new HashMap<>());
    synchronized (files) {
      int documentId = Math.min(0, files.keySet().stream().min(Integer::compare).orElse(0)) - 1;
      files.put(documentId, new HashMap<>(fileMetadata));
      return documentId;
    }
  }

  /** The metadata of a file uploaded offline, from any form, or null when no form holds the id. */
  public Map<String, Object> getFileMetadata(Integer documentId) {
    for (Map<Integer, Map<String, Object>> files : fileMetadataByForm.values()) {
      Map<String, Object> metadata;
      synchronized (files) {
        metadata = files.get(documentId);
      }
      if (metadata != null) {
        return metadata;
      }
    }
    return null;
  }

  public void clearStoredFileMetadataForForm(String offlineFormUuid) {
    fileMetadataByForm.remove(offlineFormUuid);
  }

  /**
   * Records the opaque id under which the given version of a document is known.
   */
  public void addOpaqueIdMapping(Long documentId, Integer version, String opaqueId) {
    opaqueIds.put(documentId + ":" + version, opaqueId);
  }

  /** The opaque id of the document version, or null when none was recorded. */
  public String getOpaqueId(Long documentId, Integer version) {
    return opaqueIds.get(documentId + ":" + version);
  }
}

package com.torneno.environments.client.expr;

import com.torneno.core.expr.portable.content.FileUploadClientErrorsProvider;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The upload errors of the documents of the offline form being evaluated, by document index.
 */
public class ClientFileUploadClientErrorsProvider implements FileUploadClientErrorsProvider {

  private volatile Map<Integer, String> documentErrors = Collections.emptyMap();

  @Override
  public void setDocumentErrors(Map<Integer, String> documentErrors) {
    this.documentErrors = documentErrors == null ? Collections.emptyMap() : new HashMap<>(documentErrors);
  }

  public Map<Integer, String> getDocumentErrors() {
    return Collections.unmodifiableMap(documentErrors);
  }
}

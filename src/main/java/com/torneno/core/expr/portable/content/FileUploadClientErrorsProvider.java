package com.torneno.core.expr.portable.content;

import java.util.Map;

/**
 * Holds the errors of files uploaded on a device, by document index, for the form being filled in.
 */
public interface FileUploadClientErrorsProvider {
  void setDocumentErrors(Map<Integer, String> documentErrors);
}

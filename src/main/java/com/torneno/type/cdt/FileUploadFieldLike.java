package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.type.refs.DocumentOrFolder;
import com.torneno.type.refs.DocumentRef;

import java.util.List;

/**
 * What the client reads from a file upload field.
 */
public interface FileUploadFieldLike extends HasLabel {
  String getInstructions();
  Boolean getIsEncrypted();
  DocumentOrFolder getTarget();
  String getUploadedDocumentName();
  String getUploadedDocumentSize();
  DocumentRef getValue();
  boolean isDisabled();
  boolean isRequired();
  List<String> getSaveInto();
}

/*
 * Declares, as getters only, what the client reads from a file upload field beyond the label,
 * instructions, disabled and required markers it inherits: the upload target, the uploaded file's
 * name, size and encryption flag, and where the value is saved.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasDisabled;
import com.torneno.core.expr.portable.cdt.HasInstructions;
import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.core.expr.portable.cdt.HasRequired;
import com.torneno.type.refs.DocumentOrFolder;
import com.torneno.type.refs.DocumentRef;

import java.util.List;

/**
 * What the client reads from a file upload field.
 */
public interface FileUploadFieldLike extends HasDisabled, HasInstructions, HasLabel, HasRequired {
  String getInstructions();
  Boolean getIsEncrypted();
  DocumentOrFolder getTarget();
  String getUploadedDocumentName();
  String getUploadedDocumentSize();
  /**
   * The value is read as a reference to a stored document, not as the file's contents.
   */
  DocumentRef getValue();
  boolean isDisabled();
  boolean isRequired();
  List<String> getSaveInto();
}

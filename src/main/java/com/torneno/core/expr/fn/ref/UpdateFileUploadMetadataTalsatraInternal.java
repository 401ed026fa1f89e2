package com.torneno.core.expr.fn.ref;

import com.torneno.core.data.FieldAddressable;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.Function;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.cdt.FileUploadFieldConstants;
import com.torneno.core.expr.portable.content.ClientContentEngine;
import com.torneno.core.expr.portable.environment.EvaluationEnvironment;

import java.util.Map;

/**
 * Backs updatefileuploadmetadata_talsatra_internal(fileUploadField): the file upload field with
 * the name and size of its uploaded document filled in from the metadata kept for the upload (on
 * the device, by the client content engine). A field without a value, or whose document has no
 * metadata, is returned as it is.
 */
public class UpdateFileUploadMetadataTalsatraInternal extends Function {
  private static final long serialVersionUID = 1L;

  private static final String NAME = "name";
  private static final String SIZE = "size";

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 1, 1);
    Value field = args[0] == null ? Type.NULL.getNull() : args[0].dereference();
    ClientContentEngine engine = EvaluationEnvironment.isConfigured() ? EvaluationEnvironment.getClientContentEngine() : null;
    if (engine == null || Value.isNull(field) || !(field.getValue() instanceof FieldAddressable)) {
      return field;
    }
    FieldAddressable<?> fields = (FieldAddressable<?>) field.getValue();
    Value document = fields.getIndex(FileUploadFieldConstants.VALUE) < 0 ? null : fields.getValue(FileUploadFieldConstants.VALUE);
    if (Value.isNull(document) || !(document.dereference().getValue() instanceof Number)) {
      return field;
    }
    Map<String, Object> metadata = engine.getFileMetadata(((Number) document.dereference().getValue()).intValue());
    if (metadata == null) {
      return field;
    }
    FieldAddressable<?> updated = fields;
    if (metadata.get(NAME) != null) {
      updated = updated.set(asc == null ? null : asc.getSession(), FileUploadFieldConstants.UPLOADED_DOCUMENT_NAME,
          Type.STRING.valueOf(String.valueOf(metadata.get(NAME))));
    }
    if (metadata.get(SIZE) instanceof Number) {
      updated = updated.set(asc == null ? null : asc.getSession(), FileUploadFieldConstants.UPLOADED_DOCUMENT_SIZE,
          Type.INTEGER.valueOf(((Number) metadata.get(SIZE)).intValue()));
    }
    return field.getType().valueOf(updated);
  }
}

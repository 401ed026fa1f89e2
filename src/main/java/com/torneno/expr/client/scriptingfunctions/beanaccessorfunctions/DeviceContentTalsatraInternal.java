/*
 * eval fetches the client content engine once. For a single document it calls property directly.
 * For a list it calls property on each dereferenced element and returns the results as a list of
 * variant. property reads the document's metadata map from the engine and converts the entry by
 * its Java type to a boolean, integer, double or string value. A missing engine, property name,
 * document, metadata map or entry gives null.
 */
package com.torneno.expr.client.scriptingfunctions.beanaccessorfunctions;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.Function;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.content.ClientContentEngine;
import com.torneno.core.expr.portable.environment.EvaluationEnvironment;

import java.util.Map;

/**
 * Backs content_talsatra_internal(document, property) on the device: a property (name, size,
 * extension, ...) of a file uploaded offline, read from the metadata the client content engine
 * keeps for it. A list of documents gives the list of their properties; a document the device
 * does not hold, or a property its metadata lacks, gives null.
 */
public class DeviceContentTalsatraInternal extends Function {
  private static final long serialVersionUID = 1L;

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    // Exactly two arguments: the document or documents, and the property name.
    check(args, 2, 2);
    Value documents = args[0] == null ? Type.NULL.getNull() : args[0].dereference();
    // A null property name makes every lookup return null. Any other value is used by its string
    // form.
    String property = Value.isNull(args[1]) ? null : String.valueOf(args[1].getValue());
    ClientContentEngine engine = EvaluationEnvironment.getClientContentEngine();
    if (!documents.getType().isListType()) {
      return property(engine, documents, property);
    }
    Value[] values = new Value[documents.getLength()];
    for (int i = 0; i < values.length; i++) {
      Object item = documents.getElementAt(i);
      // Raw elements are wrapped with the list's element type before being dereferenced, so
      // property always receives a Value.
      values[i] = property(engine, (item instanceof Value ? (Value) item : documents.getType().typeOf().valueOf(item)).dereference(), property);
    }
    // Each result is wrapped as a variant because the properties yield values of different types;
    // an empty list of documents gives an empty list.
    return Type.LIST_OF_VARIANT.valueOf(toVariants(values));
  }

  private static Value property(ClientContentEngine engine, Value document, String property) {
    if (engine == null || property == null || Value.isNull(document)) {
      return Type.NULL.getNull();
    }
    // The document value is read as a number and narrowed to an int, the key the engine's metadata
    // lookup takes.
    Map<String, Object> metadata = engine.getFileMetadata(((Number) document.getValue()).intValue());
    Object value = metadata == null ? null : metadata.get(property);
    // A Boolean becomes a boolean built from 1 or 0; for example, true gives valueOf(1).
    if (value instanceof Boolean) {
      return Type.BOOLEAN.valueOf((Boolean) value ? 1 : 0);
    }
    // Integer and Long both become INTEGER through intValue. Any other Number, such as a Double or
    // Float, becomes DOUBLE.
    if (value instanceof Integer || value instanceof Long) {
      return Type.INTEGER.valueOf(((Number) value).intValue());
    }
    if (value instanceof Number) {
      return Type.DOUBLE.valueOf(((Number) value).doubleValue());
    }
    // Any other object is returned as its string form.
    return value == null ? Type.NULL.getNull() : Type.STRING.valueOf(String.valueOf(value));
  }

  private static com.torneno.core.data.Variant[] toVariants(Value[] values) {
    com.torneno.core.data.Variant[] variants = new com.torneno.core.data.Variant[values.length];
    for (int i = 0; i < values.length; i++) {
      variants[i] = new com.torneno.core.data.Variant(values[i]);
    }
    return variants;
  }
}

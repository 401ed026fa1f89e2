package com.torneno.core.expr.portable.validation;

import com.torneno.core.data.Record;
import com.torneno.core.data.Variant;
import com.torneno.core.expr.exceptions.ExpressionRuntimeException;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.cdt.GridColumnAlignment;

import java.util.Locale;

import javax.xml.namespace.QName;

import com.torneno.suiteapi.common.exceptions.ErrorCode;

/**
 * Helpers shared by the component validators: reading fields from component records, failing with
 * the component's label in the message, and checking value types.
 */
public final class Validators {

  static final String TYPES_NAMESPACE = "http://www.talsatra.com/ae/types/2009";
  static final QName DOCUMENT_DOWNLOAD_LINK = new QName(TYPES_NAMESPACE, "DocumentDownloadLink");
  static final String LABEL = "label";
  static final String ALIGNMENT = "alignment";

  private Validators() {
  }

  /**
   * The error to throw for the given code and message parameters. Callers write
   * {@code throw Validators.fail(...)}.
   */
  public static ExpressionRuntimeException fail(ErrorCode code, Object... params) {
    return new ExpressionRuntimeException(code, params);
  }

  /**
   * The label of a component record, or the empty string when it has none.
   */
  public static String label(Record component) {
    if (component == null) {
      return "";
    }
    Object label = component.get(LABEL);
    return label == null ? "" : label.toString();
  }

  /**
   * The value of the given field, or null when the field is absent, null, or its storage is not
   * of the expected class.
   */
  public static Value value(Record record, String key, Class<?> expected) {
    if (record == null) {
      return null;
    }
    Value v = record.getValue(key);
    if (Value.isNull(v)) {
      return null;
    }
    Object storage = v.getValue();
    if (expected != null && !expected.isInstance(storage)) {
      return null;
    }
    return v;
  }

  /**
   * The value of the given field of a component record. Throws the given error, with the
   * component's label as the only parameter, when the value is absent, null, or its storage is not
   * of the expected class.
   */
  public static Value valueFailIfNull(Record component, String key, Class<?> expected, ErrorCode code) {
    return valueFailIfNull(component, key, expected, code, component);
  }

  /**
   * Like {@link #valueFailIfNull(Record, String, Class, ErrorCode)}, but reads the field from a
   * nested record and names the enclosing component in the error.
   */
  public static Value valueFailIfNull(Record record, String key, Class<?> expected, ErrorCode code, Record component) {
    Value v = value(record, key, expected);
    if (v == null) {
      throw fail(code, label(component));
    }
    return v;
  }

  /**
   * Returns the entry when it is a non-null variant; otherwise throws the given error with the
   * component's label.
   */
  public static Variant variantFailIfNull(Variant entry, ErrorCode code, Record component) {
    if (entry == null || entry.isNull()) {
      throw fail(code, label(component));
    }
    return entry;
  }

  /**
   * True when the variant's type id is one of the given ids. A null variant matches nothing.
   */
  public static boolean isTypeAnyOf(Variant variant, Long[] typeIds) {
    if (variant == null || variant.getType() == null) {
      return false;
    }
    Long id = variant.getType().getTypeId();
    if (id == null) {
      return false;
    }
    for (Long typeId : typeIds) {
      if (id.equals(typeId)) {
        return true;
      }
    }
    return false;
  }

  /**
   * True when the record is a DocumentDownloadLink.
   */
  public static boolean isDocumentDownloadLink(Record link) {
    if (link == null || link.getType() == null) {
      return false;
    }
    return DOCUMENT_DOWNLOAD_LINK.equals(link.getType().getQName());
  }

  /**
   * Checks the alignment field of a grid column. A missing or empty alignment is kept. A known
   * alignment in any letter case is stored upper case ("right" becomes "RIGHT"). Any other value
   * is rejected with a message naming the grid and the column.
   */
  @SuppressWarnings({"rawtypes", "unchecked"})
  public static Variant validateColumnAlignment(Variant column, String gridLabel) {
    if (column == null || column.isNull() || !(column.getValue() instanceof Record)) {
      return column;
    }
    Record record = (Record) column.getValue();
    if (record.getIndex(ALIGNMENT) < 0) {
      return column;
    }
    Object alignment = record.get(ALIGNMENT);
    if (alignment == null || alignment.toString().isEmpty()) {
      return column;
    }
    String given = alignment.toString();
    String normalized = given.toUpperCase(Locale.ROOT);
    for (GridColumnAlignment a : GridColumnAlignment.values()) {
      if (a.value().equals(normalized)) {
        if (normalized.equals(given)) {
          return column;
        }
        Record fixed = record.setStorage(ALIGNMENT, normalized);
        Type type = column.getType();
        return new Variant(type.valueOf(fixed));
      }
    }
    throw new ExpressionRuntimeException("The grid \"" + gridLabel + "\" has a column \"" + label(record)
        + "\" with an invalid alignment \"" + given + "\". Valid values: DEFAULT, CENTER, RIGHT.");
  }
}

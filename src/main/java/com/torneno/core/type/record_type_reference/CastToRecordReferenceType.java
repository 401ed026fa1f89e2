package com.torneno.core.type.record_type_reference;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.type.Cast;
import com.torneno.core.type.common.CastSupport;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

/**
 * Converts by the stored form of the target type (text, whole numbers, decimals, lists element by element); a value already in that form passes unchanged, anything else is invalid.
 */
public class CastToRecordReferenceType extends Cast {

  /** Tries the cast to a record type reference; an unsuitable value is invalid. */
  public static final CastToRecordReferenceType ATTEMPT_RECORD_TYPE_REFERENCE_CAST = new CastToRecordReferenceType();

  /** A list of record type references cast to one: its first element. */
  public static final Cast RECORD_TYPE_REFERENCE_LIST_CAST = new com.torneno.core.type.common.CastHead();

  @Override
  @SuppressWarnings("unchecked")
  public <T> T cast(Type<T> to, Type from, Object value, Session session) throws InvalidTypeException {
    return CastSupport.convert(to, from, value, session);
  }
}

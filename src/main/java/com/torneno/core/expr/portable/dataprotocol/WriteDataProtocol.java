package com.torneno.core.expr.portable.dataprotocol;

import com.torneno.core.expr.AnnotationList;
import com.torneno.core.expr.Lex;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.common.Session;

import java.lang.reflect.Array;

/**
 * Write side of a piecemeal key-value store.
 */
public interface WriteDataProtocol extends ReadDataProtocol {

  /**
   * Stores a value under a key that holds nothing yet.
   */
  <T> void insert(DataProtocolKey key, Type<T> type, T value, AnnotationList annotations);

  /**
   * Replaces the value under a key that is stored.
   */
  <T> void update(DataProtocolKey key, Type<T> type, T value, AnnotationList annotations);

  /**
   * Stores the value whether or not the key is stored.
   */
  <T> void upsert(DataProtocolKey key, Type<T> type, T value, AnnotationList annotations);

  /**
   * Upsert with what is already known about the key: a new key is inserted and a contained one
   * updated, an unknown one is looked up first.
   */
  default <T> void upsert(DataProtocolKey key, Type<T> type, T value, AnnotationList annotations, KeyStatus keyStatus) {
    if (keyStatus.resolve(this, key).isNew()) {
      insert(key, type, value, annotations);
    } else {
      update(key, type, value, annotations);
    }
  }

  /**
   * Deletes each key, stored with the type at the same position.
   */
  void deleteKeyOfType(DataProtocolKey[] keys, Type[] types);

  default void deleteKeyOfType(DataProtocolKey key, Type type) {
    deleteKeyOfType(new DataProtocolKey[] { key }, new Type[] { type });
  }

  /**
   * Deletes keys that all hold the same type.
   */
  default void deleteKeyOfType(DataProtocolKey[] keys, Type type) {
    Type[] types = new Type[keys.length];
    java.util.Arrays.fill(types, type);
    deleteKeyOfType(keys, types);
  }

  /**
   * Adds to the counter under the key and returns the new count.
   */
  int addAndGet(DataProtocolKey key, int delta);

  void setAtomicCounter(DataProtocolKey key, int value);

  /**
   * The largest value, in bytes, that one key may hold.
   */
  long getValueSizeLimitBytes();

  /**
   * Applies a compound assignment (+:, -:, *:, /:, ^:, &:) to the value stored under a contained
   * key, with the stored value on the left. Numbers combine as decimals and are cast back to the
   * stored type (integers stay integers for +:, -: and *:); &: joins lists or text.
   */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  default <P> void update(DataProtocolKey key, KeyPrefs keyPrefs, Type<P> parentType, Type childType, Object value,
      AnnotationList annotations, Lex.Token token, Session session) {
    P current = select(key, parentType).openOrElse(null);
    Value left = parentType.valueOf(current);
    Value right = childType.valueOf(value);
    Object result;
    if (token == Lex.Token.ASSIGN_CONCAT) {
      if (parentType.isListType()) {
        Object rightList = parentType.cast(right, session).getValue();
        int n = current == null ? 0 : Array.getLength(current);
        int m = rightList == null ? 0 : Array.getLength(rightList);
        Object joined = parentType.getStorage().newArray(n + m);
        if (n > 0) {
          System.arraycopy(current, 0, joined, 0, n);
        }
        if (m > 0) {
          System.arraycopy(rightList, 0, joined, n, m);
        }
        result = joined;
      } else {
        String a = Type.STRING.cast(left, session).getValue();
        String b = Type.STRING.cast(right, session).getValue();
        result = parentType.cast(Type.STRING.valueOf((a == null ? "" : a) + (b == null ? "" : b)), session).getValue();
      }
    } else {
      boolean integral = parentType.getStorage().getStorageClass() == Integer.class
          && childType.getStorage().getStorageClass() == Integer.class;
      Value combined;
      if (integral && (token == Lex.Token.ASSIGN_PLUS || token == Lex.Token.ASSIGN_MINUS
          || token == Lex.Token.ASSIGN_MULTIPLY)) {
        long a = left.longValue();
        long b = right.longValue();
        long r = token == Lex.Token.ASSIGN_PLUS ? a + b : token == Lex.Token.ASSIGN_MINUS ? a - b : a * b;
        combined = Type.INTEGER.valueOf(Math.toIntExact(r));
      } else {
        double a = left.doubleValue();
        double b = right.doubleValue();
        double r;
        switch (token) {
          case ASSIGN_PLUS: r = a + b; break;
          case ASSIGN_MINUS: r = a - b; break;
          case ASSIGN_MULTIPLY: r = a * b; break;
          case ASSIGN_DIVIDE: r = a / b; break;
          case ASSIGN_POWER: r = Math.pow(a, b); break;
          default:
            throw new DataProtocolRuntimeException("Cannot update, key [" + key + "], cannot perform " + token);
        }
        combined = Type.DOUBLE.valueOf(r);
      }
      result = parentType.cast(combined, session).getValue();
    }
    update(key, parentType, (P) result, annotations);
  }
}

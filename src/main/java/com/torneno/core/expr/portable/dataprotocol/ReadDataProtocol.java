package com.torneno.core.expr.portable.dataprotocol;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.box.Box;

import java.util.Map;
import java.util.Set;

/**
 * Read side of a key-value store that holds values piece by piece: each key names one stored
 * value of a given type.
 */
public interface ReadDataProtocol {

  /**
   * The stored value under the key, or an empty box when there is none.
   */
  <T> Box<T> select(DataProtocolKey key, Type<T> type);

  /**
   * The stored values under the keys; keys with nothing stored are left out of the map.
   */
  <T> Map<DataProtocolKey, T> select(DataProtocolKey[] keys, Type<T> type);

  /**
   * The bases of all keys stored in the scope.
   */
  Set<String> selectAllBasesInScope(String scope);

  boolean containsKey(DataProtocolKey key);

  /**
   * One answer per key; a null key is not contained.
   */
  default boolean[] containsKeys(DataProtocolKey[] keys) {
    boolean[] contained = new boolean[keys.length];
    for (int i = 0; i < keys.length; i++) {
      contained[i] = keys[i] != null && containsKey(keys[i]);
    }
    return contained;
  }

  /**
   * The counter under the key, 0 when none is stored.
   */
  int getAtomicCounter(DataProtocolKey key);

  /**
   * Whether a key is already stored, as far as the caller knows.
   */
  enum KeyStatus {
    UNKNOWN,
    NEW,
    CONTAINED;

    public boolean isUnknown() {
      return this == UNKNOWN;
    }

    public boolean isNew() {
      return this == NEW;
    }

    public boolean isContained() {
      return this == CONTAINED;
    }

    /**
     * A known status is kept. An unknown one is looked up: the key counts as contained when the
     * key itself or its null marker ("n" synthetic) is stored.
     */
    public KeyStatus resolve(ReadDataProtocol protocol, DataProtocolKey key) {
      if (this != UNKNOWN) {
        return this;
      }
      DataProtocolKey bare = key.removeAllRequestedIndex();
      DataProtocolKey marker = key.hasSynthetic() ? null : bare.appendSynthetic("n");
      boolean[] contained = protocol.containsKeys(new DataProtocolKey[] { bare, marker });
      return (contained[0] || contained[1]) ? CONTAINED : NEW;
    }
  }
}

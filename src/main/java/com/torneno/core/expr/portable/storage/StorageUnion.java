package com.torneno.core.expr.portable.storage;

import com.torneno.core.data.Variant;
import com.torneno.core.expr.portable.Type;

/**
 * Storage of unions: variants whose value must be of one of the union's member types. A union type
 * without members takes any variant.
 */
public class StorageUnion extends StorageVariant {
  private static final long serialVersionUID = 1L;
  private static final StorageUnion INSTANCE = new StorageUnion();

  protected StorageUnion() {
  }

  public static StorageUnion getInstance() {
    return INSTANCE;
  }

  @Override
  public Variant storageValueOf(Type t, Object value) {
    Variant variant = super.storageValueOf(t, value);
    if (variant == null || t == null || variant.getType() == null) {
      return variant;
    }
    Type[] members = t.unionTypes();
    if (members == null || members.length == 0) {
      return variant;
    }
    for (Type member : members) {
      if (member.equals(variant.getType())) {
        return variant;
      }
    }
    throw storageValueOfError(t, value);
  }
}

package com.torneno.core;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.structure.StructureList;
import com.torneno.core.structure.StructureType;
import com.torneno.core.structure.StructureTypeList;
import com.torneno.core.structure.StructureValue;

/**
 * What static analysis knows about an expression without running it: its value, its type, or
 * nothing.
 */
public abstract class Structure {

  private static final Structure UNKNOWN = new Structure() {
    @Override
    public String toString() {
      return "unknown";
    }
  };

  /** A local variable: bound, but only known when the local definition runs. */
  private static final Structure LOCAL = new Structure() {
    @Override
    public String toString() {
      return "local";
    }
  };

  public static Structure unknown() {
    return UNKNOWN;
  }

  public static Structure local() {
    return LOCAL;
  }

  /** The structure of a value cast to the type: the cast value when it is known, else the type. */
  public static Structure cast(Type type, Structure structure, Session session) {
    if (structure != null && structure.isValueOnly()) {
      try {
        return new StructureValue(type.valueOf(type.castStorage(structure.getValue(), session)));
      } catch (RuntimeException e) {
        return new StructureType(type);
      }
    }
    return new StructureType(type);
  }

  /**
   * The structure of a list of the given items: one typed list when they all have the same known
   * type, else a list of the items' structures.
   */
  public static Structure condenseList(Structure[] items, Session session) {
    Type common = null;
    for (Structure s : items) {
      Type t = s == null ? null : s.getType();
      if (t == null || (common != null && !common.equals(t))) {
        return new StructureList(items);
      }
      common = t;
    }
    if (common == null || common.listOf() == null) {
      return new StructureList(items);
    }
    return new StructureTypeList(common.listOf(), items);
  }

  /** Whether the value itself is known. */
  public boolean isValueOnly() {
    return false;
  }

  /** The known value; only when {@link #isValueOnly()}. */
  public Value getValue() {
    throw new IllegalStateException("No value is known for " + this);
  }

  /** The known type, or null. */
  public Type getType() {
    return null;
  }
}

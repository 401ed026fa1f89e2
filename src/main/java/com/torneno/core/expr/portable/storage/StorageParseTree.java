/*
 * Holds parsed expression trees as Tree objects whose plain Java null is the storage null. Arrays
 * come from StorageParseTreeArray, and both the memory weight and the byte form come from the
 * tree's text form; isImmutable is not overridden here.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.expr.Tree;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.util.ByteProcessingOutputStream;

/**
 * Storage of parsed expression trees (Java-only values).
 */
public final class StorageParseTree extends StorageNullableAtom<Tree> {
  private static final long serialVersionUID = 1L;
  private static final StorageParseTree INSTANCE = new StorageParseTree();
  /**
   * Returned for every zero-length request so no new empty array is allocated; with no slots it
   * cannot be changed.
   */
  static final Tree[] EMPTY_ARRAY = {};

  private StorageParseTree() {
  }

  public static StorageParseTree getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageParseTreeArray getArrayStorage() {
    return StorageParseTreeArray.getInstance();
  }

  @Override
  public Class<Tree> getStorageClass() {
    return Tree.class;
  }

  @Override
  public boolean isInstance(Object value) {
    return value instanceof Tree;
  }

  @Override
  public Tree[] newArray(int size) {
    // Zero gives the shared empty array, any other size a fresh array of nulls.
    return size != 0 ? new Tree[size] : EMPTY_ARRAY;
  }

  @Override
  public long getMemoryWeight(Tree value) {
    // Weighed by the length of the value's text form.
    return value == null ? 0 : String.valueOf(value).length();
  }

  @Override
  public void writeBytesOfValue(ByteProcessingOutputStream out, Type<Tree> type, Tree value) {
    // A null tree is written as the text "null", since String.valueOf maps null to that.
    out.writeString(String.valueOf(value));
  }
}

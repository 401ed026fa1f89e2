/*
 * Array storage for parse trees: a value is a Tree[], and element handling goes to
 * StorageParseTree, whose getArrayStorage returns this instance.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.expr.Tree;

/**
 * Singleton array storage whose elements are handled by StorageParseTree.
 */
@SuppressWarnings("serial")
public final class StorageParseTreeArray extends StorageArray<Tree> {
  private static final long serialVersionUID = 1L;

  private static final StorageParseTreeArray INSTANCE = new StorageParseTreeArray();

  private StorageParseTreeArray() {
  }

  public static StorageParseTreeArray getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageParseTree getComponentStorage() {
    return StorageParseTree.getInstance();
  }

  @Override
  public Class getStorageClass() {
    return Tree[].class;
  }

  @Override
  public boolean isInstance(Object obj) {
    // The runtime array type is checked, so an Object[] holding only trees does not match.
    return obj instanceof Tree[];
  }

  @Override
  public Tree[][] newArray(int size) {
    // Slots start as null; a size of zero still allocates, unlike the element storage.
    return new Tree[size][];
  }
}

/*
 * Handles reaction trees as nullable atoms. Both weight and byte output use the tree's text form.
 * Arrays go to StorageReactionTreeArray. Unlike the range and reference storages here, it does not
 * override isImmutable.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.reaction.ReactionTree;
import com.torneno.core.util.ByteProcessingOutputStream;

/**
 * Storage of reaction trees: the expressions a user interface evaluates when it is changed.
 */
public final class StorageReactionTree extends StorageNullableAtom<ReactionTree> {
  private static final long serialVersionUID = 1L;
  private static final StorageReactionTree INSTANCE = new StorageReactionTree();
  static final ReactionTree[] EMPTY_ARRAY = {};

  private StorageReactionTree() {
  }

  public static StorageReactionTree getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageReactionTreeArray getArrayStorage() {
    return StorageReactionTreeArray.getInstance();
  }

  @Override
  public Class<ReactionTree> getStorageClass() {
    return ReactionTree.class;
  }

  @Override
  public boolean isInstance(Object value) {
    return value instanceof ReactionTree;
  }

  @Override
  public ReactionTree[] newArray(int size) {
    // Size zero returns the shared EMPTY_ARRAY; other sizes get size null slots.
    return size != 0 ? new ReactionTree[size] : EMPTY_ARRAY;
  }

  @Override
  public long getMemoryWeight(ReactionTree value) {
    // Weighed by the length of the value's text form.
    return value == null ? 0 : String.valueOf(value).length();
  }

  @Override
  public void writeBytesOfValue(ByteProcessingOutputStream out, Type<ReactionTree> type, ReactionTree value) {
    // String.valueOf writes a null tree as the text "null" instead of failing.
    out.writeString(String.valueOf(value));
  }

  /**
   * Answers true, so callers can tell this storage from others that keep the inherited answer.
   */
  @Override
  public boolean isLValueReactionTreeType() {
    return true;
  }
}

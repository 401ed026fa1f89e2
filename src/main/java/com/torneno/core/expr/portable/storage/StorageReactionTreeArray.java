/*
 * Supplies the one shared storage for arrays of reaction trees, with elements handled by
 * StorageReactionTree. It answers ReactionTree[] as its class, tests instances, and allocates
 * outer arrays.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.expr.reaction.ReactionTree;

/**
 * Singleton array storage whose elements are handled by StorageReactionTree.
 */
@SuppressWarnings("serial")
public final class StorageReactionTreeArray extends StorageArray<ReactionTree> {
  private static final long serialVersionUID = 1L;

  private static final StorageReactionTreeArray INSTANCE = new StorageReactionTreeArray();

  private StorageReactionTreeArray() {
  }

  public static StorageReactionTreeArray getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageReactionTree getComponentStorage() {
    return StorageReactionTree.getInstance();
  }

  @Override
  public Class getStorageClass() {
    return ReactionTree[].class;
  }

  @Override
  public boolean isInstance(Object obj) {
    return obj instanceof ReactionTree[];
  }

  @Override
  public ReactionTree[][] newArray(int size) {
    // Returns size null slots, each to hold one ReactionTree[].
    return new ReactionTree[size][];
  }
}

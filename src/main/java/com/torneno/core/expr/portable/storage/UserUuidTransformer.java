package com.torneno.core.expr.portable.storage;

/**
 * Maps a user reference from one form to the other (username to user UUID, or back), applied to
 * every user-typed value inside a value.
 */
@FunctionalInterface
public interface UserUuidTransformer {
  /**
   * The transformed reference; a reference with no counterpart is returned unchanged.
   */
  String transform(String userReference);
}

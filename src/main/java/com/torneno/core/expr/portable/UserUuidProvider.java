package com.torneno.core.expr.portable;

/**
 * Knows the UUID of the current user.
 */
public interface UserUuidProvider {
  /**
   * The UUID of the user with the given username, or null when it is not known.
   */
  String getCurrentUserUuid(String username);

  /**
   * Whether the UUID is the current user's.
   */
  boolean isMatching(String userUuid);
}

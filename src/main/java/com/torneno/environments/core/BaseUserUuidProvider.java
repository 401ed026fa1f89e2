package com.torneno.environments.core;

import com.torneno.core.expr.portable.UserUuidProvider;

/**
 * The user uuid provider of an environment that has no directory of users: no username has a
 * known uuid and no uuid is the current user's.
 */
public class BaseUserUuidProvider implements UserUuidProvider {
  @Override
  public String getCurrentUserUuid(String username) {
    return null;
  }

  @Override
  public boolean isMatching(String userUuid) {
    return false;
  }
}

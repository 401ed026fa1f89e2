package com.torneno.type.refs;

/**
 * A reference to a user; the id is the username.
 */
public interface UserRef extends Ref<Object, String> {
  String getUsername();
}

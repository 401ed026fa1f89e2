package com.torneno.type.refs;

/**
 * A reference to a application.
 */
public interface ApplicationRef extends Ref<Long, String> {
}

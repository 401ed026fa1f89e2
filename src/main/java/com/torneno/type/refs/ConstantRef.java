package com.torneno.type.refs;

/**
 * A reference to a constant.
 */
public interface ConstantRef extends Ref<Long, String> {
}

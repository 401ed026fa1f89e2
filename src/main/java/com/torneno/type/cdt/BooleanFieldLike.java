package com.torneno.type.cdt;

/**
 * What the client reads from a boolean field.
 */
public interface BooleanFieldLike {
}

package com.torneno.type.cdt;

/**
 * What the client reads from a link.
 */
public interface LinkLike {
}

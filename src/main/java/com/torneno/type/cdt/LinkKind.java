package com.torneno.type.cdt;

/**
 * Implemented by the link kind models.
 */
public interface LinkKind {
}

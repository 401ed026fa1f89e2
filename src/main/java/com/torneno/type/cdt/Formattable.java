package com.torneno.type.cdt;

/**
 * Implemented by the formattable models.
 */
public interface Formattable {
}

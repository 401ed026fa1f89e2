package com.torneno.type.cdt;

/**
 * Implemented by the models that are a layout.
 */
public interface IsLayout {
}

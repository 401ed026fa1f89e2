package com.torneno.type.formatter;

/**
 * Formats values for display in an evaluation environment; each platform supplies its own.
 */
public interface PortableValueFormatter {
}

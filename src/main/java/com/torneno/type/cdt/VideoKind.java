package com.torneno.type.cdt;

/**
 * Implemented by the video kind models.
 */
public interface VideoKind {
}

package com.torneno.core.expr.portable.cdt;

/**
 * Implemented by the image kind models.
 */
public interface ImageKind {
}

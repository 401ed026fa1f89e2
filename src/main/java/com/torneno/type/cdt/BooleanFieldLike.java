package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasLabel;

/**
 * What the client reads from a boolean field.
 */
public interface BooleanFieldLike extends HasLabel {
}

package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasLabel;

/**
 * What the client reads from a section layout.
 */
public interface SectionLayoutLike<T, U> extends HasLabel {
  ColumnArrayLayout getContent();
  String getLabel();
}

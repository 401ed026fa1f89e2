package com.torneno.type.cdt;

/**
 * What the client reads from a section layout.
 */
public interface SectionLayoutLike<T, U> {
  ColumnArrayLayout getContent();
  String getLabel();
}

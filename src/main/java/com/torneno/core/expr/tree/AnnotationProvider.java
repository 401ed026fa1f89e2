package com.torneno.core.expr.tree;

import com.torneno.core.expr.AnnotationList;

/**
 * Something written with annotations.
 */
public interface AnnotationProvider {

  AnnotationList getAnnotations();
}

package com.torneno.core.expr;

/**
 * An annotation list with a name, used to say which list an annotation was checked against.
 */
public class AnnotationListNamed extends AnnotationList {

  private static final long serialVersionUID = 1L;

  private final String name;

  AnnotationListNamed(String name, AnnotationList annotations) {
    super(annotations);
    this.name = name;
  }

  public String getName() {
    return name;
  }
}

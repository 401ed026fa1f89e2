package com.torneno.core.expr.portable;

import java.util.Set;

import javax.xml.namespace.QName;

/**
 * Checks a datatype against the allow list of datatypes an expression may be written with: with
 * a list given, a datatype not on it is rejected.
 */
public final class PortableDatatypeRejecter {
  private PortableDatatypeRejecter() {
  }

  /**
   * Returns normally when there is no allow list or the type's datatype is on it.
   */
  public static void approve(Type type, Set<QName> allowedQNames) {
    if (allowedQNames == null) {
      return;
    }
    QName qName = type.getQName();
    if (!allowedQNames.contains(qName)) {
      throw new IllegalArgumentException("The datatype " + qName + " is not allowed here");
    }
  }
}

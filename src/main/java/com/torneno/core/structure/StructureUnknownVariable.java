/*
 * Records the id of a variable nothing binds as a structure; toString prints "unknown " followed
 * by the id's text.
 */
package com.torneno.core.structure;

import com.torneno.core.Structure;
import com.torneno.core.expr.Id;

/**
 * A variable that nothing in scope binds.
 */
public class StructureUnknownVariable extends Structure {

  private final Id id;

  public StructureUnknownVariable(Id id) {
    this.id = id;
  }

  public Id getId() {
    return id;
  }

  @Override
  public String toString() {
    return "unknown " + id;
  }
}

package com.torneno.core.expr.tree;

import com.torneno.core.expr.Id;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.portable.Type;

/**
 * A record type invoked as a constructor, {@code recordType!{uuid}Name(field: value, ...)}: a type
 * call that keeps the literal record type reference it was built from.
 */
public class RecordTypeCall extends TypeCall {

  private final LiteralObjectReference recordTypeReference;

  public RecordTypeCall(TokenText source, Id typeId, Args args, LiteralObjectReference recordTypeReference) {
    super(source, typeId, args);
    this.recordTypeReference = recordTypeReference;
  }

  private RecordTypeCall(RecordTypeCall other, Type castType) {
    super(other, castType);
    this.recordTypeReference = other.recordTypeReference;
  }

  private RecordTypeCall(RecordTypeCall other, Tree[] body) {
    super(other, body);
    this.recordTypeReference = other.recordTypeReference;
  }

  @Override
  public RecordTypeCall withCastType(Type castType) {
    return sameCastType(castType) ? this : new RecordTypeCall(this, castType);
  }

  @Override
  public RecordTypeCall withChildren(Tree[] children) {
    return new RecordTypeCall(this, children);
  }
}

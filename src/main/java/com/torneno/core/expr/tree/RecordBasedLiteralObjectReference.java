package com.torneno.core.expr.tree;

import com.torneno.core.data.RecordFieldData;
import com.torneno.core.data.RecordRelationshipData;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.tree.visitor.TreeVisitor;

/**
 * A literal reference to something that belongs to a record type (the record type itself, one of
 * its fields, relationships, actions or user filters): it knows the uuid of the record type it
 * is based on.
 */
public abstract class RecordBasedLiteralObjectReference extends LiteralObjectReference {

  protected RecordBasedLiteralObjectReference(EvalPath evalPath, TalsatraScriptContext context, TokenText source,
      Tree[] body, String uuid) {
    super(evalPath, context, source, body, uuid);
  }

  protected RecordBasedLiteralObjectReference(RecordBasedLiteralObjectReference node, Type castType) {
    super(node, castType);
  }

  protected RecordBasedLiteralObjectReference(RecordBasedLiteralObjectReference node, Tree[] body) {
    super(node, body);
  }

  /** The uuid of the record type the referenced object belongs to. */
  public abstract String getBaseRecordTypeUuid();

  /** The relationship referenced, for relationship references; otherwise null. */
  public RecordRelationshipData getRelationShipData() {
    return null;
  }

  /** The field referenced, for field references; otherwise null. */
  public RecordFieldData getRecordFieldData() {
    return null;
  }

  @Override
  protected <T> void visitSelf(TreeVisitor<T> visitor) {
    visitor.visit(this);
  }
}

package com.torneno.core.expr.tree;

import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.tree.visitor.TreeVisitor;

/**
 * A type constructor call, {@code type!Name(field: value, ...)}: a function call resolved only
 * among types; the type's evaluable builds a value of the type from the arguments.
 */
public class TypeCall extends FunctionCall implements DeferredTreeEvaluable {

  /** Whether a type constructor may build record proxy types (records seen through a type). */
  public enum RecordProxyTypesSupport {
    ALLOW,
    FORBID
  }

  public TypeCall(TokenText source, Id typeId, Args args) {
    super(source, typeId, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.TRUE, args, null, null);
  }

  protected TypeCall(TypeCall other, Type castType) {
    super(other, castType);
  }

  protected TypeCall(TypeCall other, Tree[] body) {
    super(other, body);
  }

  /** The name of the type constructed (the key of the type!Name id). */
  public String getTypeName() {
    Id id = getId();
    return id == null ? null : id.getOriginalKey();
  }

  public boolean isTypeDomain() {
    Id id = getId();
    return id != null && Domain.TYPE.equals(id.getDomain());
  }

  @Override
  public TypeCall withCastType(Type castType) {
    return sameCastType(castType) ? this : new TypeCall(this, castType);
  }

  @Override
  public TypeCall withChildren(Tree[] children) {
    return new TypeCall(this, children);
  }

  @Override
  protected <T> void visitSelf(TreeVisitor<T> visitor) {
    visitor.visit(this);
  }
}

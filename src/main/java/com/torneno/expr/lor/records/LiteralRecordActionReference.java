/*
 * Represents a literal reference to an action of a record type as an expression tree leaf with no
 * children. The action uuid is held by the superclass, and the owning record type uuid is kept
 * here. Identity and both stored forms come from the injected transformer. Evaluation asks the
 * script context for a cached value built by the literal storage type factory, and discovery
 * registers both the record type and the action. Copies made by defer0, withChildren and
 * withCastType carry the same record type uuid and transformer.
 */
package com.torneno.expr.lor.records;

import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TokenCollection;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.discovery.DiscoveryBindings;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.tree.RecordBasedLiteralObjectReference;

public class LiteralRecordActionReference extends RecordBasedLiteralObjectReference {

  private final String recordTypeUuid;
  private final LiteralObjectReferenceTransformer literalRecordActionReferenceTransformer;

  /**
   * Returns an instance of {@link LiteralRecordActionReference} that is not tied to a specific {@link TalsatraScriptContext}.
   */
  public LiteralRecordActionReference(
      TokenText tt, String recordActionUuid, String recordTypeUuid,
      LiteralObjectReferenceTransformer literalRecordActionReferenceTransformer
  ) {
    // Both EvalPath and context are null, so this node stays unbound until defer0 builds a bound
    // copy.
    this(null, null, tt, recordActionUuid, recordTypeUuid, literalRecordActionReferenceTransformer);
  }

  /**
   * Returns an instance of {@link LiteralRecordActionReference} bound to the given {@link EvalPath} and
   * {@link TalsatraScriptContext}.
   */
  private LiteralRecordActionReference(
      EvalPath evalPath, TalsatraScriptContext talsatraScriptContext, TokenText tt, String recordActionUuid, String recordTypeUuid,
      LiteralObjectReferenceTransformer literalRecordActionReferenceTransformer) {
    // An empty children array makes this a leaf; the action uuid goes to the superclass and is
    // read back through getUuid.
    super(evalPath, talsatraScriptContext, tt, new Tree[0], recordActionUuid);
    this.recordTypeUuid = recordTypeUuid;
    this.literalRecordActionReferenceTransformer = literalRecordActionReferenceTransformer;
  }

  private LiteralRecordActionReference(LiteralRecordActionReference originalRef, Type type) {
    super(originalRef, type);
    this.recordTypeUuid = originalRef.recordTypeUuid;
    this.literalRecordActionReferenceTransformer = originalRef.literalRecordActionReferenceTransformer;
  }

  private LiteralRecordActionReference(LiteralRecordActionReference originalRef, Tree[] children) {
    super(originalRef, children);
    this.recordTypeUuid = originalRef.recordTypeUuid;
    this.literalRecordActionReferenceTransformer = originalRef.literalRecordActionReferenceTransformer;
  }

  @Override
  public LiteralRecordActionReference withChildren(Tree[] children) {
    return new LiteralRecordActionReference(this, children);
  }

  @Override
  public Tree withCastType(Type type) {
    // Returns this same node when the cast type already matches, so no copy is made.
    if (sameCastType(type)) {
      return this;
    }
    return new LiteralRecordActionReference(this, type);
  }

  @Override
  protected Value eval(EvalPath ignored, TalsatraScriptContext cx, Value[] r) throws ScriptException {
    // The unvalidated stored form is passed to the context's cache lookup along with this node,
    // and the lambda that builds the value from the action and record type uuids is handed over
    // rather than run here.
    return cx.getCachedLiteralObjectReference(
        this,
        this.asStoredFormWithoutValidation(),
        () -> cx.getExpressionEnvironment().getLiteralStorageTypeFactory().createRecordActionAsValue(this.getUuid(), this.recordTypeUuid)
    );
  }

  @Override
  public void discover(DiscoveryBindings db) {
    // The owning record type is registered first as a used literal at the source line, and then
    // the action is recorded under that type.
    db.useLiteralUuid(Type.RECORD_TYPE_REFERENCE, this.recordTypeUuid, TokenText.getLine(this.source));
    db.addLiteralRecordActionUuid(this.recordTypeUuid, this.getUuid());
  }

  @Override
  public StringBuilder appendBodyString(StringBuilder buf, boolean pretty) {
    return buf.append(this.getSource().toString(pretty));
  }

  @Override
  public void appendBodyTokens(TokenCollection tc, Tree[] children) {
    tc.add(this.getSource());
  }

  @Override
  protected Tree defer0(EvalPath evalPath, TalsatraScriptContext cx) {
    // Rebinds by rebuilding from the same source tokens, uuids and transformer with the given
    // EvalPath and context.
    return new LiteralRecordActionReference(evalPath, cx, this.source, this.getUuid(), this.recordTypeUuid, this.literalRecordActionReferenceTransformer);
  }

  /**
   * Builds an Id from uuids and names, without any instance or transformer; for uuids t1 and a1
   * with names Case and Close that escapeName leaves as they are, the text is
   * {t1}Case.actions.{a1}Close.
   */
  public static Id asId(String recordTypeUuid, String recordTypeName, String recordActionUuid, String recordActionName) {
    String recordActionReferenceText = String.format(
        "{%s}%s.actions.{%s}%s",
        recordTypeUuid,
        escapeName(recordTypeName),
        recordActionUuid,
        escapeName(recordActionName));
    return new Id(Domain.RECORD_TYPE_REFERENCE, recordActionReferenceText);
  }

  @Override
  public Id asId() {
    // Identity and both stored forms are taken from the transformer, not from this node's own
    // fields.
    return this.literalRecordActionReferenceTransformer.asId();
  }

  @Override
  public String asStoredForm() {
    return this.literalRecordActionReferenceTransformer.asStoredForm();
  }

  @Override
  public String asStoredFormWithoutValidation() {
    return this.literalRecordActionReferenceTransformer.asStoredFormWithoutValidation();
  }

  @Override
  public String getMetricKey() {
    // Fixed label that tells record action references apart from other reference kinds.
    return "RECORD_ACTION";
  }

  @Override
  public String getBaseRecordTypeUuid() {
    return this.recordTypeUuid;
  }

}

/*
 * Represents a literal reference to a record field, reached from a base record type through a
 * relationship path, as an expression tree leaf with no children. Identity and stored forms come
 * from the injected field transformer, while eval asks the script context for a cached value built
 * by the literal storage type factory. The public constructor creates an unbound node; defer0
 * binds a copy to an EvalPath and context, and withChildren and withCastType also copy it. Every
 * copy shares the same path list and transformer. Static helpers build braced reference text and
 * error display text from uuids and names, apart from any instance.
 */
package com.torneno.expr.lor.records;

import com.torneno.common.monitoring.LiteralObjectReferenceCounter;
import com.torneno.core.data.RecordFieldData;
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
import com.torneno.core.expr.portable.reference.LiteralObjectReferenceType;
import com.torneno.core.expr.portable.string.Strings;
import com.torneno.core.expr.tree.RecordBasedLiteralObjectReference;
import com.torneno.core.expr.tree.visitor.TreeVisitor;
import com.torneno.core.util.RecordRelationshipUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class LiteralRecordFieldReference extends RecordBasedLiteralObjectReference {

  private final String baseRecordTypeUuid;
  /**
   * Relationship uuids that go with the base record type into value creation, discovery, field
   * data and counting. The list is stored as given and shared by every copy this class makes, so a
   * change to it shows in all of them.
   */
  private final List<String> relationshipPath;

  private final LiteralRecordFieldReferenceTransformer literalRecordFieldReferenceTransformer;

  /**
   * Returns an instance of {@link LiteralRecordFieldReference} that is not tied to a specific {@link TalsatraScriptContext}.
   */
  public LiteralRecordFieldReference(
      TokenText ft,
      String uuid,
      String baseRecordTypeUuid,
      List<String> relationshipPath,
      LiteralRecordFieldReferenceTransformer literalRecordFieldReferenceTransformer
  ) {
    // Only this public entry unescapes the incoming uuid; defer0 passes getUuid, which already
    // holds the unescaped value, so it is never unescaped twice.
    this(null, null, ft, unescapeName(uuid), baseRecordTypeUuid, relationshipPath, literalRecordFieldReferenceTransformer);
  }

  /**
   * Returns an instance of {@link LiteralRecordFieldReference} bound to the given {@link EvalPath} and
   * {@link TalsatraScriptContext}.
   */
  private LiteralRecordFieldReference(
      EvalPath evalPath, TalsatraScriptContext talsatraScriptContext,
      TokenText ft,
      String uuid,
      String baseRecordTypeUuid,
      List<String> relationshipPath,
      LiteralRecordFieldReferenceTransformer literalRecordFieldReferenceTransformer
  ) {
    // Null EvalPath and context from the public constructor leave the node unbound; the empty
    // children array makes it a leaf.
    super(evalPath, talsatraScriptContext, ft, new Tree[0], uuid);
    this.baseRecordTypeUuid = baseRecordTypeUuid;
    this.relationshipPath = relationshipPath;
    this.literalRecordFieldReferenceTransformer = literalRecordFieldReferenceTransformer;
  }

  private LiteralRecordFieldReference(LiteralRecordFieldReference original, Type castType) {
    super(original, castType);
    this.baseRecordTypeUuid = original.baseRecordTypeUuid;
    this.relationshipPath = original.relationshipPath;
    this.literalRecordFieldReferenceTransformer = original.literalRecordFieldReferenceTransformer;
  }

  private LiteralRecordFieldReference(LiteralRecordFieldReference original, Tree[] children) {
    super(original, children);
    this.baseRecordTypeUuid = original.baseRecordTypeUuid;
    this.relationshipPath = original.relationshipPath;
    this.literalRecordFieldReferenceTransformer = original.literalRecordFieldReferenceTransformer;
  }

  @Override
  public LiteralRecordFieldReference withChildren(Tree[] children) {
    return new LiteralRecordFieldReference(this, children);
  }

  @Override
  public Tree withCastType(Type type) {
    // Reuses this node when the cast type already matches, so no copy is made.
    if (this.sameCastType(type)) {
      return this;
    }
    return new LiteralRecordFieldReference(this, type);
  }

  @Override
  protected Value eval(EvalPath evalPath, TalsatraScriptContext cx, Value[] children) throws ScriptException {
    // The unvalidated stored form goes to the context's cache lookup, and the lambda is handed
    // over rather than run here; unlike the action reference, it also passes the context itself to
    // the factory.
    return cx.getCachedLiteralObjectReference(
        this,
        this.asStoredFormWithoutValidation(),
        () -> cx.getExpressionEnvironment().getLiteralStorageTypeFactory().createRecordFieldAsValue(
                this.getUuid(),
                this.baseRecordTypeUuid,
                this.relationshipPath,
                cx
        )
    );
  }

  @Override
  public void discover(DiscoveryBindings db) {
    // Registers three things in order: the base record type with its relationship path, the
    // field's unvalidated stored form as a record field literal, and the field under its base
    // type.
    db.useLiteralUuidWithRelationshipPath(Type.RECORD_TYPE_REFERENCE, this.baseRecordTypeUuid, TokenText.getLine(this.source),
        this.relationshipPath);
    db.useLiteralUuid(Type.RECORD_FIELD, this.asStoredFormWithoutValidation(), TokenText.getLine(this.source));
    db.addLiteralRecordField(this.baseRecordTypeUuid, this.getUuid(), this.relationshipPath);
  }

  @Override
  public RecordFieldData getRecordFieldData() {
    // Carries the base type uuid, the field uuid and the shared relationship path list into the
    // field data.
    return RecordFieldData.RecordFieldDataBuilder.init()
        .baseRecordTypeUuid(this.baseRecordTypeUuid)
        .recordFieldUuid(this.getUuid())
        .relationshipPath(this.relationshipPath)
        .build();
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
  protected Tree defer0(EvalPath evalPath, TalsatraScriptContext context) {
    // Rebuilds from the same source tokens, the already unescaped uuid, the path and the
    // transformer, bound to the given EvalPath and context.
    return new LiteralRecordFieldReference(
        evalPath,
        context,
        this.source,
        this.getUuid(),
        this.baseRecordTypeUuid,
        this.relationshipPath,
        this.literalRecordFieldReferenceTransformer
    );
  }

  @Override
  public Id asId() {
    return this.literalRecordFieldReferenceTransformer.asId();
  }

  @Override
  public String asStoredForm() {
    return this.literalRecordFieldReferenceTransformer.asStoredForm();
  }

  @Override
  public String asStoredFormWithoutValidation() {
    return this.literalRecordFieldReferenceTransformer.asStoredFormWithoutValidation();
  }

  @Override
  public String getMetricKey() {
    return "RECORD_FIELD";
  }

  @Override
  public String getBaseRecordTypeUuid() {
    return this.baseRecordTypeUuid;
  }

  public List<String> getRelationshipPath() {
    return this.relationshipPath;
  }

  public boolean isTerminalRecordTypeValid() {
    // Delegates to the transformer, whose field-specific interface is what supplies this check.
    return this.literalRecordFieldReferenceTransformer.isTerminalRecordTypeValid();
  }

  /**
   * Wraps getFormattedFieldReferenceText in an Id of the record type reference domain, so the two
   * always share one text format.
   */
  public static Id asId(
      String baseRecordTypeUuid,
      String baseRecordTypeName,
      List<String> relationshipPath,
      Map<String, String> relationshipNamesByUuid,
      String recordFieldUuid,
      String recordFieldName) {
    String recordFieldReferenceText = getFormattedFieldReferenceText(
        baseRecordTypeUuid,
        baseRecordTypeName,
        relationshipPath,
        relationshipNamesByUuid,
        recordFieldUuid,
        recordFieldName
    );
    return new Id(Domain.RECORD_TYPE_REFERENCE, recordFieldReferenceText);
  }

  public static String getFormattedFieldReferenceText(
      String baseRecordTypeUuid,
      String baseRecordTypeName,
      List<String> relationshipPath,
      Map<String, String> relationshipNamesByUuid,
      String recordFieldUuid,
      String recordFieldName) {
    return buildFormattedFieldReferenceText(baseRecordTypeUuid, baseRecordTypeName, relationshipPath, relationshipNamesByUuid, recordFieldUuid,
        recordFieldName, true);
  }

  //Builds the reference text from names only, passing empty strings in place of the uuids
  private static String getFormattedFieldReferenceTextWithoutUuids(
      String baseRecordTypeName,
      List<String> relationshipPath,
      Map<String, String> relationshipNamesByUuid,
      String recordFieldName) {
    // With shouldIncludeUuid false, the empty uuids never reach the output and only names are
    // written.
    return buildFormattedFieldReferenceText("", baseRecordTypeName, relationshipPath, relationshipNamesByUuid, "", recordFieldName, false);
  }

  /**
   * Returns the display text of a record field reference without uuids, prefixed with the original domain name
   * of {@link Domain#RECORD_TYPE_REFERENCE} and a "!".
   * @return the display text of the record field reference
   */
  public static String getFriendlyErrorDisplayTextForValidField(String baseRecordTypeName, List<String> relationshipPath,
      Map<String, String> relationshipNamesByUuid, String recordFieldName) {
    String recordFieldPathWithoutUuids = getFormattedFieldReferenceTextWithoutUuids(baseRecordTypeName, relationshipPath, relationshipNamesByUuid,
        recordFieldName);
    // Joins the domain's original name and the uuid-free path with an exclamation mark, giving the
    // domain name, then !, then a text such as Case.fields.title when the relationship text is
    // empty and escapeName leaves the names as they are.
    return String.format("%s!%s", Domain.RECORD_TYPE_REFERENCE.getOriginalDomainName(), recordFieldPathWithoutUuids);
  }

  //Returns the display text of a record field reference including uuids, prefixed with the original domain name
  public static String getFriendlyErrorDisplayTextForInvalidField(
      String originalBaseRecordTypeUuid,
      String baseRecordTypeName,
      List<String> relationshipPath,
      Map<String, String> relationshipNamesByUuid,
      String recordFieldUuid,
      String recordFieldName) {
    // Unlike the valid-field variant, this keeps the uuids in the path, using the same builder as
    // getFormattedFieldReferenceText.
    String recordFieldPath = getFormattedFieldReferenceText(
        originalBaseRecordTypeUuid,
        baseRecordTypeName,
        relationshipPath,
        relationshipNamesByUuid,
        recordFieldUuid,
        recordFieldName
    );
    return String.format("%s!%s", Domain.RECORD_TYPE_REFERENCE.getOriginalDomainName(), recordFieldPath);
  }

  //Builds the reference text, placing uuids before the names when shouldIncludeUuid is set
  private static String buildFormattedFieldReferenceText(
      String originalBaseRecordTypeUuid,
      String baseRecordTypeName,
      List<String> relationshipPath,
      Map<String, String> relationshipNamesByUuid,
      String recordFieldUuid,
      String recordFieldName,
      boolean shouldIncludeUuid) {
    // The relationship text is built with the same uuid flag as the rest of the path, so the whole
    // text either has uuids or has none.
    String relationshipPathText = RecordRelationshipUtils.buildFormattedRelationshipPath(
        relationshipPath,
        relationshipNamesByUuid,
        shouldIncludeUuid
    );

    StringBuilder recordFieldPath = new StringBuilder();
    // Relationship text goes straight before fields with no separator added here; with uuid t1,
    // name Case and empty relationship text, this gives {t1}Case.fields, or Case.fields without
    // uuids.
    recordFieldPath.append(shouldIncludeUuid ? String.format("{%s}", originalBaseRecordTypeUuid) : "")
        .append(String.format("%s.%s%s", RecordBasedLiteralObjectReference.escapeName(baseRecordTypeName), relationshipPathText, "fields"));

    if (isInvalidLiteralRecordFieldReference(recordFieldName)) {
      //Without a field name, the keys are built from the field uuid(s) alone
      if (recordFieldUuid.contains("@")) {
        // A uuid such as f1@f2 is split on the @, and each part becomes its own key with an empty
        // name: a .{f1} key and then a .{f2} key, each followed by the escaped empty name.
        String[] legacyUuids = recordFieldUuid.split("@");
        recordFieldPath.append(buildFormattedFieldReferenceKeyWithoutFieldName(legacyUuids, shouldIncludeUuid));
      } else {
        recordFieldPath.append(buildFormattedFieldReferenceKeyWithoutFieldName(recordFieldUuid, shouldIncludeUuid));
      }
    } else {
      if (recordFieldName.contains("@")) {
        // Each path entry serves as both uuid and name, so every entry e gives .{e}e with uuids or
        // .e without, each part escaped.
        String[] fieldPath = RecordFieldData.getRecordFieldPath(recordFieldName);
        recordFieldPath.append(buildFormattedFieldReferenceKey(fieldPath, shouldIncludeUuid));
      } else {
        // The common case, one key: with field uuid f1 and name title that escapeName leaves as
        // they are, the result is .{f1}title, or .title without uuids.
        recordFieldPath.append(buildFormattedFieldReferenceKey(recordFieldUuid, recordFieldName, shouldIncludeUuid));
      }
    }
    return recordFieldPath.toString();
  }

  private static boolean isInvalidLiteralRecordFieldReference(String recordFieldName) {
    // A null name and an empty name both take the name-less branch.
    return Strings.isNullOrEmpty(recordFieldName);
  }

  private static String buildFormattedFieldReferenceKeyWithoutFieldName(String[] legacyUuids, boolean withUuid) {
    String recordFieldPathWithoutUuids;
    // The keys are concatenated with no separator, because each key already starts with its own
    // dot.
    recordFieldPathWithoutUuids = Arrays.stream(legacyUuids)
            .map((legacyUuid) -> buildFormattedFieldReferenceKeyWithoutFieldName(legacyUuid, withUuid))
            .collect(Collectors.joining());
    return recordFieldPathWithoutUuids;
  }

  private static String buildFormattedFieldReferenceKey(String[] recordFieldNameEntries, boolean withUuid) {
    String recordFieldPathWithoutUuids;
    // Passes each entry as both uuid and name, which is what makes the uuid form repeat the entry.
    recordFieldPathWithoutUuids = Arrays.stream(recordFieldNameEntries).map((recordFieldNameEntry) -> buildFormattedFieldReferenceKey(recordFieldNameEntry,
            recordFieldNameEntry, withUuid)).collect(Collectors.joining());
    return recordFieldPathWithoutUuids;
  }

  private static String buildFormattedFieldReferenceKeyWithoutFieldName(String uuid, boolean withUuid) {
    return buildFormattedFieldReferenceKey(uuid, "", withUuid);
  }

  private static String buildFormattedFieldReferenceKey(String fieldUuid, String fieldName, boolean includeUuid) {
    // Without uuids only the escaped name follows the dot; with uuids the escaped uuid in braces
    // comes before it.
    return includeUuid ? String.format(".{%s}%s", escapeName(fieldUuid), escapeName(fieldName)) : String.format(".%s", escapeName(fieldName));
  }

  @Override
  public void incrementObjectCount(LiteralObjectReferenceType origin, LiteralObjectReferenceCounter counter) {
    // A null counter is skipped without error; otherwise the count is recorded by origin type and
    // this reference's relationship path.
    if (counter != null) {
      counter.incrementReferenceCount(origin, this.getRelationshipPath());
    }
  }

  @Override
  protected <T> void visitSelf(TreeVisitor<T> visitor) {
    // Calls the visitor with this object's own type, so the visitor's overload for field
    // references is the one chosen.
    visitor.visit(this);
  }

  /**
   * @return true
   */
  @Override
  public boolean isRecordMapKey() {
    return true;
  }
}

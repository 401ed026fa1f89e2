/*
 * Represents a literal reference to a record relationship inside an expression tree: a key
 * identified by the inherited uuid, reached from a base record type through a list of relationship
 * path entries. Evaluation hands value creation to the context's cached literal lookup, keyed by
 * the unvalidated stored form. Discovery reports the base record type, the path extended with the
 * key, the stored form, and the relationship data fetched from the supplier. The Id and stored
 * forms come from the injected transformer. The static helpers build the braced "{uuid}name"
 * display text used for Ids and friendly error messages.
 */
package com.torneno.expr.lor.records;

import com.torneno.core.data.RecordRelationshipData;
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
import com.torneno.core.expr.portable.reference.PortableRecordRelationshipDataSupplier;
import com.torneno.core.expr.portable.string.Strings;
import com.torneno.core.expr.tree.RecordBasedLiteralObjectReference;
import com.torneno.core.util.RecordRelationshipUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class LiteralRecordRelationshipReference extends RecordBasedLiteralObjectReference {

    private final String baseRecordTypeUuid;
    /**
     * May be null. discover treats null as an empty path, but eval and getRelationShipData pass it
     * through unchanged. Copy constructors and defer0 share the same list reference rather than
     * copying it.
     */
    private final List<String> relationshipPath;
    private final PortableRecordRelationshipDataSupplier recordRelationshipDataSupplier;
    /**
     * Every instance-level Id and stored form is delegated here, so this class never formats its
     * own text for those. The static helpers below are separate and do not use it.
     */
    private final LiteralObjectReferenceTransformer literalObjectReferenceTransformer;

    public LiteralRecordRelationshipReference(
            TokenText source,
            String uuid,
            String baseRecordTypeUuid,
            PortableRecordRelationshipDataSupplier recordRelationshipDataSupplier,
            List<String> relationshipPath,
            LiteralObjectReferenceTransformer literalObjectReferenceTransformer) {
        // Parsing creates the node with no eval path or script context; defer0 later supplies both
        // through the private constructor.
        this(null, null, source, uuid, baseRecordTypeUuid, recordRelationshipDataSupplier, relationshipPath,
                literalObjectReferenceTransformer);
    }

    private LiteralRecordRelationshipReference(
            EvalPath evalPath,
            TalsatraScriptContext asc,
            TokenText source,
            String uuid,
            String baseRecordTypeUuid,
            PortableRecordRelationshipDataSupplier recordRelationshipDataSupplier,
            List<String> relationshipPath,
            LiteralObjectReferenceTransformer literalObjectReferenceTransformer) {
        // A literal has no sub-expressions, so it is always built with an empty child array.
        super(evalPath, asc, source, new Tree[0], uuid);
        this.baseRecordTypeUuid = baseRecordTypeUuid;
        this.recordRelationshipDataSupplier = recordRelationshipDataSupplier;
        this.relationshipPath = relationshipPath;
        this.literalObjectReferenceTransformer = literalObjectReferenceTransformer;
    }

    private LiteralRecordRelationshipReference(LiteralRecordRelationshipReference r, Type castType) {
        // Cast-type copy: the super call records the new cast type, and all four own fields are
        // carried over unchanged.
        super(r, castType);
        this.baseRecordTypeUuid = r.baseRecordTypeUuid;
        this.recordRelationshipDataSupplier = r.recordRelationshipDataSupplier;
        this.relationshipPath = r.relationshipPath;
        this.literalObjectReferenceTransformer = r.literalObjectReferenceTransformer;
    }

    private LiteralRecordRelationshipReference(LiteralRecordRelationshipReference r, Tree[] children) {
        // Child-replacement copy keeps every own field. withChildren relies on it to rebuild this
        // leaf node.
        super(r, children);
        this.baseRecordTypeUuid = r.baseRecordTypeUuid;
        this.recordRelationshipDataSupplier = r.recordRelationshipDataSupplier;
        this.relationshipPath = r.relationshipPath;
        this.literalObjectReferenceTransformer = r.literalObjectReferenceTransformer;
    }

    @Override
    public LiteralRecordRelationshipReference withChildren(Tree[] children) {
        return new LiteralRecordRelationshipReference(this, children);
    }

    @Override
    public Tree withCastType(Type type) {
        // Returning the same instance when the cast type is unchanged avoids allocating an
        // identical node.
        if (sameCastType(type)) {
            return this;
        }
        return new LiteralRecordRelationshipReference(this, type);
    }

    @Override
    protected Value eval(final EvalPath evalPath, final TalsatraScriptContext asc, Value[] args)
            throws ScriptException {
        // The factory call is wrapped in a supplier and passed to the context together with the
        // unvalidated stored form as a key. Creating the value, and whether it is reused, is left
        // to the context.
        return asc.getCachedLiteralObjectReference(this, asStoredFormWithoutValidation(), () ->
                asc.getExpressionEnvironment().getLiteralStorageTypeFactory()
                        .createRecordRelationshipAsValue(getUuid(), baseRecordTypeUuid, relationshipPath, asc));
    }

    @Override
    public void discover(DiscoveryBindings bindings) {
        // Appends the key uuid to the path to form the full chain. For example, path [r1, r2] with
        // uuid k gives [r1, r2, k], and a null path gives just [k]. The result is a new list, so
        // relationshipPath itself is never changed.
        List<String> relationshipPathWithKeyUuid = Stream.concat(
                Optional.ofNullable(relationshipPath).orElse(Collections.emptyList()).stream(),
                Stream.of(getUuid()))
                .collect(Collectors.toList()
                );
        // The chain is registered against the base record type, using the line of the source token
        // for location.
        bindings.useLiteralUuidWithRelationshipPath(
                Type.RECORD_TYPE_REFERENCE,
                baseRecordTypeUuid,
                TokenText.getLine(source),
                relationshipPathWithKeyUuid);
        // The relationship is also registered under its own type, keyed by the stored form rather
        // than the raw uuid.
        bindings.useLiteralUuid(Type.RECORD_RELATIONSHIP, asStoredFormWithoutValidation(), TokenText.getLine(source));
        // This call goes through getRelationShipData, so the supplier is queried again on every
        // discovery pass.
        bindings.addLiteralRecordRelationship(baseRecordTypeUuid, getRelationShipData());
    }

    @Override
    public RecordRelationshipData getRelationShipData() {
        // Nothing is cached here. Each call asks the supplier with the current lexical context, so
        // results can differ between contexts.
        return recordRelationshipDataSupplier.getRecordRelationshipData(getUuid(),
                baseRecordTypeUuid,
                relationshipPath,
                getLexicalContext());
    }

    @Override
    public StringBuilder appendBodyString(StringBuilder str, boolean pretty) {
        // The body text is the original source token; pretty only affects how that
        // token renders.
        return str.append(getSource().toString(pretty));
    }

    @Override
    public void appendBodyTokens(TokenCollection tokens, Tree[] children) {
        // The node contributes exactly one token, its original source token, and ignores the
        // children argument.
        tokens.add(getSource());
    }

    @Override
    protected Tree defer0(EvalPath evalPath, TalsatraScriptContext asc) {
        // Rebuilds the node from the source token and own fields, bound to the given eval path and
        // context. Evaluation then runs against that path and context.
        return new LiteralRecordRelationshipReference(
                evalPath,
                asc,
                source,
                getUuid(),
                baseRecordTypeUuid,
                recordRelationshipDataSupplier,
                relationshipPath,
                literalObjectReferenceTransformer);
    }

    @Override
    public Id asId() {
        return literalObjectReferenceTransformer.asId();
    }

    @Override
    public String asStoredForm() {
        return literalObjectReferenceTransformer.asStoredForm();
    }

    @Override
    public String asStoredFormWithoutValidation() {
        return literalObjectReferenceTransformer.asStoredFormWithoutValidation();
    }

    @Override
    public String getMetricKey() {
        // A fixed label that identifies this reference kind, shared by all instances.
        return "RECORD_RELATIONSHIP";
    }

    @Override
    public String getBaseRecordTypeUuid() {
        return baseRecordTypeUuid;
    }

    public List<String> getRelationshipPath() {
        return relationshipPath;
    }

    /**
     * The Id uses the with-uuids text and is placed in the RECORD_TYPE_REFERENCE domain, not a
     * relationship-specific one.
     */
    public static Id asId(final String baseRecordTypeUuid, final String baseRecordTypeName,
            final List<String> relationshipPath, final Map<String, String> relatedUuidsMap, final String keyUuid,
            final String keyName) {
        String str = getFormattedRelationshipReferenceText(baseRecordTypeUuid, baseRecordTypeName, relationshipPath,
                relatedUuidsMap, keyUuid, keyName);
        return new Id(Domain.RECORD_TYPE_REFERENCE, str);
    }

    /**
     * Get the formatted string text of a record relationship.
     * @param baseRecordTypeUuid -- the base record that the relationship path is coming from
     * @param baseRecordTypeName -- the name of the base record
     * @param relationshipPath -- relationship path example: [relationshipToTargetRecord1 , relationshipToTargetRecord2 , ...]
     * @param relatedUuidMap -- map of uuid to record name of target records and attribute: <Uuid,Name>, ex: [targetRecord1Uuid : targetRecord1Name, targetRecord2Uuid : targetRecord, ...]
     * @param keyUuid -- uuid of the attribute at the end of the relationship
     * @param keyRelatedName -- name of the attribute at the end of the relationship
     * @return -- the formatted string text of a record relationship.
     */
    public static String getFormattedRelationshipReferenceText(final String baseRecordTypeUuid, final String baseRecordTypeName,
            final List<String> relationshipPath, final Map<String, String> relatedUuidMap, 
            final String keyUuid, final String keyRelatedName) {
        // The public variant always includes uuids in the braced segments.
        boolean withUuids = true;
        return buildFormattedRelationshipReferenceText(
                        baseRecordTypeUuid, baseRecordTypeName, relationshipPath, relatedUuidMap, keyUuid, keyRelatedName, withUuids);
    }

    private static String getFormattedRelationshipReferenceTextWithoutUuids(final String baseRecordTypeName,
            final List<String> relationshipPath, final Map<String, String> relatedNameMap, final String keyRelatedName) {
        // Empty uuid arguments are safe here. With withUuids false, the base uuid segment is
        // skipped and the key is formatted from its name alone.
        boolean withUuids = false;
        return buildFormattedRelationshipReferenceText(
                "", baseRecordTypeName, relationshipPath, relatedNameMap, "", keyRelatedName, withUuids);
    }

    private static String buildFormattedRelationshipReferenceText(final String baseRecordTypeUuid,
            final String baseRecordTypeName, final List<String> relationshipPath, final Map<String, String> relatedUuidOrNameMap,
            final String keyUuid, final String keyRelatedName, boolean withUuids) {
        // The path fragment comes from the utility using the same withUuids flag. The map supplies
        // either uuid-and-name or name-only entries, depending on the caller.
        final String formattedRelationshipPath = RecordRelationshipUtils.buildFormattedRelationshipPath(
                relationshipPath, relatedUuidOrNameMap, withUuids);
        final StringBuilder referenceBuilder = new StringBuilder();
        // With uuids, base b, base name N, fragment P, key k and key name K produce "{b}" +
        // escaped N + "." + P + "relationships" + ".{k}" + escaped K. Without uuids, the "{b}" and
        // "{k}" parts are dropped.
        referenceBuilder.append(withUuids ? String.format("{%s}", baseRecordTypeUuid) : "");
        referenceBuilder.append(
                String.format("%s.%s%s",
                        escapeName(baseRecordTypeName),
                        formattedRelationshipPath,
                        "relationships")
        );
        // A null or empty key name is replaced with an empty string before escaping, so the key
        // segment never passes null to escapeName.
        referenceBuilder.append(
                isInvalidLiteralRecordRelationshipReference(keyRelatedName) ?
                        buildFormattedRelationshipReferenceKeyWithoutRelationshipName(keyUuid, withUuids) :
                        buildFormattedRelationshipReferenceKey(keyUuid, keyRelatedName, withUuids));
        return referenceBuilder.toString();
    }

    /**
     * If name is null or empty, it is an invalid literal record relationship reference.
     * @param name - name of attribute at the end of relationship.
     * @return true if name is null or empty, otherwise false.
     */
    private static boolean isInvalidLiteralRecordRelationshipReference(String name) {
        return Strings.isNullOrEmpty(name);
    }

    public static String getFriendlyErrorDisplayTextForValidRelationship(final String baseRecordTypeName,
            final List<String> relationshipPath, final Map<String, String> relatedNameMap,
            final String keyRelatedName) {
        final String formattedRecordReference = getFormattedRelationshipReferenceTextWithoutUuids(
                baseRecordTypeName, relationshipPath, relatedNameMap, keyRelatedName);
        // Prefixes the name-only text with the domain's original name and "!", giving a form
        // readable without uuids.
        return String.format("%s!%s", Domain.RECORD_TYPE_REFERENCE.getOriginalDomainName(),
                formattedRecordReference);
    }

    public static String getFriendlyErrorDisplayTextForInvalidRelationship(final String baseRecordTypeUuid,
            final String baseRecordTypeName, final List<String> relationshipPath, final Map<String, String> relatedNameMap,
            final String uuid, final String keyRelatedName) {
        // Unlike the valid variant, this keeps uuids in the text, so the reference stays
        // identifiable even when names are missing or stale. The name map is passed in the slot
        // the uuid variant normally fills.
        final String formattedRecordReference = getFormattedRelationshipReferenceText(
                baseRecordTypeUuid, baseRecordTypeName, relationshipPath, relatedNameMap, uuid, keyRelatedName);
        return String.format("%s!%s", Domain.RECORD_TYPE_REFERENCE.getOriginalDomainName(),
                formattedRecordReference);
    }

    private static String buildFormattedRelationshipReferenceKeyWithoutRelationshipName(String uuid, boolean withUuid) {
        return buildFormattedRelationshipReferenceKey(uuid, "", withUuid);
    }

    private static String buildFormattedRelationshipReferenceKey(String uuid, String resourceName,
                                                                 boolean includeUuids) {
        // Example: uuid k and name K give ".{k}" + escaped K with uuids, or "." + escaped K
        // without.
        return includeUuids ? String.format(".{%s}%s", uuid, escapeName(resourceName))
            : String.format(".%s", escapeName(resourceName));
    }        

    @Override
    public boolean isRecordMapKey() {
        return true;
    }
}

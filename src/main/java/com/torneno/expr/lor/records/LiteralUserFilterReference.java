/*
 * Represents a literal reference to a user filter that belongs to a record type. The filter is
 * identified by the inherited uuid, and the owning record type by recordTypeUuid. Evaluation asks
 * the literal storage type factory for a filter value built from both uuids, via the context's
 * cached lookup keyed by the unvalidated stored form. Discovery first reports the record type,
 * then pairs the filter uuid with it. The Id and stored forms come from the injected transformer.
 * getDisplayText builds the braced display text from uuids and names.
 */
package com.torneno.expr.lor.records;

import com.torneno.core.expr.TalsatraScriptContext;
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

public class LiteralUserFilterReference extends RecordBasedLiteralObjectReference {
    /**
     * Five placeholders in order: record type uuid, escaped record name, the fixed word "filters",
     * filter uuid, and escaped filter name.
     */
    private static final String USER_FILTER_REFERENCE_FORMAT = "{%s}%s.%s.{%s}%s";
    private final LiteralObjectReferenceTransformer literalUserFilterReferenceTransformer;
    /**
     * Uuid of the record type that owns the filter. It is also returned as the base record type
     * uuid.
     */
    private final String recordTypeUuid;

    public LiteralUserFilterReference(TokenText source, String uuid, String recordTypeUuid, LiteralObjectReferenceTransformer literalUserFilterReferenceTransformer) {
        // Eval path and context start as null; defer0 later supplies both.
        this(null, null, source, uuid, recordTypeUuid, literalUserFilterReferenceTransformer);
    }

    private LiteralUserFilterReference(
            EvalPath evalPath,
            TalsatraScriptContext asc,
            TokenText source,
            String uuid,
            String recordTypeUuid, 
            LiteralObjectReferenceTransformer literalUserFilterReferenceTransformer) {
        super(evalPath, asc, source, new Tree[0], uuid);
        this.recordTypeUuid = recordTypeUuid; 
        this.literalUserFilterReferenceTransformer = literalUserFilterReferenceTransformer;
    }

    private LiteralUserFilterReference(LiteralUserFilterReference ufr, Type castType) {
        super(ufr, castType);
        this.recordTypeUuid = ufr.recordTypeUuid; 
        this.literalUserFilterReferenceTransformer = ufr.literalUserFilterReferenceTransformer;
    }

    private LiteralUserFilterReference(LiteralUserFilterReference ufr, Tree[] children) {
        super(ufr, children);
        this.recordTypeUuid = ufr.recordTypeUuid; 
        this.literalUserFilterReferenceTransformer = ufr.literalUserFilterReferenceTransformer;
    }

    @Override
    public LiteralUserFilterReference withChildren(Tree[] children) {
        return new LiteralUserFilterReference(this, children);
    }

    @Override
    public Tree withCastType(Type type) {
        if (sameCastType(type)) {
            return this;
        }
        return new LiteralUserFilterReference(this, type);
    }

    @Override
    protected Value eval(final EvalPath evalPath, final TalsatraScriptContext asc, Value[] args )
            throws ScriptException {
        // Both uuids reach the factory, so a filter value is always tied to its owning record
        // type.
        return asc.getCachedLiteralObjectReference(this, asStoredFormWithoutValidation(), () ->
                asc.getExpressionEnvironment().getLiteralStorageTypeFactory()
                        .createUserFilterAsValue(getUuid(), recordTypeUuid));
    }

    @Override
    public void discover(final DiscoveryBindings bindings) {
        // The owning record type is registered as a used record type reference before the filter
        // is linked to it.
        bindings.useLiteralUuid(Type.RECORD_TYPE_REFERENCE, recordTypeUuid, TokenText.getLine(source));
        // Links this filter uuid to its record type, so discovery records the pairing and not just
        // the filter.
        bindings.addLiteralUserFilterUuid(recordTypeUuid, getUuid());
    }

    @Override
    public StringBuilder appendBodyString(StringBuilder str, boolean pretty) {
        return str.append(getSource().toString(pretty));
    }

    @Override
    public void appendBodyTokens(TokenCollection tokens, Tree[] children) {
        tokens.add(getSource());
    }

    @Override
    protected Tree defer0(EvalPath evalPath, TalsatraScriptContext asc) {
        // Recreates the node bound to the given path and context, keeping both uuids and the
        // transformer.
        return new LiteralUserFilterReference(evalPath, asc, source, getUuid(), recordTypeUuid, 
                literalUserFilterReferenceTransformer);
    }

    @Override
    public Id asId() {
        return literalUserFilterReferenceTransformer.asId();
    }


    public static String getDisplayText(
            final String recordTypeUuid, 
            final String recordName, 
            final String userFilterUuid, 
            final String userFilterName) {
        // Example: record uuid r, record name N, filter uuid f and filter name F give "{r}" +
        // escaped N + ".filters.{f}" + escaped F.
        return String.format(USER_FILTER_REFERENCE_FORMAT, 
                recordTypeUuid, 
                escapeName(recordName), 
                "filters", 
                userFilterUuid,
                escapeName(userFilterName));
    }

    @Override
    public String asStoredForm() {
        return literalUserFilterReferenceTransformer.asStoredForm();
    }

    @Override
    public String asStoredFormWithoutValidation() {
        return literalUserFilterReferenceTransformer.asStoredFormWithoutValidation();
    }

    @Override
    public String getMetricKey() {
        return "USER_FILTER";
    }

    @Override
    public String getBaseRecordTypeUuid() {
        // The owning record type acts as the base for this reference.
        return recordTypeUuid;
    }
}

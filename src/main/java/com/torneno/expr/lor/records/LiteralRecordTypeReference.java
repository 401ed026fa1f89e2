/*
 * Represents a literal reference to a record type, identified by the inherited uuid, as a leaf
 * node in an expression tree. Evaluation asks the literal storage type factory for a record type
 * value through the context's cached lookup, keyed by the unvalidated stored form. Discovery
 * reports only the uuid under RECORD_TYPE_REFERENCE. buildInvocation wraps the reference in a
 * RecordTypeCall, and allowsConstruction returns true. The Id and stored forms come from the
 * injected transformer.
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
import com.torneno.core.expr.tree.Args;
import com.torneno.core.expr.tree.RecordBasedLiteralObjectReference;
import com.torneno.core.expr.tree.RecordTypeCall;

public class LiteralRecordTypeReference extends RecordBasedLiteralObjectReference {
    /**
     * Source of this node's Id and stored forms; the static asId below does not use it.
     */
    private final LiteralObjectReferenceTransformer literalRecordTypeReferenceTransformer;

    public LiteralRecordTypeReference(TokenText source, String uuid, LiteralObjectReferenceTransformer literalRecordTypeReferenceTransformer) {
        // Eval path and context start as null and are filled in by defer0.
        this(null, null, source, uuid, literalRecordTypeReferenceTransformer);
    }

    private LiteralRecordTypeReference(EvalPath evalPath, TalsatraScriptContext asc, TokenText source, String uuid, LiteralObjectReferenceTransformer literalRecordTypeReferenceTransformer) {
        super(evalPath, asc, source, new Tree[0], uuid);
        this.literalRecordTypeReferenceTransformer = literalRecordTypeReferenceTransformer;
    }

    private LiteralRecordTypeReference(LiteralRecordTypeReference rtr, Type castType) {
        super(rtr, castType);
        this.literalRecordTypeReferenceTransformer = rtr.literalRecordTypeReferenceTransformer;
    }

    private LiteralRecordTypeReference(LiteralRecordTypeReference rtr, Tree[] children) {
        super(rtr, children);
        this.literalRecordTypeReferenceTransformer = rtr.literalRecordTypeReferenceTransformer;
    }

    @Override
    public LiteralRecordTypeReference withChildren(Tree[] children) {
        return new LiteralRecordTypeReference(this, children);
    }

    @Override
    public Tree withCastType(Type type) {
        if (sameCastType(type)) {
            return this;
        }
        return new LiteralRecordTypeReference(this, type);
    }

    @Override
    protected Value eval(EvalPath evalPath, TalsatraScriptContext asc, Value[] args )
            throws ScriptException {
        // The value depends only on the uuid. The stored form serves as the cache key passed to
        // the context, which decides when the supplier runs.
        return asc.getCachedLiteralObjectReference(this, asStoredFormWithoutValidation(), () ->
                asc.getExpressionEnvironment().getLiteralStorageTypeFactory()
                        .createRecordTypeValue(getUuid()));
    }

    @Override
    public void discover(DiscoveryBindings bindings) {
        // A record type reference is registered by its own uuid, at the line of its source token.
        bindings.useLiteralUuid(Type.RECORD_TYPE_REFERENCE, getUuid(), TokenText.getLine(source));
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
        // Recreates the node bound to the given path and context, keeping the source token, uuid
        // and transformer.
        return new LiteralRecordTypeReference(evalPath, asc, source, getUuid(),
                literalRecordTypeReferenceTransformer);
    }

    @Override
    public Id asId() {
        return literalRecordTypeReferenceTransformer.asId();
    }

    public static Id asId(final String uuid, final String name) {
        // Example: uuid u and name N give "{u}" followed by the escaped N, placed in the
        // RECORD_TYPE_REFERENCE domain.
        String str = String.format("{%s}%s", uuid, escapeName(name));
        return new Id(Domain.RECORD_TYPE_REFERENCE, str);
    }

    @Override
    public String asStoredForm() {
        return literalRecordTypeReferenceTransformer.asStoredForm();
    }

    @Override
    public String asStoredFormWithoutValidation() {
        return literalRecordTypeReferenceTransformer.asStoredFormWithoutValidation();
    }

    @Override
    public Tree buildInvocation( Args args ) {
        // The call node gets the source token, the inherited Id, the arguments and this reference
        // as its target.
        return new RecordTypeCall(getSource(), getId(), args, this);
    }

    @Override
    public String getMetricKey() {
        return "RECORD_TYPE";
    }

    @Override
    public String getBaseRecordTypeUuid() {
        // A record type is its own base, so its uuid doubles as the base record type uuid.
        return getUuid();
    }

    @Override
    public boolean allowsConstruction() {
        return true;
    }
}

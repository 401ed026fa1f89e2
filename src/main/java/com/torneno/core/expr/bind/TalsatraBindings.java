/*
 * Holds expression variables as Value entries keyed by Id and converts them to and from two wire
 * forms: a deduplicating byte stream and a deprecated comma-separated text form. Java
 * serialization goes through the byte form by way of writeObject and readObject. The class also
 * acts as an EvalPathSegmentEncoder by delegating to an inner encoder, which must be set or
 * initialized before any encoder method is called. The segment codes bound under
 * FLOW_EVAL_PATH_SEGMENT_CODES build that encoder and also turn coded variable names back into
 * readable names in serialization errors. Failures in either direction are reported to a static
 * illegal-states observer, resolved on first use, before being thrown as TalsatraRuntimeException.
 */
package com.torneno.core.expr.bind;

import com.torneno.core.data.Dictionary;
import com.torneno.core.data.FieldAddressable;
import com.torneno.core.expr.DefaultEvalPathSegmentEncoder;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.EvalPathSegmentEncoder;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.PerEvaluationEvaluationMetrics;
import com.torneno.core.expr.bind.serialization.DedupingValueDeserializer;
import com.torneno.core.expr.bind.serialization.DedupingValueSerializer;
import com.torneno.core.expr.bind.serialization.ValueDeserializer;
import com.torneno.core.expr.bind.serialization.ValueSerializer;
import com.torneno.core.expr.fn.DynamicResourceBoundCategory;
import com.torneno.core.expr.fn.ResourceBoundCategory;
import com.torneno.core.expr.fn.serialization.Externalize;
import com.torneno.core.expr.fn.serialization.Internalize;
import com.torneno.core.expr.monitoring.BindingsSerializationMetricsObserver;
import com.torneno.core.expr.monitoring.CallSiteInfo;
import com.torneno.core.expr.monitoring.IllegalStateMetric;
import com.torneno.core.expr.monitoring.IllegalStatesMetricsObserver;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.expr.portable.environment.EvaluationEnvironment;
import com.torneno.core.expr.tree.Select;
import com.torneno.core.sail.UiSourceBindings;
import com.torneno.core.util.SizeLimitingOutputStream;
import com.torneno.suiteapi.common.exceptions.TalsatraRuntimeException;
import com.torneno.suiteapi.common.exceptions.ErrorCode;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.function.Function;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Specializes IdBindings to Value entries; valueOf below wraps raw objects through Value.valueOf,
 * so the base class can store plain Java objects as Values.
 */
public class TalsatraBindings extends IdBindings<Value> implements Serializable, EvalPathSegmentEncoder {
    private static final Logger LOG                                 = LoggerFactory.getLogger(TalsatraBindings.class);
    private static final long serialVersionUID                      = 5492866374380903022L;
    /**
     * Well-known keys in the PARSE domain, each a fixed Id built once when the class loads.
     */
    public static final Id PARSE_CONTEXT                            = new Id(Domain.PARSE, "context");
    public static final Id PARSE_USER_UUID                          = new Id(Domain.PARSE, "userUuid");
    public static final Id SAVE_ENCRYPTION_SALT                     = new Id(Domain.PARSE, "saveEncryptionSalt");
    /**
     * Plain per-instance label with a getter and setter. It is not written by serialize, so it
     * does not survive Java serialization or copy().
     */
    private String cacheKey;
    private DynamicResourceBoundCategory dynamicResourceBoundCategory;
    /**
     * Static, so one observer of each kind is shared by all instances. Each is looked up from the
     * expressions monitor on first use.
     */
    private static BindingsSerializationMetricsObserver metricsObserver;
    private static IllegalStatesMetricsObserver illegalStatesMetricsObserver;

    public TalsatraBindings(){
        super();
    }

    protected TalsatraBindings(final boolean wrapQueryParamsAsList){
        super(wrapQueryParamsAsList);
    }

    public TalsatraBindings(final Map<Id,Value> map){
        this(map, null);
    }

    protected TalsatraBindings(final Map<Id,Value> map, final Domain defaultDomain){
        super(map, defaultDomain);
    }

    public TalsatraBindings(final Domain defaultDomain){
        this(null, defaultDomain);
    }

    public TalsatraBindings(final Id key, final Value value){
        // Starts from a single-entry TinyMap with no default domain.
        this(new TinyMap<>(key,value), null);
    }

    /**
     * Binds a key to a pending Future through a raw TinyMap, so the value's type is not checked at
     * compile time.
     */
    public TalsatraBindings(final Id key, final Future futureValue){
        this(new TinyMap(key, futureValue), null);
    }

    public TalsatraBindings(final Id key, final Value value, final Domain defaultDomain){
        this(new TinyMap<>(key,value), defaultDomain);
    }

    /**
     * Copies each field of the addressable data into a binding whose Id takes defaultDomain, so
     * field "x" becomes Id(defaultDomain, "x"). Null data leaves the bindings empty but still sets
     * the default domain.
     */
    public TalsatraBindings(final Domain defaultDomain, final Value<? extends FieldAddressable> data) {
        this(null, defaultDomain);
        if (data!=null){
            try{
                final FieldAddressable fa = data.getValue();
                for (String key: fa.keys()) {
                    set(new Id(defaultDomain, key), fa.getValue(key));
                }
            }catch(InvalidTypeException ite){
                // An InvalidTypeException from reading the data is rethrown as
                // IllegalArgumentException, with the data in the message.
                throw new IllegalArgumentException("The given data contained an invalid type. data="+ data, ite);
            }
        }
    }

    /**
     * Gives the same result as the public (Id, Value, Domain) constructor, offered as a named
     * factory.
     */
    public static TalsatraBindings weakBindingOf(Id key, Value value, Domain defaultDomain) {
        return new TalsatraBindings(new TinyMap<>(key,value), defaultDomain);
    }

    /**
     * Looks up each key in order, so ret[i] corresponds to keys[i]. An empty key array yields an
     * empty result.
     */
    public Value[] getAll(Object[] keys){
        final int size = keys.length;
        final Value[] ret = new Value[size];
        for (int i=0; i<size; i++){
            ret[i] = get(keys[i]);
        }
        return ret;
    }

    /**
     * Returns a new map holding the entries of this Bindings whose keys are in the specified domain.
     */
    public Map<Id,Value> getBindingsByDomain(final Domain domain){
        // Collectors.toMap collects into a new map, so later changes to the result and to these
        // bindings do not affect each other.
        return this.entrySet().stream()
            .filter(entry -> entry.getKey().isDomain(domain))
            .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
    }

    @Override
    @SuppressWarnings("unchecked")
    public Value valueOf(final Object val) {
        return Value.valueOf(val);
    }


    //If the default domain is set for this binding, the returned id will have the
    //set to the default domain, otherwise it will retain it's original. If the
    //default domain for this binding is not set, the Id will not be modified.
    public final Id applyDefaultDomain(final Id id){
        // Only ids in the default domain are rewritten. For example, with this binding's default
        // domain set to D, a default-domain id "x" becomes a new Id in domain D. Ids in any other
        // domain, or any id when no default domain is set, come back unchanged.
        if(id == null) throw new NullPointerException("key can not be null");
        if(!id.isDefaultDomain()) return id;
        final Domain defaultDomain = this.getDefaultDomain();
        if(defaultDomain != null) return new Id(id, defaultDomain);
        return id;
    }

    @Override
    public Value getValueAtIndices(final Object key, final boolean traverseParents, final Select.SelectIndex[] indices, final Session session, final boolean throwIfNotCoherent){
        // Returns null both when the key is absent and when the bound value has type DEFERRED, so
        // select is never run on a deferred value.
        final Value root = getLocal(key, traverseParents);

        return (root != null && !Type.DEFERRED.equals(root.getType()))
            ? root.select(indices, null, session, throwIfNotCoherent)
            : null;
    }

    @Deprecated
    public static String serializeString(TalsatraBindings bindings){
        final Set<Map.Entry<Id,Value>> entries = bindings.entrySet();
        final StringBuilder sb = new StringBuilder(entries.size() * 10);
        for (Map.Entry<Id,Value> e : entries) {
            final Id key = e.getKey();
            final String keyName = key.getName();
            final Value value = e.getValue();
            final String valStr;
            try{
                valStr = Externalize.externalize(value);
            }catch(Exception ex){
                throw createSerializationException(bindings, key, value, ex);
            }

            if(sb.length() > 0) sb.append(',');
            sb.append(escapeName(keyName)).append('=').append(valStr);
        }
        return sb.toString();
    }

    public static byte[] serialize(TalsatraBindings bindings){
        final ByteArrayOutputStream bos = new ByteArrayOutputStream();
        serializeToStream(bindings, bos);
        return bos.toByteArray();
    }

    /**
     * Writes each non-dynamic binding to the stream by its id's name through a
     * DedupingValueSerializer, which the try block closes. It returns the serializer's statistics
     * and logs them at info level.
     */
    public static ValueSerializer.SerializationStatistics serializeToStream(TalsatraBindings bindings, OutputStream outputStream) {
        try(final ValueSerializer serializer = new DedupingValueSerializer(outputStream)){
            bindings.getMap().forEach((id,value) -> {
                //Dynamic values are skipped in serialization
                if (value.isDynamicValue()) {
                    return;
                }
                try{
                    serializer.serializeBinding(id.getName(), value);
                } catch(SizeLimitingOutputStream.SizeLimitExceededException e2) {
                    throw e2;
                } catch(Exception e){
                    // The FLOW_ES_ID binding names the call site for the metric. When it is
                    // missing, a STRING null value stands in, so the cast reads a null String and
                    // never fails on absence.
                    final Value expressionId = bindings.getOrDefault(UiSourceBindings.FLOW_ES_ID, Type.STRING.nullValue());
                    getIllegalStatesMetricsObserver().observe(IllegalStateMetric.BINDINGS_SERIALIZATION_FAILURE, new CallSiteInfo((String) expressionId.getValue()), e);
                    throw createSerializationException(bindings, id, value, e);
                }
            });
            ValueSerializer.SerializationStatistics result = serializer.getStatistics();
            if(LOG.isInfoEnabled()){
                LOG.info(String.format("Serialize Statistics - %s", result));
            }
            return result;
        }catch(ValueSerializer.SerializationException e){
            final Value expressionId = bindings.getOrDefault(UiSourceBindings.FLOW_ES_ID, Type.STRING.nullValue());
            getIllegalStatesMetricsObserver().observe(IllegalStateMetric.BINDINGS_SERIALIZATION_FAILURE, new CallSiteInfo((String) expressionId.getValue()), e);
            throw new TalsatraRuntimeException(e, ErrorCode.UI_SERVICE_CANNOT_CREATE_CONTEXT, "Error opening or closing stream");
        }
    }

    /**
     * Builds a user-facing message naming the value's type and the variable. The engineering
     * feature toggle appends the raw id and the cause's message. The cause itself is not attached
     * to the returned exception.
     */
    private static TalsatraRuntimeException createSerializationException(TalsatraBindings bindings, Id id, Value value, Exception e) {
        final Optional<EvalPath> evalPath = decodeIdToEvalPath(bindings, id);

        // Use the decoded variable name when the id decodes to an eval path, otherwise the id itself.
        String variableName = evalPath.isPresent() ? evalPath.get().getSegment().toString() : id.toString();
        final StringBuilder errorMessage = new StringBuilder()
                    .append("A value of type \"")
                    .append(value.getType())
                    .append("\" was stored in the variable \"")
                    .append(variableName)
                    .append("\", but values of this type cannot be stored in SAIL context variables. " +
                        "Use a with() variable or change the type of this value.");

        boolean enableTalsatraEngineeringFeatures = EvaluationEnvironment.getEvaluatorFeatureTogglesProvider()
            .getFeatureToggles().enableTalsatraEngineeringFeatures();
        if (enableTalsatraEngineeringFeatures) {
            errorMessage
                .append(" [Engineering-only debug info follows] evalpath: ")
                .append(id)
                .append(", root cause: ")
                .append(e.getMessage());
        }
        return new TalsatraRuntimeException(ErrorCode.UI_SERVICE_CANNOT_CREATE_CONTEXT, errorMessage);
    }

    /**
     * Builds fresh bindings. A null or empty buffer gives empty bindings rather than an error.
     */
    public static TalsatraBindings deserialize(byte[] buffer){
        final TalsatraBindings rv = new TalsatraBindings();
        deserialize(rv, buffer);
        return rv;
    }

    private static void deserialize(TalsatraBindings bindings, byte[] buffer){
        if (buffer == null || buffer.length == 0)
            return;

        final ByteArrayInputStream bis = new ByteArrayInputStream(buffer);
        deserializeFromStream(bindings, bis);
    }

    /**
     * Reads every name/value pair from a DedupingValueDeserializer and sets it on the given
     * bindings. Entries already present are not cleared first.
     */
    public static void deserializeFromStream(TalsatraBindings bindings, InputStream inputStream) {
        try(final ValueDeserializer deserializer = new DedupingValueDeserializer(inputStream);){
            deserializer.deserializeBindings((name, value) -> {
                Id id = new Id(name);
                // A name without a domain is placed in the bindings' default domain, or in
                // Domain.DEFAULT when that is also unset. The text form below follows the same
                // rule.
                if (id.getDomain() == null){
                    Domain domain = bindings.getDefaultDomain();
                    if (domain == null){
                        domain = Domain.DEFAULT;
                    }
                    id = new Id(domain, name);
                }
                bindings.set(id, value);
            });
            if(LOG.isInfoEnabled()){
                LOG.info(String.format("Deserialize Statistics - %s", deserializer.getStatistics()));
            }
        } catch(TalsatraRuntimeException e){
            getIllegalStatesMetricsObserver().observe(IllegalStateMetric.BINDINGS_DESERIALIZATION_FAILURE, e);
            throw e;
        } catch(Exception e){
            getIllegalStatesMetricsObserver().observe(IllegalStateMetric.BINDINGS_DESERIALIZATION_FAILURE, e);
            throw new TalsatraRuntimeException(e, ErrorCode.UI_SERVICE_CANNOT_INTERPRET_CONTEXT, "Bindings");
        }
    }

    /**
     * Prefers the encoder already attached to the bindings. Otherwise it builds a temporary one
     * from the segment-codes binding, which may be a string list or a Dictionary, with an identity
     * mapping. It returns empty when there are no codes or when the id's original key is not a
     * valid coded string, so error reporting never fails on decoding.
     */
    private static Optional<EvalPath> decodeIdToEvalPath(TalsatraBindings bindings, Id id) {
        EvalPathSegmentEncoder evalPathSegmentEncoder = bindings.getEvalPathSegmentEncoder();
        if(evalPathSegmentEncoder == null){
            Value codes = bindings.get(UiSourceBindings.FLOW_EVAL_PATH_SEGMENT_CODES);
            if(Value.isNull(codes)){
                return Optional.empty();
            }
            if(Type.LIST_OF_STRING.equals(codes.getType())) {
                evalPathSegmentEncoder = new DefaultEvalPathSegmentEncoder((String[]) codes.getValue(), Function.identity());
            } else {
                evalPathSegmentEncoder = new DefaultEvalPathSegmentEncoder((Dictionary) codes.getValue(), Function.identity());
            }
        }
        try{
            EvalPath evalPath = EvalPath.fromCodedString(evalPathSegmentEncoder, id.getOriginalKey());
            return Optional.of(evalPath);
        } catch (IllegalArgumentException e) {
            return Optional.empty();
        }
    }

    /**
     * Pattern.quote makes each backslash and equals sign match literally, not as regex syntax.
     */
    private static final String QUOTED_BACKSLASH = Pattern.quote("\\");
    private static final String QUOTED_DOUBLE_BACKSLASH = Pattern.quote("\\\\");
    private static final String QUOTED_EQUALS = Pattern.quote("=");
    private static final String QUOTED_BACKSLASH_EQUALS = Pattern.quote("\\=");
    private static final Pattern QUOTED_BACKSLASH_PATTERN = Pattern.compile(QUOTED_BACKSLASH);
    private static final Pattern QUOTED_EQUALS_PATTERN = Pattern.compile(QUOTED_EQUALS);
    private static final Pattern QUOTED_BACKSLASH_EQUALS_PATTERN = Pattern.compile(QUOTED_BACKSLASH_EQUALS);
    private static final Pattern QUOTED_DOUBLE_BACKSLASH_PATTERN = Pattern.compile(QUOTED_DOUBLE_BACKSLASH);

    /**
     * Backslashes are doubled before equals signs are escaped, so the backslash added before '='
     * is not doubled again. For example, a\b=c becomes a\\b\=c.
     */
    final static String escapeName(final String name){
        String rv = name;
        if (rv.indexOf('\\') >= 0)
            rv = QUOTED_BACKSLASH_PATTERN.matcher(rv).replaceAll("\\\\\\\\");
        if (rv.indexOf('=') >= 0)
            rv = QUOTED_EQUALS_PATTERN.matcher(rv).replaceAll("\\\\=");
        return rv;
    }

    /**
     * Reverses escapeName by turning \= back into = and then \\ back into \, so a\\b\=c becomes
     * a\b=c. Names without a backslash are returned untouched.
     */
    final static String unescapeName(final String name){
        String rv = name;
        if (rv.indexOf('\\') >= 0) {
            rv = QUOTED_BACKSLASH_EQUALS_PATTERN.matcher(rv).replaceAll("=");
            rv = QUOTED_DOUBLE_BACKSLASH_PATTERN.matcher(rv).replaceAll("\\\\");
        }
        return rv;
    }

    /**
     * Counts consecutive backslashes just before pos, stopping at start; an odd count means the
     * character at pos is escaped. For example, in x\\=y the two backslashes pair up, so the '='
     * is a real separator, while in x\=y it is escaped.
     */
    private static boolean isEscapedAt(final String str, final int pos, final int start){
        int count = 0;
        for (int i = pos - 1; i >= start && str.charAt(i) == '\\'; i--)
            count++;
        return (count & 1) == 1;
    }

    @Deprecated
    public static TalsatraBindings deserializeString(final String str) {
        final TalsatraBindings rv = new TalsatraBindings();
        if (str == null || str.length() == 0)
            return rv;

        int startPos = 0;
        int equals;
        int delim;
        Id id;
        while (startPos >= 0) {
            try {
                equals = str.indexOf('=', startPos);
                // Skips '=' signs escaped by escapeName, so for a\=b=1 the name is a\=b and the
                // value is 1. isEscapedAt looks back no further than startPos.
                while (equals > 0 && isEscapedAt(str, equals, startPos)) {
                    equals = str.indexOf('=', equals + 1);
                }
                // When no unescaped '=' remains, parsing stops and the pairs read so far are kept,
                // so trailing text without '=' is ignored.
                if (equals < 0)
                    return rv;

                delim = str.indexOf(',', equals + 1);

                final String name = str.substring(startPos, equals);
                final String value = (delim >= 0)
                        ? str.substring(equals + 1, delim)
                        : str.substring(equals + 1);

                final String keyName = unescapeName(name);
                id = new Id(keyName);
                if (id.getDomain() == null){
                    Domain domain = rv.getDefaultDomain();
                    if (domain == null){
                        domain = Domain.DEFAULT;
                    }
                    id = new Id(domain, keyName);
                }

                try{
                    // Each value goes through Internalize, the counterpart of the Externalize call
                    // in serializeString. A failure names the id in the exception.
                    final Value val = Internalize.internalize(value);
                    rv.set(id, val);
                }catch(Exception ex){
                    throw new TalsatraRuntimeException(ex, ErrorCode.UI_SERVICE_CANNOT_INTERPRET_CONTEXT, "Internalization of " + id);
                }

                if (delim < 0)
                    return rv;

                // The next name starts just after the comma that ended this value.
                startPos = delim + 1;
            } catch (final Exception e) {
                // Every failure in a pair is reported to the metric and then rethrown as
                // UI_SERVICE_CANNOT_INTERPRET_CONTEXT.
                getIllegalStatesMetricsObserver().observe(IllegalStateMetric.BINDINGS_DESERIALIZATION_FAILURE, e);
                throw new TalsatraRuntimeException(e, ErrorCode.UI_SERVICE_CANNOT_INTERPRET_CONTEXT, "Bindings");
            }
        }
        return rv;
    }


    /**
     * Java serialization stores only the byte form from serialize. Dynamic values, cacheKey, the
     * encoder and the resource-bound category are not written.
     */
    private void writeObject(ObjectOutputStream o) throws IOException {
        o.writeObject(serialize(this));
    }

    /**
     * Reads back the byte array written above and fills this instance through deserialize. A null
     * or empty array leaves it empty.
     */
    private void readObject(ObjectInputStream o) throws IOException, ClassNotFoundException {
        final byte[] buffer = (byte[]) o.readObject();
        deserialize(this, buffer);
    }

    /**
     * Creates a shallow copy of this {@link TalsatraBindings}. The contents are copied, but the values themselves will not be copied. The evalPathEncoder will be shallow-copied if set.
     */
    public TalsatraBindings copy() {
        // The copy starts from the no-argument constructor, so the default domain, cacheKey and
        // resource-bound category are not carried over.
        final TalsatraBindings copy = new TalsatraBindings();
        copy.putAll(this);
        if (evalPathEncoder != null) {
            String[] evalPathSegmentCodes = evalPathEncoder.evalPathSegmentsAsStringArray();
            // The new encoder is rebuilt from the segment array and uses the original encoder's
            // internCodedString as its mapping function.
            copy.evalPathEncoder = new DefaultEvalPathSegmentEncoder(evalPathSegmentCodes, evalPathEncoder::internCodedString);
        }
        return copy;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    /**
     * The encoder can be set only once. Passing the same instance again does nothing, and passing
     * a different one throws.
     */
    public void setEvalPathSegmentEncoder(EvalPathSegmentEncoder evalPathSegmentEncoder){
        if(this.evalPathEncoder == null){
            this.evalPathEncoder = evalPathSegmentEncoder;
        }else if(this.evalPathEncoder != evalPathSegmentEncoder){
            throw new IllegalArgumentException("Cannot overwrite existing EvalPathSegmentEncoder!");
        }
    }

    public EvalPathSegmentEncoder getEvalPathSegmentEncoder(){
        return evalPathEncoder;
    }

    private EvalPathSegmentEncoder evalPathEncoder;
    /**
     * Does nothing when an encoder already exists. Otherwise it builds one from the segment-codes
     * binding, as a string list or a Dictionary, or an empty encoder when no codes are bound. The
     * given function is passed to whichever encoder is built.
     */
    public void initializeEvalPathEncoder(Function<String, String> externalFormToInternalValue){
        if(evalPathEncoder == null){
            Value codes = get(UiSourceBindings.FLOW_EVAL_PATH_SEGMENT_CODES);
            if(Value.isNull(codes)){
                evalPathEncoder = new DefaultEvalPathSegmentEncoder(externalFormToInternalValue);
            }else if(Type.LIST_OF_STRING.equals(codes.getType())) {
                evalPathEncoder = new DefaultEvalPathSegmentEncoder((String[]) codes.getValue(), externalFormToInternalValue);
            } else {
                evalPathEncoder = new DefaultEvalPathSegmentEncoder((Dictionary) codes.getValue(), externalFormToInternalValue);
            }
        }
    }

    /**
     * Builds the category once from the slow and fast parallel bounds bound on this instance. The
     * update and lookup methods below dereference it directly, so this must run before them.
     */
    public void initializeDynamicResourceBoundCategory() {
        if(dynamicResourceBoundCategory == null) {
            final Value fastBound = get(UiSourceBindings.FLOW_DYNAMIC_PARALLEL_FAST);
            final Value slowBound = get(UiSourceBindings.FLOW_DYNAMIC_PARALLEL_SLOW);
            dynamicResourceBoundCategory = new DynamicResourceBoundCategory(slowBound, fastBound);
        }
    }

    public void updateDynamicResourceBoundCategory(ResourceBoundCategory resourceBoundCategory, int evalPathHash) {
        // Records the category for an eval path, keyed by the hash of that path.
        dynamicResourceBoundCategory.update(evalPathHash, resourceBoundCategory);
    }

    public Value[] getDynamicResourceBoundCategoriesAsValue() {
        return dynamicResourceBoundCategory.getDynamicResourceBoundCategoriesAsValue();
    }

    /**
     * Returns the category recorded for this eval path hash, if any.
     */
    public Optional<ResourceBoundCategory> getExistingDynamicResourceBoundCategory(int evalPathHash) {
        return dynamicResourceBoundCategory
            .getExistingDynamicResourceBoundCategory(evalPathHash);
    }

    @Override
    public String encodeEvalPathSegment(String corePathSegment) {
        if(evalPathEncoder == null){
            throw new IllegalStateException("Cannot encode segment -- evalPathEncoder not initialized.");
        }
        return evalPathEncoder.encodeEvalPathSegment(corePathSegment);
    }

    @Override
    public String decodeEvalPathSegmentCode(int code) {
        if(evalPathEncoder == null){
            throw new IllegalStateException("Cannot decode segment code -- evalPathEncoder not initialized.");
        }
        return evalPathEncoder.decodeEvalPathSegmentCode(code);
    }

    @Override
    public Value<Dictionary> evalPathSegmentCodesAsValue() {
        if(evalPathEncoder == null){
            throw new IllegalStateException("Cannot get segment codes -- evalPathEncoder not initialized.");
        }
        return evalPathEncoder.evalPathSegmentCodesAsValue();
    }

    @Override
    public String[] evalPathSegmentsAsStringArray() {
        if(evalPathEncoder == null){
            throw new IllegalStateException("Cannot get segment codes -- evalPathEncoder not initialized.");
        }
        return evalPathEncoder.evalPathSegmentsAsStringArray();
    }

    @Override
    public String internCodedString(String codedString) {
        if(evalPathEncoder == null){
            throw new IllegalStateException("Cannot intern segment codes -- evalPathEncoder not initialized.");
        }
        return evalPathEncoder.internCodedString(codedString);
    }

    //Lazily resolves the observers from the expressions monitor on first use.
    private static BindingsSerializationMetricsObserver getMetricsObserver() {
        if (metricsObserver == null) {
            metricsObserver = EvaluationEnvironment.getExpressionsMonitor().getBindingsSerializationMetricsObserver();
        }
        return metricsObserver;
    }

    /**
     * When the monitor returns null, the field stays null and the lookup is repeated on the next
     * call.
     */
    static IllegalStatesMetricsObserver getIllegalStatesMetricsObserver() {
        if (illegalStatesMetricsObserver == null) {
            illegalStatesMetricsObserver = EvaluationEnvironment.getExpressionsMonitor().getIllegalStatesMetricsObserver();
        }
        return illegalStatesMetricsObserver;
    }

    /**
     * Does nothing for these bindings.
     */
    public void initializeMemoryWeightAndAttachListener(PerEvaluationEvaluationMetrics perEvaluationEvaluationMetrics) {
        //no-op
    }

    /**
     * Always false for these bindings.
     */
    public boolean isLazyGet() {
        return false;
    }
}

/*
 * Parses, builds and prints a compact string key. The key holds an optional outer scope, query
 * prefix, base, inner scope, a chain of field names and integer indices, a synthetic suffix, a
 * patch version and an atomic-counter flag. The string constructor peels parts off both ends in a
 * fixed order and hands the field/index tail to validateIndices. getKeyAsString writes the parts
 * back in grammar order, so a parsed key prints in the same layout. Keys never change after
 * construction: each set, append and remove method returns a new key, or this key when nothing
 * changes, and copies any index list it alters. Requested indices from a SELECT ride along but are
 * left out of the string form, equals and hashCode, and validate and isValid expect them to be
 * consumed first.
 */
package com.torneno.core.expr.portable.dataprotocol;

import com.torneno.core.data.RecordField;
import com.torneno.core.data.RecordRelationshipReference;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.tree.Select;
import com.torneno.core.expr.tree.Select.SelectIndex;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Stream;

/**
 * Represents an immutable data protocol key. The serialized form is as follows:
 *     @key            ::= scope? queryPrefix? base? innerScope? ( fieldOrIndex )* synthetic? patchSpec? atomic?
 *     @scope          ::= '&lt;' soloID '&gt;'
 *     @queryPrefix    ::= '[' soloID ']'
 *     @innerScope     ::= '&lt;' soloID '&gt;'
 *     @fieldOrIndex   ::= '.' soloID | ':' int
 *     @synthetic      ::= '#' soloID
 *     @patchSpec      ::= '@' int
 *     @atomic         ::= '&amp;'
 */
public final class DataProtocolKey {

    /////////////////////////////////////////////////////////////////////////
    // Constants
    /////////////////////////////////////////////////////////////////////////

    public static final char FIELD_SEPARATOR = '.';
    /**
     * ':' starts an integer index and '.' starts a field name. Both also end the base during
     * parsing, which is why base validation rejects them.
     */
    public static final char INDEX_SEPARATOR = ':';

    /**
     * Outer and inner scope share '<' and '>'. The parser tells them apart by position: the outer
     * scope only at the first character, the inner scope only after the base.
     */
    public static final char PRE_SCOPE_CHAR = '<';
    public static final char POST_SCOPE_CHAR = '>';

    public static final char PRE_INNER_SCOPE_CHAR = '<';
    public static final char POST_INNER_SCOPE_CHAR = '>';

    public static final char PRE_QUERY_PREFIX_CHAR = '[';
    public static final char POST_QUERY_PREFIX_CHAR = ']';

    /**
     * '@' precedes the patch version, '#' the synthetic, and '&' marks an atomic counter. The
     * string constructor strips them from the right end in the order '&', '@', '#'.
     */
    public static final char PRE_PATCH_CHAR = '@';
    public static final char PRE_SYNTHETIC_CHAR = '#';
    public static final char PRE_ATOMIC_CHAR = '&';

    public static final String SYNTHETIC_TYPE_KEY = "t";
    public static final String SYNTHETIC_KEYS_KEY = "k";
    public static final String SYNTHETIC_CHUNK_KEY = "c";
    public static final String SYNTHETIC_NULL_KEY = "n";
    public static final String SYNTHETIC_LENGTH_KEY = "L";

    /**
     * Synthetic values written by patchCompletionKey, patchKeysKey and patchTypesKey respectively.
     */
    public static final String PATCH_COMPLETE_KEY = "pc";
    public static final String PATCH_KEYS_KEY = "pk";
    public static final String PATCH_KEY_TYPES_KEY = "pt";
    /**
     * Patch version 0 means unversioned: getKeyAsStringWithoutScope never prints it, and parsing a
     * key without '@' yields it. MINIMUM_PATCH_VERSION is therefore 1, the first value isVersioned
     * accepts.
     */
    public static final int DEFAULT_PATCH_VERSION = 0;
    public static final int MINIMUM_PATCH_VERSION = DEFAULT_PATCH_VERSION + 1;

    /////////////////////////////////////////////////////////////////////////
    // Static Members
    /////////////////////////////////////////////////////////////////////////

    private static final DataProtocolKey EMPTY = new DataProtocolKey();

    private static String validateScope(final String scope) {
        return scope;
    }

    /**
     * Null passes through and clears the inner scope. Rejects characters the string constructor
     * treats as delimiters after the base: '>' closes the inner scope, and '.', ':', '#' and '@'
     * start later parts of the key.
     */
    private static String validateInnerScope(final String innerScope) {
        if (innerScope == null) {
            return null;
        }

        if (innerScope.indexOf(PRE_SYNTHETIC_CHAR) >= 0 ||
            innerScope.indexOf(FIELD_SEPARATOR) >= 0 ||
            innerScope.indexOf(INDEX_SEPARATOR) >= 0 ||
            innerScope.indexOf(PRE_PATCH_CHAR) >= 0 ||
            innerScope.indexOf(POST_SCOPE_CHAR) >= 0 ||
            innerScope.indexOf(PRE_QUERY_PREFIX_CHAR) >= 0) {
            throw new DataProtocolRuntimeException("innerScope");
        }

        return innerScope;
    }

    /**
     * The parser ends the prefix at the first ']' after the opening '[', so either bracket inside
     * the prefix would change how the key reads back. Null passes through and clears the prefix.
     */
    private static String validateQueryPrefix(final String queryPrefix) {
        if (queryPrefix == null) {
            return null;
        }

        if (queryPrefix.indexOf(PRE_QUERY_PREFIX_CHAR) >= 0 || queryPrefix.indexOf(POST_QUERY_PREFIX_CHAR) >= 0) {
            throw new DataProtocolRuntimeException("queryPrefix");
        }

        return queryPrefix;
    }

    /**
     * Rejects '#', '.', ':', '@' and '<', each of which the string constructor would read as the
     * start of a synthetic, field, index, patch version or inner scope. A valid base is
     * lower-cased, e.g. "Abc" becomes "abc"; null clears the base.
     */
    private static String validateBase(final String base) {
        if (base == null) {
            return null;
        }

        if (base.indexOf(PRE_SYNTHETIC_CHAR) >= 0 ||
            base.indexOf(FIELD_SEPARATOR) >= 0 ||
            base.indexOf(INDEX_SEPARATOR) >= 0 ||
            base.indexOf(PRE_PATCH_CHAR) >= 0 ||
            base.indexOf(PRE_INNER_SCOPE_CHAR) >= 0) {
            throw new DataProtocolRuntimeException("base");
        }

        return base.toLowerCase();
    }

    /**
     * Id overload: a default-domain Id is first moved into the PV domain, and its name is checked
     * for the same delimiter characters as the string overload. The name is returned without
     * lower-casing. A null Id yields null, which clears the base.
     */
    public static String validateBase(final Id id) {
        if (id == null) {
            return null;
        }

        // Default-domain ids are moved into the PV domain before taking their name
        final Id finalId = id.isDefaultDomain() ? new Id(Domain.PV, id.getOriginalKey()) : id;
        final String base = finalId.getName();

        if (base.indexOf(PRE_SYNTHETIC_CHAR) >= 0 ||
            base.indexOf(FIELD_SEPARATOR) >= 0 ||
            base.indexOf(INDEX_SEPARATOR) >= 0 ||
            base.indexOf(PRE_PATCH_CHAR) >= 0 ||
            base.indexOf(PRE_INNER_SCOPE_CHAR) >= 0) {
            throw new DataProtocolRuntimeException("base");
        }

        return base;
    }

    /**
     * Splits a tail such as ".field:123" into a list of Strings and Integers; its first character
     * must be '.' or ':' and decides how the first segment is read. Null or empty input returns
     * null rather than an empty list, so hasIndices stays false. Trace for ".field:123": delimiter
     * '.', segment "field" up to the ':' at 6; then delimiter ':' with no separator left, so
     * segment "123" becomes 123. The result is ["field", 123].
     */
    public static List<Object> validateIndices(final String indexKey) {
        if (indexKey == null || indexKey.length() == 0) {
            return null;
        }

        int nextDelimiter;
        final List<Object> indices = new ArrayList<>();
        int start = 0;
        // Reads the leading delimiter and moves start past it, so the search for the next
        // separator begins inside the first segment.
        char delimiter = indexKey.charAt(start++);

        do {
            final int nextInt = indexKey.indexOf(INDEX_SEPARATOR, start);
            final int nextStr = indexKey.indexOf(FIELD_SEPARATOR, start);

            final String next;

            // These branches pick the nearer of the next '.' and ':'. A -1 from indexOf means that
            // separator no longer occurs, so it must not win a plain less-than comparison.
            if (nextStr >= 0 && nextStr < nextInt) {
                nextDelimiter = nextStr;
                next = indexKey.substring(start, nextStr);
            } else if (nextInt >= 0 && nextInt < nextStr) {
                nextDelimiter = nextInt;
                next = indexKey.substring(start, nextInt);
            } else if (nextStr >= 0) {
                nextDelimiter = nextStr;
                next = indexKey.substring(start, nextStr);
            } else if (nextInt < 0) {
                // Neither separator remains: the rest of the string is the last segment, and -1
                // ends the loop.
                nextDelimiter = -1;
                next = indexKey.substring(start);
            } else {
                // Only ':' remains ahead.
                nextDelimiter = nextInt;
                next = indexKey.substring(start, nextInt);
            }

            if (delimiter == FIELD_SEPARATOR)
            {
                indices.add(next);
            }
            else if (delimiter == INDEX_SEPARATOR)
            {
                // A segment after ':' that is not a decimal int, including an empty one such as in
                // "::", makes parseInt throw NumberFormatException.
                indices.add(Integer.parseInt(next));
            }
            else
            {
                // Only the first character can get here, because each later delimiter is read at a
                // position where '.' or ':' was found.
                throw new DataProtocolRuntimeException("Unexpected character [" + delimiter + "] (integer [" + (int) delimiter + "]) during deserialization of indices");
            }

            // nextDelimiter is either -1 or at least start, which is already 1 or more. So start
            // stays positive while segments remain, and the loop ends once it turns -1; the 0
            // delimiter is never read.
            start = nextDelimiter;
            delimiter = (start < 0 ? 0 : indexKey.charAt(start++));
        } while (start > 0);

        return indices;
    }

    private static String validateSynthetic(final String synthetic) {
        if (synthetic != null && synthetic.indexOf(PRE_SYNTHETIC_CHAR) != -1)
        {
            throw new DataProtocolRuntimeException("synthetic");
        }

        return synthetic;
    }

    /**
     * Accepts 0 (unversioned) and any positive version; a negative version throws.
     */
    private static int validatePatchVersion(final int patchVersion) {
        if (patchVersion < DEFAULT_PATCH_VERSION) {
            throw new DataProtocolRuntimeException("patchVersion");
        }

        return patchVersion;
    }

    /////////////////////////////////////////////////////////////////////////
    // Instance Members
    /////////////////////////////////////////////////////////////////////////

    /**
     * The scope of the key, serialized between '&lt;' and '&gt;' at the start of the key.
     */
    private final String scope;

    /**
     * The inner scope of the key, serialized between '&lt;' and '&gt;' after the base.
     */
    private final String innerScope;

    /**
     * The query prefix of the key, serialized between '[' and ']' after the scope.
     */
    private final String queryPrefix;

    /**
     * The base is the actual object reference this message is
     * addressing, such as an instance of an entity.
     */
    private final String base;

    /**
     * The index keys are object indices beyond the base layer.
     * These may be represented as strings referencing fields,
     * or integers represented indices in an array.
     * Field names are prefixed with '.', and index keys with ':'.
     * Valid indexKey separated with those characters:
     * e.g. "base.field:123" where field is not a delimiter
     */
    private final List<Object> indices;

    /**
     * Optional synthetic indicates a synthetic path
     * available for this index key. A separator of '#' is used to precede the specific
     * type of synthetic index.
     * This index is not broken down to fields.
     */
    private final String synthetic;

    /**
     * The patch version indicates a patch version. A value &lt; 1 implies no version.
     */
    private final int patchVersion;

    /**
     * Whether this key addresses an atomic counter, serialized as a trailing '&amp;'.
     */
    private final boolean isAtomicCounter;

    /**
     * requestedIndices represent SELECT statement indices requested from the users e.g. ["field1"]
     */
    private final List<SelectIndex> requestedIndices;

    /**
     * Backs the shared EMPTY key: every part unset, patch version 0, not atomic.
     */
    private DataProtocolKey() {
        this(DEFAULT_PATCH_VERSION, null, null, null, null, null, null, null, false);
    }

    /**
     * Stores the parts as given, without validating or copying them. Callers validate only the
     * part they change, so keys made by the set methods share index lists with their source; only
     * newly built lists are ever added to.
     */
    private DataProtocolKey(final int patchVersion,
                            final String scope,
                            final String innerScope,
                            final String queryPrefix,
                            final String base,
                            final List<Object> indices,
                            final String synthetic,
                            final List<SelectIndex> requestedIndices,
                            final boolean isAtomicCounter) {
        this.scope = scope;
        this.innerScope = innerScope;
        this.queryPrefix = queryPrefix;
        this.base = base;
        this.indices = indices;
        this.synthetic = synthetic;
        this.patchVersion = patchVersion;
        this.requestedIndices = requestedIndices;
        this.isAtomicCounter = isAtomicCounter;
    }

    /**
     * Builds a root key from an Id for getRootKey. Indices, requested indices and synthetic stay
     * null and the patch version stays 0, so isRootKey holds for the result.
     */
    private DataProtocolKey(final String scope,
                            final String innerScope,
                            final String queryPrefix,
                            final Id base,
                            final boolean isAtomicCounter)
    {
        this.scope = validateScope(scope);
        this.innerScope = validateInnerScope(innerScope);
        this.queryPrefix = queryPrefix;
        this.base = validateBase(base);
        this.isAtomicCounter = isAtomicCounter;

        this.indices = null;
        this.requestedIndices = null;
        this.synthetic = null;
        this.patchVersion = DEFAULT_PATCH_VERSION;
    }

    /**
     * Parses the serialized form. Scope and query prefix come off the front, then '&', '@' and '#'
     * off the back, then the field/index tail, leaving base and inner scope. Trace for
     * "<s>[q]abc<i>.f:2#t@3&": scope "s", prefix "q", atomic, version 3, synthetic "t", indices
     * ["f", 2], inner scope "i", base "abc". Null or empty input gives a key with every part
     * unset.
     */
    public DataProtocolKey(final String key) {
        if (key == null || key.length() == 0) {
            this.scope = null;
            this.base = null;
            this.innerScope = null;
            this.queryPrefix = null;
            this.indices = null;
            this.synthetic = null;
            this.patchVersion = DEFAULT_PATCH_VERSION;
            this.isAtomicCounter = false;
        } else {
            String remainingKey = key;
            String next;

            // An opening '<' with no closing '>' leaves the scope unset and passes the whole key,
            // '<' included, to the later steps.
            if (key.charAt(0) == PRE_SCOPE_CHAR) {
                final int nextIndex = key.indexOf(POST_SCOPE_CHAR, 1);

                if (nextIndex >= 0) {
                    this.scope = validateScope(key.substring(1, nextIndex));
                    remainingKey = key.substring(nextIndex + 1);
                } else {
                    this.scope = null;
                }
            } else {
                this.scope = null;
            }

            // Unlike an unclosed scope, an unclosed query prefix is an error. The text between the
            // brackets is taken as is, and what follows ']' continues to the base.
            if (remainingKey.isEmpty() == false && remainingKey.charAt(0) == PRE_QUERY_PREFIX_CHAR) {
                final int nextIndex = remainingKey.indexOf(POST_QUERY_PREFIX_CHAR, 1);
                if (nextIndex < 0) {
                    throw new DataProtocolRuntimeException("queryPrefix end character, ']', not found.");
                }

                next = remainingKey.substring(1, nextIndex);
                remainingKey = remainingKey.substring(nextIndex + 1);

                this.queryPrefix = next;
            } else{
                this.queryPrefix = null;
            }

            // have to do this **before** patchVersion
            final int nextIndex = remainingKey.indexOf(PRE_ATOMIC_CHAR);
            // Everything from the first '&' on is dropped here. Left in place, the version text
            // would read "3&" and parseInt would throw.
            if (nextIndex >= 0) {
                this.isAtomicCounter = true;
                remainingKey = remainingKey.substring(0, nextIndex);
            } else {
                this.isAtomicCounter = false;
            }

            // The last '@' is used, and the text after it must parse as an int or
            // NumberFormatException is thrown. For example, "abc@2" yields version 2 and leaves
            // "abc".
            final int synIndex = remainingKey.lastIndexOf(PRE_PATCH_CHAR);
            if (synIndex >= 0) {
                next = remainingKey.substring(synIndex + 1);
                this.patchVersion = Integer.parseInt(next);
                remainingKey = remainingKey.substring(0, synIndex);
            } else {
                this.patchVersion = DEFAULT_PATCH_VERSION;
            }

            // The first '#' splits off the synthetic, so any '.' or ':' after it belongs to the
            // synthetic, not to the indices.
            final int indexPreIndex = remainingKey.indexOf(PRE_SYNTHETIC_CHAR);
            if (indexPreIndex >= 0) {
                this.synthetic = remainingKey.substring(indexPreIndex + 1);
                remainingKey = remainingKey.substring(0, indexPreIndex);
            } else {
                this.synthetic = null;
            }

            final int strIndex = remainingKey.indexOf(FIELD_SEPARATOR);
            final int intIndex = remainingKey.indexOf(INDEX_SEPARATOR);

            final int nextIndexIndex;

            // The field/index tail starts at whichever of '.' and ':' comes first. When only one
            // occurs its position is used, and when neither occurs there are no indices.
            if (strIndex < 0 || intIndex < 0) {
                if (strIndex >= 0) {
                    this.indices = validateIndices(remainingKey.substring(strIndex));
                    nextIndexIndex = strIndex;
                } else if (intIndex >= 0) {
                    this.indices = validateIndices(remainingKey.substring(intIndex));
                    nextIndexIndex = intIndex;
                } else {
                    this.indices = null;
                    nextIndexIndex = -1;
                }
            } else {
                nextIndexIndex = Math.min(strIndex, intIndex);
                this.indices = validateIndices(remainingKey.substring(nextIndexIndex));
            }

            // 0 means the remainder starts with a separator, so there is no base or inner scope;
            // -1 means the whole remainder is base plus inner scope.
            if (nextIndexIndex < 0) {
                next = remainingKey;
            } else if (nextIndexIndex == 0) {
                next = null;
            } else {
                next = remainingKey.substring(0, nextIndexIndex);
            }

            if (next == null) {
                this.base = null;
                this.innerScope = null;
            } else {
                // The search starts at 1, so a leading '<' is never read as the inner scope's
                // opener; an inner scope must follow at least one base character.
                final int preInnerScopeIndex = next.indexOf(PRE_INNER_SCOPE_CHAR, 1);
                final String baseCandidate;

                if (preInnerScopeIndex >= 0) {
                    final int postInnerScopeIndex = next.indexOf(POST_INNER_SCOPE_CHAR, preInnerScopeIndex + 1);

                    // If no '>' follows the '<', indexOf returns -1, which fails this check and
                    // throws.
                    if (postInnerScopeIndex <= preInnerScopeIndex) {
                        throw new DataProtocolRuntimeException("innerScope end character, '>', not found.");
                    }

                    this.innerScope = next.substring(preInnerScopeIndex + 1, postInnerScopeIndex);
                    baseCandidate = next.substring(0, preInnerScopeIndex);
                } else {
                    this.innerScope = null;
                    baseCandidate = next;
                }

                // An empty candidate becomes a null base. For example, "<s>" leaves an empty
                // remainder, which gives a key with only a scope.
                this.base = baseCandidate.isEmpty() ? null : baseCandidate;
            }
        }
        // Parsed keys never carry requested indices; those come only through appendRequested and
        // its helpers.
        this.requestedIndices = null;
    }

    public String getScope() {
        return scope;
    }

    public boolean hasScope() {
        return scope != null;
    }

    /**
     * A null UUID clears the scope; otherwise its standard string form is used.
     */
    public DataProtocolKey setScope(final UUID scopeUuid) {
        return setScope(scopeUuid != null ? scopeUuid.toString() : null);
    }

    public DataProtocolKey setScope(final String newScope) {
        return new DataProtocolKey(patchVersion, validateScope(newScope), innerScope, queryPrefix, base, indices, synthetic, requestedIndices, isAtomicCounter);
    }

    public String getInnerScope() {
        return innerScope;
    }

    public String getBase() {
        return base;
    }

    public Id getId() {
        return new Id(base);
    }

    /**
     * Returns a copy of this key with additional patch and field/index information removed.
     */
    public DataProtocolKey getRootKey() {
        // A root key is returned unchanged. Otherwise indices, requested indices, synthetic and
        // patch version are dropped, while scope, inner scope, query prefix and the atomic flag
        // are kept. The base passes through getId and the Id overload of validateBase, which moves
        // a default-domain Id into the PV domain.
        if (isRootKey()) {
            return this;
        }

        return new DataProtocolKey(scope, innerScope, queryPrefix, getId(), isAtomicCounter());
    }

    /**
     * Returns whether this key has no indices, requested indices, synthetic or patch version.
     */
    public boolean isRootKey() {
        // A non-null but empty requested list, such as appendSynthetic or removeRequestedIndex can
        // leave, still makes this false.
        return indices == null && requestedIndices == null && synthetic == null && patchVersion == DEFAULT_PATCH_VERSION;
    }

    public boolean hasBase() {
        return base != null;
    }

    public DataProtocolKey setBase(final Id newBase) {
        return new DataProtocolKey(patchVersion, scope, innerScope, queryPrefix, validateBase(newBase), indices, synthetic, requestedIndices, isAtomicCounter);
    }

    public DataProtocolKey setBase(final Domain domain, final String localIdKey) {
        // The local key is checked and lower-cased by the string overload of validateBase. The
        // stored base is then the name of the Id built from that key and the domain.
        return new DataProtocolKey(patchVersion, scope, innerScope, queryPrefix,
                new Id(domain, validateBase(localIdKey)).getName(), indices, synthetic, requestedIndices,
                isAtomicCounter);
    }

    public boolean hasInnerScope() {
        return innerScope != null;
    }

    public DataProtocolKey setInnerScope(final String newInnerScope) {
        return new DataProtocolKey(patchVersion, scope, validateInnerScope(newInnerScope), queryPrefix, base, indices, synthetic, requestedIndices, isAtomicCounter);
    }

    public DataProtocolKey setInnerScope(final UUID scopeUuid) {
        return setInnerScope(scopeUuid != null ? scopeUuid.toString() : null);
    }

    public boolean hasQueryPrefix() {
        return queryPrefix != null;
    }

    public DataProtocolKey setQueryPrefix(final String newQueryPrefix) {
        return new DataProtocolKey(patchVersion, scope, innerScope, validateQueryPrefix(newQueryPrefix), base, indices, synthetic, requestedIndices, isAtomicCounter);
    }

    public Object[] getIndices() {
        // Returns a new array, so callers cannot change the key's own list; returns null when
        // there are no indices.
        return indices != null ? indices.toArray(new Object[0]) : null;
    }

    /**
     * Joins the parsed indices, turned into STRING or INTEGER values, with the values of the
     * requested indices, parsed ones first. For example, indices ["f", 2] plus one requested field
     * "x" give [STRING f, INTEGER 2, STRING x]. Returns null only when both lists are null; an
     * empty requested list alone gives an empty array.
     */
    public Value[] getIndicesAsValues()
    {
        if (indices == null && requestedIndices == null)
        {
            return null;
        }

        return Stream.concat(
            Optional.ofNullable(this.indices).orElse(new ArrayList<>()).stream()
                    .map(o -> {
                        if (o instanceof String)
                        {
                            return Type.STRING.valueOf((String) o);
                        }
                        else if (o instanceof Integer)
                        {
                            return Type.INTEGER.valueOf((Integer) o);
                        }
                        else if (o instanceof Value)
                        {
                            return (Value) o;
                        }
                        else
                        {
                            throw new DataProtocolRuntimeException("Unexpected type found in index list " + o.getClass());
                        }
                    }),
            Optional.ofNullable(requestedIndices).orElse(new ArrayList<>()).stream()
                    .map(SelectIndex::getIndexValue)
        ).toArray(Value[]::new);
    }

    public boolean hasIndices() {
        return indices != null;
    }

    /**
     * Copies the current indices and adds the name, leaving this key unchanged; a null name
     * returns this key. For example, "abc.f" becomes "abc.f.g" for "g".
     */
    public DataProtocolKey appendField(final String fieldName) {
        if (fieldName == null) {
            return this;
        }

        final List<Object> newIndices = new ArrayList<>();
        if (indices != null)
        {
            newIndices.addAll(indices);
        }
        newIndices.add(fieldName);
        return new DataProtocolKey(patchVersion, scope, innerScope, queryPrefix, base, newIndices, synthetic, requestedIndices, isAtomicCounter);
    }

    /**
     * Same copying as appendField but appends an Integer, which prints after ':'. For example,
     * "abc.f" becomes "abc.f:3" for 3.
     */
    public DataProtocolKey appendIndex(final int key) {
        final List<Object> newIndices = new ArrayList<>();
        if (indices != null)
        {
            newIndices.addAll(indices);
        }
        newIndices.add(key);
        return new DataProtocolKey(patchVersion, scope, innerScope, queryPrefix, base, newIndices, synthetic, requestedIndices, isAtomicCounter);
    }

    /**
     * Requested indices keep the order they were added in. getRequestedIndex reads the first, and
     * getPendingRequestedIndex reads the second.
     */
    public DataProtocolKey appendRequested(final SelectIndex selectIndex)
    {
        if (selectIndex == null)
        {
            return this;
        }

        final List<SelectIndex> newIndices = new ArrayList<>();
        if (requestedIndices != null)
        {
            newIndices.addAll(requestedIndices);
        }

        newIndices.add(selectIndex);
        return new DataProtocolKey(patchVersion, scope, innerScope, queryPrefix, base, indices, synthetic, newIndices, isAtomicCounter);
    }

    public DataProtocolKey appendRequestedField(final String fieldName)
    {
        // Each appendRequested helper wraps its value in a square-bracket SelectIndex; the wide
        // variants carry a list value instead of a single one.
        return appendRequested(new SelectIndex(Select.SelectIndex.IndexType.SQUARE_BRACKETS, Type.STRING.valueOf(fieldName)));
    }

    public DataProtocolKey appendRequestedWideField(final String[] fieldNames)
    {
        return appendRequested(new SelectIndex(Select.SelectIndex.IndexType.SQUARE_BRACKETS, Type.LIST_OF_STRING.valueOf(fieldNames)));
    }

    public DataProtocolKey appendRequestedIndex(final int key)
    {
        return appendRequested(new SelectIndex(Select.SelectIndex.IndexType.SQUARE_BRACKETS, Type.INTEGER.valueOf(key)));
    }

    public DataProtocolKey appendRequestedWideIndex(final Integer[] keys)
    {
        return appendRequested(new SelectIndex(Select.SelectIndex.IndexType.SQUARE_BRACKETS, Type.LIST_OF_INTEGER.valueOf(keys)));
    }

    /**
     *
     * @return first requested index if it exists
     */
    public SelectIndex getRequestedIndex() {
        // Returns the head of the requested list, or null when the list is null or empty.
        return (requestedIndices != null && requestedIndices.size() != 0) ? requestedIndices.get(0) : null;
    }

    /**
     *
     * @return second requested index if it exists
     */
    public SelectIndex getPendingRequestedIndex() {
        return (requestedIndices != null && requestedIndices.size() > 1) ? requestedIndices.get(1) : null;
    }

    /**
     *
     * @return if there is a requestedIndex thats starts with _
     */
    public boolean hasSpecialIndex() {
        // True only when the first requested index holds a String starting with '_'. An empty
        // String or a non-String value gives false.
        if(requestedIndices == null || requestedIndices.isEmpty()) {
            return false;
        }
        Object value = requestedIndices.get(0).getIndexValue().getValue();
        if (!(value instanceof String)) {
            return false;
        }
        String value_string = (String) value;
        return value_string.length() > 0 && value_string.charAt(0) == '_';
    }

    public boolean hasRequestedIndices() {
        return (requestedIndices != null && requestedIndices.size() > 0);
    }

    /**
     * Checks the first requested index for an Integer or Integer[] value;
     * hasPendingRequestedIntegerOrIntegerArrayIndex checks the second the same way.
     */
    public boolean hasRequestedIntegerOrIntegerArrayIndex() {
        if(requestedIndices == null || requestedIndices.size() == 0) {
            return false;
        }
        Object value = requestedIndices.get(0).getIndexValue().getValue();
        return (value instanceof Integer || value instanceof Integer[]);
    }

    public boolean hasPendingRequestedIntegerOrIntegerArrayIndex() {
        if(requestedIndices == null || requestedIndices.size() <= 1) {
            return false;
        }
        Object value = requestedIndices.get(1).getIndexValue().getValue();
        return (value instanceof Integer || value instanceof Integer[]);
    }

    /**
     * True when the first requested index holds a String[], a RecordField, a
     * RecordRelationshipReference or an array of either, or a String not starting with '_'. The
     * empty String counts as true. For plain Strings this is the opposite of hasSpecialIndex.
     */
    public boolean hasRequestedStringOrStringArrayIndex() {
        if(requestedIndices == null || requestedIndices.size() == 0) {
            return false;
        }
        Value indexValue = requestedIndices.get(0).getIndexValue();
        if(indexValue.getValue() instanceof String[]) {
            return true;
        }
        // Record field index
        if(indexValue.getValue() instanceof RecordField || indexValue.getValue() instanceof RecordField[]) {
            return true;
        }
        // Record relationship reference index
        if (indexValue.getValue() instanceof RecordRelationshipReference || indexValue.getValue() instanceof RecordRelationshipReference[]) {
            return true;
        }

        // Normal Index
        if (!(indexValue.getValue() instanceof String)) {
            return false;
        }

        // Not _ Index
        String requestedStringIndex = (String)indexValue.getValue();
        return !(requestedStringIndex.length() > 0 && requestedStringIndex.charAt(0) == '_');
    }

    /**
     * Sets the requested list to null, whereas removeRequestedIndex can leave an empty list
     * behind.
     */
    public DataProtocolKey removeAllRequestedIndex(){
        if (requestedIndices == null || requestedIndices.isEmpty()) {
            return this;
        }

        return new DataProtocolKey(patchVersion, scope, innerScope, queryPrefix, base, indices, synthetic, null, isAtomicCounter);
    }

    /**
     * Drops the first requested index, e.g. [a, b, c] becomes [b, c]. A single entry leaves an
     * empty, non-null list.
     */
    public DataProtocolKey removeRequestedIndex(){
        if (requestedIndices == null || requestedIndices.size() < 1) {
            return this;
        }

        final List<SelectIndex> newIndices = new ArrayList<>();
        for (int i=1; i<requestedIndices.size(); ++i)
        {
            newIndices.add(requestedIndices.get(i));
        }
        return new DataProtocolKey(patchVersion, scope, innerScope, queryPrefix, base, indices, synthetic, newIndices, isAtomicCounter);
    }

    /**
     * Drops the second, pending entry and keeps the rest in order, e.g. [a, b, c] becomes [a, c].
     * With fewer than two entries this key is returned.
     */
    public DataProtocolKey removePendingRequestedIndex(){
        if (requestedIndices == null || requestedIndices.size() <= 1) {
            return this;
        }

        final List<SelectIndex> newIndices = new ArrayList<>();
        for (int i=0; i<requestedIndices.size(); ++i)
        {
            if (i != 1) {
                newIndices.add(requestedIndices.get(i));
            }
        }
        return new DataProtocolKey(patchVersion, scope, innerScope, queryPrefix, base, indices, synthetic, newIndices, isAtomicCounter);
    }

    /**
     * Throws in both branches, with a message naming the expected kind and either the index's
     * class or null.
     */
    public DataProtocolRuntimeException unexpectedIndex(Object index, String expected) {
        if(index == null) {
            throw new DataProtocolRuntimeException("Unexpected requested index when " + expected + " promised: null");
        } else {
            throw new DataProtocolRuntimeException("Unexpected requested index when " + expected + " promised: " + index.getClass());
        }
    }

    /**
     * Indicates that this DataProtocol message is patchable (i.e. the key is correctly constructed).
     * <i>Note: does not indicate whether or not the environment supports patching</i>
     */
    public boolean isValidPatch() {
        return patchVersion >= DEFAULT_PATCH_VERSION;
    }

    public int getPatchVersion() {
        return patchVersion;
    }

    /**
     * isVersioned and isUnversioned both treat 0 as no version. A negative value, which only the
     * string constructor can produce, satisfies neither.
     */
    public boolean isVersioned() {
        return patchVersion > DEFAULT_PATCH_VERSION;
    }

    public boolean isUnversioned() {
        return patchVersion == DEFAULT_PATCH_VERSION;
    }

    /**
     * Only one synthetic is allowed: appending a second throws, and null returns this key. The
     * result carries a new, empty requested-index list.
     */
    public DataProtocolKey appendSynthetic(
        final String synthetic)
    {
        if (synthetic == null)
        {
            return this;
        }

        if (this.synthetic != null)
        {
            throw new DataProtocolRuntimeException("Cannot append multiple synthetics: [" + this.synthetic + "] and [" + synthetic + "]");
        }

        return new DataProtocolKey(patchVersion, scope, innerScope, queryPrefix, base, indices, validateSynthetic(synthetic), new ArrayList<>(), isAtomicCounter);
    }

    public String getSynthetic() {
        return synthetic;
    }

    public boolean hasSynthetic() {
        return synthetic != null;
    }

    // Checks for substring
    public boolean hasSynthetic(String synthetic)
    {
        // For example, synthetic "pk" matches "p". When a synthetic is set, a null argument makes
        // contains throw NullPointerException.
        return this.synthetic != null && this.synthetic.contains(synthetic);
    }

    public boolean isAtomicCounter() {
        return isAtomicCounter;
    }

    public DataProtocolKey setPatchVersion(final int patchVersion) {
        // A negative version throws in validatePatchVersion; 0 removes the version from the
        // printed key.
        return new DataProtocolKey(validatePatchVersion(patchVersion), scope, innerScope, queryPrefix, base, indices, synthetic, requestedIndices, isAtomicCounter);
    }

    public DataProtocolKey setAtomicCounter(final boolean isAtomicCounter) {
        return new DataProtocolKey(patchVersion, scope, innerScope, queryPrefix, base, indices, synthetic, requestedIndices, isAtomicCounter);
    }

    public DataProtocolKey patchCompletionKey() {
        // Keeps only scope, patch version, requested indices and the atomic flag, and sets the
        // synthetic to PATCH_COMPLETE_KEY. For example, "<s>abc.f@2" becomes "<s>#pc@2".
        // patchKeysKey and patchTypesKey do the same with their own synthetics.
        return new DataProtocolKey(patchVersion, scope, null, null, null, null, PATCH_COMPLETE_KEY, requestedIndices, isAtomicCounter);
    }

    public DataProtocolKey patchKeysKey() {
        return new DataProtocolKey(patchVersion, scope, null, null, null, null, PATCH_KEYS_KEY, requestedIndices, isAtomicCounter);
    }

    public DataProtocolKey patchTypesKey() {
        return new DataProtocolKey(patchVersion, scope, null, null, null, null, PATCH_KEY_TYPES_KEY, requestedIndices, isAtomicCounter);
    }

    /**
     * Throws unless the key carries the trailing '&'.
     */
    public void validateAtomicCounterKey() {
        if (!isAtomicCounter()) {
            throw new DataProtocolRuntimeException("Invalid key: Can not perform atomic counter operation for non atomic counter key");
        }
    }

    /**
     * Writes the outer scope first, then the rest. Requested indices are not written, so keys that
     * differ only in them print the same.
     */
    public String getKeyAsString() {
        final StringBuilder sb = new StringBuilder();
        if (scope != null) {
            sb.append(PRE_SCOPE_CHAR)
              .append(scope)
              .append(POST_SCOPE_CHAR);
        }
        sb.append(getKeyAsStringWithoutScope());
        return sb.toString();
    }

    /**
     * Writes the parts in the reverse of the order the string constructor removes them: prefix,
     * base, inner scope, indices, synthetic, then '@' and the version unless it is 0, and '&'
     * last. For example, base "abc", indices ["f", 2] and version 3 give "abc.f:2@3".
     */
    public String getKeyAsStringWithoutScope() {
        final StringBuilder sb = new StringBuilder();
        if (queryPrefix != null) {
            sb.append(PRE_QUERY_PREFIX_CHAR)
              .append(queryPrefix)
              .append(POST_QUERY_PREFIX_CHAR);
        }
        if (base != null) {
            sb.append(base);
        }

        if (innerScope != null)
        {
            sb.append(PRE_INNER_SCOPE_CHAR)
              .append(innerScope)
              .append(POST_INNER_SCOPE_CHAR);
        }

        if (indices != null) {
            for (Object o: indices) {
                if (o instanceof Integer) {
                    sb.append(INDEX_SEPARATOR).append(o);
                } else if (o instanceof String) {
                    sb.append(FIELD_SEPARATOR).append(o);
                } else {
                    throw new DataProtocolRuntimeException("Index unexpected instance of class [" + o.getClass() +
                                                           "], expected Integer or String");
                }
            }
        }
        if (synthetic != null) {
            sb.append(PRE_SYNTHETIC_CHAR).append(synthetic);
        }
        if (patchVersion != DEFAULT_PATCH_VERSION) {
            sb.append(PRE_PATCH_CHAR).append(patchVersion);
        }
        if (isAtomicCounter) {
            sb.append(PRE_ATOMIC_CHAR);
        }

        return sb.toString();
    }

    public String getQueryPrefix() {
        return queryPrefix;
    }

    /**
     * Null gives null rather than the empty key; an empty string parses to a key with every part
     * unset.
     */
    public static DataProtocolKey fromString(final String key) {
        return key != null ? new DataProtocolKey(key) : null;
    }

    /**
     * Converts element by element. A null element stays null, and a null array gives null.
     */
    public static DataProtocolKey[] fromString(final String[] keys) {
        if (keys == null) {
            return null;
        } else {
            final int length = keys.length;
            final DataProtocolKey[] dkeys = new DataProtocolKey[length];
            for (int i = 0; i < length; ++i) {
                dkeys[i] = fromString(keys[i]);
            }
            return dkeys;
        }
    }

    @Override
    public String toString() {
        return getKeyAsString();
    }

    @Override
    public int hashCode() {
        // Combines the set parts with factor 7 and skips null parts without a multiply step, then
        // adds the patch version and 1 if atomic. For example, scope "s" alone at version 0, not
        // atomic: 7 * 115 = 805. Requested indices are left out, as in equals.
        int result = scope != null ? scope.hashCode() : 0;
        if (innerScope != null) {
            result = 7 * result + innerScope.hashCode();
        }
        if (queryPrefix != null) {
            result = 7 * result + queryPrefix.hashCode();
        }
        if (base != null) {
            result = 7 * result + base.hashCode();
        }
        if (indices != null) {
            result = 7 * result + indices.hashCode();
        }
        if (synthetic != null) {
            result = 7 * result + synthetic.hashCode();
        }

        return 7 * result + patchVersion + (isAtomicCounter ? 1 : 0);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (o == null) {
            return false;
        }

        if (getClass() != o.getClass()) {
            return false;
        }

        final DataProtocolKey that = (DataProtocolKey) o;

        // Compares every part null-safely except the requested indices, which equality ignores.
        return (scope != null ? scope.equals(that.scope) : that.scope == null) &&
               (innerScope != null ? innerScope.equals(that.innerScope) : that.innerScope == null) &&
               (queryPrefix != null ? queryPrefix.equals(that.queryPrefix) : that.queryPrefix == null) &&
               (base != null ? base.equals(that.base) : that.base == null) &&
               (indices != null ? indices.equals(that.indices) : that.indices == null) &&
               (synthetic != null ? synthetic.equals(that.synthetic) : that.synthetic == null) &&
               patchVersion == that.patchVersion &&
               isAtomicCounter == that.isAtomicCounter;
    }


    /**
     * Throws when there is no scope or when requested indices are left unprocessed; isValid checks
     * the same two conditions without throwing.
     */
    public void validate() {
        if (scope == null) {
            throw new DataProtocolRuntimeException("Invalid DataProtocolKey: no scope is provided");
        }

        if (requestedIndices != null && !requestedIndices.isEmpty()) {
            throw new DataProtocolRuntimeException("Invalid DataProtocolKey: [" + requestedIndices.size() +
                                                   "] requested indices have not been processed");
        }
    }

    public boolean isValid() {
        return scope != null && (requestedIndices == null || requestedIndices.isEmpty());
    }

    /**
     * Returns the one shared key with every part unset; since keys never change, a single instance
     * serves all callers.
     */
    public static DataProtocolKey empty() {
        return EMPTY;
    }
}

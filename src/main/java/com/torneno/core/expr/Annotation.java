package com.torneno.core.expr;

import com.torneno.core.data.ImmutableDictionary;
import com.torneno.core.data.Record;
import com.torneno.core.expr.annotations.ActorAnnotation;
import com.torneno.core.expr.portable.ConvertToTalsatraExpression;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Annotations are a different type of structure, used internally
 * to describe a particular value or type.
 */
public final class Annotation implements Serializable, Comparable<Annotation> {
    /**
     * Every expression string starts with this character, as in "`key(...)".
     */
    public static final char ANNOTATION_CHAR = '`';

    public static final String ANNOTATION_STRING = String.valueOf(ANNOTATION_CHAR);

    /**
     * A LinkedHashMap keeps insertion order, so toExpressionString lists entries in the order they
     * were set.
     */
    private final Map<String,Value> map;

    private final String key;

    /** Preferable default key for a simple annotation value. */
    static final String DEFAULT_KEY = "value";

    /**
     * Construct based on specified key and a dictionary of values
     */
    private Annotation(final String key, final ImmutableDictionary keyValues) {
        this.map = new LinkedHashMap<String, Value>();
        if( key == null ) {
            throw new NullPointerException("annotation key");
        }
        if (!IdentifierValidity.isSimple(key)) {
            throw new IllegalArgumentException("Annotation key ["+key+"] must be simple");
        }
        this.key = key;
        // Unlike the varargs constructor, this one does not accept a null dictionary, because
        // entrySet() is called on it directly.
        setAllAnnotation(keyValues);
    }

    private Annotation(final String key, final AnnotationKeyValue ... keyValues) {
        this.map = new LinkedHashMap<String, Value>();
        if( key == null ) {
            throw new NullPointerException("annotation key");
        }
         if (!IdentifierValidity.isSimple(key)) {
            throw new IllegalArgumentException("Annotation key ["+key+"] must be simple");
        }
        this.key = key;
        // Null or empty varargs produce an annotation with an empty map, which prints as just
        // "`key".
        if( keyValues != null && keyValues.length > 0 ) {
            for( AnnotationKeyValue keyValue : keyValues ) {
                setAnnotation(keyValue.getKey(), keyValue.getValue());
            }
        }
    }

    /**
     * Set multiple annotation values for this {@link Annotation}.
     */
    public void setAllAnnotation(final ImmutableDictionary keyValues ) {
        for (final Map.Entry<String, Value> entry : keyValues.entrySet()) {
            setAnnotation(entry.getKey(), entry.getValue());
        }
    }

    public static Annotation valueOf(final String key, final AnnotationKeyValue ... keyValues) {
        return new Annotation(key, keyValues);
    }

    public static Annotation valueOf(final ActorAnnotation key, final AnnotationKeyValue ... keyValues) {
        return new Annotation(key.getKey(), keyValues);
    }

    /**
     * Creates an Annotation from a key and a dictionary of values
     */
    public static Annotation valueOf(final String key, final ImmutableDictionary keyValues) {
        return new Annotation(key, keyValues);
    }

    /**
     * Type must be Annotation or return can throw an IAE
     */
    public static Annotation valueOf(final Record r) {
        // A null record yields a null annotation instead of an exception.
        if( r == null ) {
            return null;
        }
        if( Type.ANNOTATION != r.getType() ) {
            throw new IllegalArgumentException(
                "Must be type annotation, but received type [" + r.getType() + "]");
        }
        // Field 0 holds the key, field 1 the values
        final String key = (String) r.getAtIndex(0);
        // Field 0 must be a String and field 1 an ImmutableDictionary; otherwise the casts throw
        // ClassCastException.
        final ImmutableDictionary vals =
            (ImmutableDictionary) r.getAtIndex(1);
        return Annotation.valueOf(key, vals);
    }

    public String getKey() {
        return key;
    }

    public void setAnnotation(final String name, final Value value) {
        // Every entry must have a simple name, including entries copied from a dictionary.
        if (!IdentifierValidity.isSimple(name)) {
            throw new IllegalArgumentException("Annotation value key ["+name+"] must be simple");
        }
        final Value oldValue = map.get(name);
        // A duplicate only counts if the earlier value was non-null, since put returns null for an
        // earlier null value. On a duplicate, put has already stored the new value by the time the
        // exception is thrown.
        Value retVal = map.put(name, value);
        if (retVal != null) {
            throw new IllegalArgumentException("Cannot set same value key ["+name+"] multiple times in annotation; previous ["+oldValue+"], current ["+value+"]");
        }
    }

    public void setAnnotation(final Value value) {
        setAnnotation(DEFAULT_KEY, value);
    }

    /**
     * Return one of your typical annotation values
     * @param key
     * @return the value for the key, or null if there is none
     */
    public Value getAnnotation(final String key) {
        return map.get(key);
    }

    /**
     * Return the guaranteed non-null map
     */
    public Map<String,Value> getMap() {
        // This returns the live map, so writes through it skip the simple-name and duplicate
        // checks in setAnnotation.
        return map;
    }

    public boolean hasExpressions() {
        for (final Iterator<Value> it = map.values().iterator(); it.hasNext();) {
            final Value value = it.next();
            // A string value starting with "=" counts as an expression, for example "=a+b". Values
            // of other types never do.
            if(Type.STRING.equals(value.getType())) {
                final String s = (String)value.getValue();
                if((s != null) && s.startsWith("=")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Assumes a single setting of annotation under the key "value", returns the value
     * mapped with the key "value".
     */
    public Value getAnnotation() {
        return getAnnotation(DEFAULT_KEY);
    }

    @Override
    public String toString() {
        return toExpressionString();
    }

    /**
     * Return an "expression" string of this annotation.  It is not
     * a "functional" string in that it is not the "full" human-readable
     * expression string of how we got to this state,
     * but rather a string that can be manually "stamped out" by
     * programmatic creation of this type.
     */
    public String toExpressionString() {
        StringBuilder sb = new StringBuilder();
        sb.append(ANNOTATION_STRING).append(getKey());
        final int mapSize = map.size();
        if (mapSize > 0)
        {
            sb.append('(');
            // A lone "value" entry uses the short form "`key(x)"; any other content prints as
            // "`key(name:x, other:y)".
            if (mapSize == 1 && map.containsKey(DEFAULT_KEY)) {
                sb.append(convertToTalsatraExpression(map.get(DEFAULT_KEY)));
            } else {
                int i = 0;
                for (Map.Entry<String,Value> entry : map.entrySet()) {
                    if (i > 0) {
                        sb.append(", ");
                    }
                    String key = entry.getKey();
                    Value value = entry.getValue();
                    sb.append(key).append(':');
                    sb.append(convertToTalsatraExpression(value));
                    i++;
                }
            }
            sb.append(')');
        }
        return sb.toString();
    }

    private static String convertToTalsatraExpression(Value value) {
            return ConvertToTalsatraExpression.of(value, 1024, null);
    }

    @SuppressWarnings("unchecked")
    public Value<Record> toValue() {
        return Type.ANNOTATION.valueOf(new Record(Type.ANNOTATION, key, ImmutableDictionary.of(map)));
    }

    public Record toStorageValue() {
        return new Record(Type.ANNOTATION, key, ImmutableDictionary.of(map));
    }

    /**
     * The size of the underlying map
     */
    public int size() {
        return map.size();
    }

    @Override
    public int hashCode() {
        // Hashing, equality and ordering all use only the key. Two annotations with the same key
        // but different values are therefore equal and compare as 0.
        return this.key.hashCode();
    }

    /**
     * Equal if the other object is an Annotation with the same key.
     */
    @Override
    public boolean equals(Object other) {
        if (other == null)
            return false;
        // An exact class match is required, so no other type ever equals an Annotation.
        if (other.getClass() != Annotation.class)
            return false;
        Annotation otherAnnotation = (Annotation)other;
        if (!key.equals(otherAnnotation.key)) {
            return false;
        }
        return true;
    }

    public int compareTo(Annotation other) {
        // nulls last in order
        if (other == null) {
            return -1;
        }
        return this.key.compareTo(other.getKey());
    }
}

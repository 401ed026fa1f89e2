/*
 * Presents a record value, stored as an Object[] with one slot per instance property of its record
 * datatype, as a mutable String-keyed map. Field names resolve to slot indexes through
 * findNtvIndexByName, and the results are kept in a static cache shared by all instances and keyed
 * by record type id. Each lookup yields a small Entry bound to a slot index. Entry reads pass the
 * raw slot through Bridge.externalize and writes pass through Bridge.internalize, both using the
 * field's declared datatype. List views made by getTypedValueList get this instance as resize
 * listener, so a grown array replaces its slot.
 */
package com.torneno.type.cdt.bridge;

import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.NamedTypedValue;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.TalsatraTypeLong;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;
import com.google.common.base.Preconditions;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;

/**
 * This class implements a Map<String,Object> view on a TypedValue whose *internal* value is an Object[].
 */
public final class RecordTv extends AbstractMap<String, Object> implements IsTypedValue, ListResizeListener {
    private final ExtendedDataTypeProvider datatypeProvider;
    /**
     * Backing storage held by reference: slot i belongs to the i-th instance property of recordDt,
     * and every map read and write goes straight into this array.
     */
    private final Object[] fields;
    private final Datatype recordDt;

    // Cache of field name to field index, per record type id
    private static final Map<Long, Map<String, Integer>> TYPE_FIELD_MAP = Collections.synchronizedMap(new HashMap<>());

    /**
     * The iterator counts instance properties while size counts fields, so the array length is
     * expected to equal the number of instance properties.
     */
    RecordTv(ExtendedDataTypeProvider p, Datatype recordDt, Object[] fields) {
        this.datatypeProvider = p;
        this.fields = fields;
        this.recordDt = recordDt;
    }

    /**
     * Skips both the index cache and Bridge and returns the raw slot cast to TypedValue; an
     * unknown name yields index -1 and so an ArrayIndexOutOfBoundsException.
     */
    public TypedValue getTypedValue(String fieldName) {
        return (TypedValue) fields[NamedTypedValue.findNtvIndexByName(recordDt.getInstanceProperties(), fieldName)];
    }

    public List<TypedValue> getTypedValueList(String fieldName) {
        NamedTypedValue[] fieldDefs = recordDt.getInstanceProperties();
        int idx = NamedTypedValue.findNtvIndexByName(fieldDefs, fieldName);
        Datatype listType = datatypeProvider.getType(fieldDefs[idx].getInstanceType());

        // The slot array is wrapped together with this record and its index, so onResize can put a
        // grown array back into fields[idx]; the cast through raw List bridges the generic
        // mismatch.
        return (List<TypedValue>) (List) new ListVariantTv(datatypeProvider, listType, (Object[]) fields[idx], this, idx);
    }

    @Override
    public Set<java.util.Map.Entry<String, Object>> entrySet() {
        return new EntrySet();
    }

    @Override
    public Object get(Object key) {
        // A non-String key fails with ClassCastException; an unknown field returns null, the same
        // as a known field whose externalized value is null.
        Entry entry = getEntryForKey((String) key);

        if (entry == null) {
            return null;
        }

        return entry.getValue();
    }

    @Override
    public boolean containsKey(Object key) {
        return getEntryForKey((String) key) != null;
    }

    /**
     * On the first lookup for a record type, a synchronized per-type map is installed; found
     * indexes are cached, but names not found are not, so each repeated miss searches the
     * properties again.
     */
    private Entry getEntryForKey(final String name) {
        Map<String, Integer> nameToIndex = TYPE_FIELD_MAP.get(recordDt.getId());

        if (nameToIndex == null) {
            nameToIndex = Collections.synchronizedMap(new HashMap<>());
            TYPE_FIELD_MAP.put(recordDt.getId(), nameToIndex);
        }

        Integer idx = nameToIndex.get(name);

        if (idx == null) {
            int i = NamedTypedValue.findNtvIndexByName(recordDt.getInstanceProperties(), name);

            if (i == -1) {
                return null;
            }

            idx = i;
            nameToIndex.put(name, idx);
        }

        return new Entry(idx);
    }

    /**
     * If a value to the field exists in the current map, then nothing is done.
     *
     * If a value to the field does not exist in the current map and:
     * * if the field is a list, set a default empty list
     * * if the field is a record, set a default record with all fields unset
     * * if the field is a dictionary, set a default empty dictionary
     * * otherwise, do not set a default value
     *
     * @param name the name of the field
     */
    public void vivifyField(final String name) {
        Preconditions.checkNotNull(name);

        final Entry entry = getEntryForKey(name);

        // Unknown names are ignored silently rather than rejected.
        if (entry != null)
            entry.vivify();
    }

    @Override
    public void onResize(int index, Object[] orig, Object[] resized) {
        // Replacing the slot keeps later reads and toTypedValue_Value pointing at the resized
        // array rather than the old one.
        fields[index] = resized;
    }

    /**
     * Holds only the slot index; key and value are recomputed on every call, so an entry always
     * reflects the current array contents.
     */
    private class Entry implements java.util.Map.Entry<String, Object> {
        private final int position;

        public Entry(int position) {
            this.position = position;
        }

        @Override
        public String getKey() {
            return fieldDefinition().getName();
        }

        private void vivify() {
            if (fields[position] != null)
                return;

            final NamedTypedValue ntv = fieldDefinition();
            final Long instanceType = ntv.getInstanceType();
            final Datatype dt = datatypeProvider.getType(instanceType);
            final Long foundation = dt.getFoundation();

            if (TalsatraTypeLong.LIST.equals(foundation)) {
                fields[position] = new Object[0];
            } else if (TalsatraTypeLong.RECORD.equals(foundation)) {
                // A nested record with, say, 3 instance properties gets new Object[3], all unset;
                // foundations other than list, record and dictionary leave the slot null.
                fields[position] = new Object[dt.getInstanceProperties().length];
            } else if (TalsatraTypeLong.DICTIONARY.equals(foundation)) {
                fields[position] = new LinkedHashMap<>();
            }
        }

        @Override
        public Object getValue() {
            final NamedTypedValue ntv = fieldDefinition();
            final Long instanceType = ntv.getInstanceType();
            final Datatype dt = datatypeProvider.getType(instanceType);

            // Reading auto-vivifies only list and dictionary fields, not records, so an unset
            // record field externalizes a null slot.
            if (fields[position] == null && (dt.isListType() || TalsatraTypeLong.DICTIONARY.equals(dt.getFoundation()))) {
                //Vivify the value when it is requested.
                vivify();
            }

            // Passes this record and the slot index, as getTypedValueList does, so the
            // externalized value stays tied to this slot.
            return Bridge.externalize(datatypeProvider, dt, fields[position], RecordTv.this, position);
        }

        @Override
        public Object setValue(Object value) {
            final NamedTypedValue ntv = fieldDefinition();
            final Long instanceType = ntv.getInstanceType();
            final Datatype dt = datatypeProvider.getType(instanceType);
            final Object origValue = fields[position];

            // Returns the previous raw internal value, not an externalized one; put instead
            // returns the externalized old value.
            fields[position] = Bridge.internalize(datatypeProvider, dt, value);

            return origValue;
        }

        private NamedTypedValue fieldDefinition() {
            return recordDt.getInstanceProperties()[position];
        }

        @Override
        public String toString() {
            return getKey() + "=" + getValue();
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof java.util.Map.Entry)) {
                return false;
            }
            final java.util.Map.Entry<?, ?> e = (java.util.Map.Entry<?, ?>) o;
            // Follows the Map.Entry contract of comparing key and value; calling getValue here may
            // vivify an empty list or dictionary slot.
            return Objects.equals(getKey(), e.getKey()) && Objects.equals(getValue(), e.getValue());
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(getKey()) ^ Objects.hashCode(getValue());
        }
    }

    private class EntrySet extends AbstractSet<java.util.Map.Entry<String, Object>> {
        @Override
        public Iterator<java.util.Map.Entry<String, Object>> iterator() {
            return new Iterator<java.util.Map.Entry<String, Object>>() {
                private int index = 0;

                @Override
                public boolean hasNext() {
                    // Entries are created one per instance-property index; remove is unsupported,
                    // so the map cannot shrink through its entry set.
                    return index < recordDt.getInstanceProperties().length;
                }

                @Override
                public java.util.Map.Entry<String, Object> next() {
                    if (!hasNext())
                        throw new NoSuchElementException();

                    return new Entry(index++);
                }

                @Override
                public void remove() {
                    throw new UnsupportedOperationException();
                }
            };
        }

        @Override
        public int size() {
            // A null fields array reports size 0.
            return fields == null ? 0 : fields.length;
        }
    }

    @Override
    public Datatype datatype() {
        return recordDt;
    }

    @Override
    public Object toTypedValue_Value() {
        return fields;
    }

    public static void clearPropertyIndexCache() {
        // Clears the cached indexes for every record type; because the cache is keyed only by type
        // id, this is needed when the property list behind a type id changes.
        TYPE_FIELD_MAP.clear();
    }

    @Override
    public Object put(String key, Object value) {
        // Put never adds a key: for an unknown name the value is dropped and null returned. For a
        // known name the old value is read through getValue before the write, which may vivify the
        // slot first.
        final Entry entry = getEntryForKey(key);
        final Object oldValue;

        if (entry != null) {
            oldValue = entry.getValue();
            entry.setValue(value);
        } else {
            oldValue = null;
        }

        return oldValue;
    }
}

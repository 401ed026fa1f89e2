/*
 * Presents a string-keyed dictionary of typed values as a map from QName to text. Keys pass
 * through QName.toString on the way in and QName.valueOf on the way out, and values pass through
 * the text helper. Every read, put, removal and size check goes straight to the backing map, and
 * entrySet iterates that map's entries, so the view keeps no copy of its own. A put wraps the text
 * in a new STRING typed value; a read unwraps a TypedValue to its value and turns anything else
 * into a string.
 */
package com.torneno.type.cdt.bridge;

import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.TalsatraTypeLong;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

/**
 * A Map&lt;QName, String&gt; view on the "@anyAttribute" dictionary of a record: its keys are the
 * attribute names in QName lexical form ("{namespace}local"), its values text typed values.
 * Writes go to the dictionary.
 */
public final class AnyAttributesRecordTv extends AbstractMap<QName, String> {
  /**
   * The backing dictionary, keyed by the QName string form; all operations in this class act on it
   * directly.
   */
  private final Map<String, Object> attributes;

  @SuppressWarnings("unchecked")
  public AnyAttributesRecordTv(Object attributes) {
    // The cast is unchecked: an argument that is not a Map fails here with ClassCastException,
    // while wrong key or value types only surface later, when entries are read.
    this.attributes = (Map<String, Object>) attributes;
  }

  private static String text(Object value) {
    // Example: a TypedValue holding 42 yields "42", a plain String passes through String.valueOf
    // unchanged, and null, or a TypedValue whose value is null, yields null.
    Object v = value instanceof TypedValue ? ((TypedValue) value).getValue() : value;
    return v == null ? null : String.valueOf(v);
  }

  @Override
  public String get(Object key) {
    // A key that is not a QName returns null without touching the map, since the map is keyed by
    // each QName's string form.
    return key instanceof QName ? text(attributes.get(key.toString())) : null;
  }

  @Override
  public boolean containsKey(Object key) {
    // The same QName check as get, so keys of any other type are reported as absent.
    return key instanceof QName && attributes.containsKey(key.toString());
  }

  @Override
  public String put(QName key, String value) {
    // The new text is stored wrapped as a STRING typed value, so putting null leaves the key
    // present with an empty typed value rather than removing it. The previous value comes back as
    // text, and a null key throws NullPointerException from toString.
    return text(attributes.put(key.toString(), new TypedValue(TalsatraTypeLong.STRING, value)));
  }

  @Override
  public String remove(Object key) {
    // Removes by the QName string form and returns the old value converted by text; keys of any
    // other type are ignored.
    return key instanceof QName ? text(attributes.remove(key.toString())) : null;
  }

  @Override
  public Set<Map.Entry<QName, String>> entrySet() {
    return new AbstractSet<Map.Entry<QName, String>>() {
      @Override
      public Iterator<Map.Entry<QName, String>> iterator() {
        final Iterator<Map.Entry<String, Object>> it = attributes.entrySet().iterator();
        return new Iterator<Map.Entry<QName, String>>() {
          @Override
          public boolean hasNext() {
            return it.hasNext();
          }

          @Override
          public Map.Entry<QName, String> next() {
            Map.Entry<String, Object> e = it.next();
            // Each call builds a fresh entry, parsing the key back with QName.valueOf and
            // converting the value with text; the entry is immutable, so setValue throws
            // UnsupportedOperationException and changes must go through put.
            return new SimpleImmutableEntry<>(QName.valueOf(e.getKey()), text(e.getValue()));
          }

          @Override
          public void remove() {
            // Removal through the iterator deletes the entry from the backing dictionary.
            it.remove();
          }
        };
      }

      @Override
      public int size() {
        // Reads the size from the backing map, so it matches the number of entries the iterator
        // visits.
        return attributes.size();
      }
    };
  }
}

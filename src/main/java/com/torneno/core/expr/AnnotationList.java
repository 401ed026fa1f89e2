/*
 * Holds a set of annotations keyed by each annotation's key, with at most one annotation per key,
 * and offers no add or remove methods. Instances come from the static valueOf factories. These
 * return one shared empty list for null or empty input, return a non-empty input list as-is, or
 * build a new map, and duplicate keys within one input raise InvalidAnnotationRuntimeException.
 * Lookups, key checks and iteration read the backing HashMap. toExpressionString renders
 * annotations sorted by key, and validateAgainst checks every key against the keys of a named list
 * of allowed annotations.
 */
package com.torneno.core.expr;

import com.torneno.core.data.Record;
import com.torneno.core.expr.annotations.ActorAnnotation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * List of annotations
 * <ul>
 * <li>Immutable: you can't add/remove
 * </ul>
 */
public class AnnotationList implements Serializable, Iterable<Annotation> {
	/**
	 * Single shared empty instance returned by every valueOf overload for null or empty input.
	 */
	private static final AnnotationList EMPTY_ANNOTATION_LIST = new AnnotationList();
	/**
	 * Keyed by Annotation.getKey(); HashMap keeps no order, so iteration, toArray and
	 * toStorageValue follow hash order and only toExpressionString sorts.
	 */
	protected final Map<String, Annotation> annotationsMap = new HashMap<String, Annotation>();

	/**
	 * Copies the source's entries into this list's own map, so later changes to the source's map
	 * are not seen here.
	 */
	protected AnnotationList(AnnotationList add) {
		for (Map.Entry<String, Annotation> entry : add.annotationsMap.entrySet()) {
			this.annotationsMap.put(entry.getKey(), entry.getValue());
		}
	}

	/**
	 * Merge used by valueOf(al1, al2): entries from add1 go in first and win on shared keys.
	 * Example: add1 {a=X} and add2 {a=Y, b=Z} give {a=X, b=Z}.
	 */
	private AnnotationList(AnnotationList add1, AnnotationList add2) {
		for (Map.Entry<String, Annotation> entry : add1.annotationsMap.entrySet()) {
			this.annotationsMap.put(entry.getKey(), entry.getValue());
		}
		for (Annotation a : add2) {
			// only add if it wasn't set in add1
			if (!this.annotationsMap.containsKey(a.getKey())) {
				this.annotationsMap.put(a.getKey(), a);
			}
		}
	}

	private AnnotationList(Collection<Annotation> annotations) {
		for (Annotation a : annotations) {
			// put returns the earlier annotation for a repeated key, which marks a duplicate in
			// the input and aborts construction.
			if (this.annotationsMap.put(a.getKey(), a) != null) {
				throw invalidAnnotation(a, annotations.toArray(new Annotation[0]));
			}
		}
	}

	private AnnotationList(Annotation... annotations) {
		for (Annotation a : annotations) {
			if (this.annotationsMap.put(a.getKey(), a) != null) {
				throw invalidAnnotation(a, annotations);
			}
		}
	}

	/**
	 * Joins every annotation's expression string with no separator for the message; the helper
	 * throws InvalidAnnotationRuntimeException itself, so the caller's throw is never reached.
	 */
	private IllegalArgumentException invalidAnnotation(Annotation duplicatedAnnotation, Annotation[] annotations) {
		StringBuilder sb = new StringBuilder();
		for (Annotation a : annotations) {
			sb.append(a.toExpressionString());
		}
		throw new InvalidAnnotationRuntimeException(
				"Attempt to add [" + duplicatedAnnotation.getKey() + "] multiple times to same list of annotations in ["
						+ sb + "]");
	}

	public static AnnotationList valueOf() {
		return EMPTY_ANNOTATION_LIST;
	}

	/**
	 * A null or zero-length varargs array yields the shared empty list instead of a new instance.
	 */
	public static AnnotationList valueOf(Annotation... annotations) {
		if (annotations != null && annotations.length > 0) {
			return new AnnotationList(annotations);
		} else {
			return EMPTY_ANNOTATION_LIST;
		}
	}

	public static AnnotationList valueOf(Collection<Annotation> annotations) {
		if (annotations != null && annotations.size() > 0) {
			return new AnnotationList(annotations);
		} else {
			return EMPTY_ANNOTATION_LIST;
		}
	}

	/**
	 * A non-empty list is returned as the same instance; no copy is made.
	 */
	public static AnnotationList valueOf(AnnotationList al) {
		if (al != null && al.size() > 0) {
			return al;
		} else {
			return EMPTY_ANNOTATION_LIST;
		}
	}

	/**
	 * If one side is null or empty, the other side is returned unchanged, or the shared empty list
	 * when both are. Only two non-empty lists are merged, and al1 takes precedence on shared keys.
	 */
	public static AnnotationList valueOf(AnnotationList al1, AnnotationList al2) {
		boolean b1 = al1 == null || al1.size() == 0;
		boolean b2 = al2 == null || al2.size() == 0;
		if (b1 && b2) {
			return EMPTY_ANNOTATION_LIST;
		} else if (b1) {
			return al2;
		} else if (b2) {
			return al1;
		} else {
			return new AnnotationList(al1, al2);
		}
	}

	/** @return empty Optional iff key doesn't map to an annotation */
	public Optional<Annotation> getAnnotation(String key) {
		Annotation a = annotationsMap.get(key);
		return a != null ? Optional.of(a) : Optional.empty();
	}

	/** @return null iff key doesn't map to an annotation */
	public Annotation getAnnotationOrNull(String key) {
		return annotationsMap.get(key);
	}

	/** @return null iff key doesn't map to an annotation */
	public Annotation getAnnotationOrNull(ActorAnnotation a) {
		return getAnnotationOrNull(a.getKey());
	}

	public boolean hasAnnotation(String qname) {
		return annotationsMap.containsKey(qname);
	}

	/**
	 * Returns the map's live key view, not a copy.
	 */
	public Set<String> keySet() {
		return this.annotationsMap.keySet();
	}

	/** @return AnnotationListNamed with this name */
	public AnnotationListNamed named(String name) {
		// Null and empty names are rejected with different exception types before the named
		// wrapper is built.
		if (name == null) {
			throw new NullPointerException("name");
		} else if (name.length() == 0) {
			throw new IllegalArgumentException("empty name");
		} else {
			return new AnnotationListNamed(name, this);
		}
	}

	/** @return modifiable List */
	public List<Annotation> getAnnotationsList() {
		// A fresh ArrayList, so callers may change it without touching this list; its order is the
		// map's hash order.
		List<Annotation> list = new ArrayList<Annotation>();
		for (Annotation a : annotationsMap.values()) {
			list.add(a);
		}
		return list;
	}

	public Annotation[] toArray() {
		return this.annotationsMap.values().toArray(new Annotation[0]);
	}

	public int size() {
		return this.annotationsMap.size();
	}

	public String toExpressionString() {
		return toExpressionString(false);
	}

	/** @return expression string of the annotations in this list, ordered alphabetically */
	public String toExpressionString(boolean newlines) {
		return toExpressionString(newlines ? "\n" : " ");
	}

	/** @return expression string of the annotations in this list, ordered alphabetically */
	public String toExpressionString(String separator) {
		// An empty list renders as the empty string, with no trailing separator.
		if (size() == 0) {
			return "";
		} else {
			// Sorting the keys gives the same text regardless of hash order; the separator goes
			// between items and once more at the end. Example: keys b and a with a space give a's
			// text, a space, b's text and a final space.
			String keys[] = annotationsMap.keySet().toArray(new String[0]);
			Arrays.sort(keys);
			StringBuilder sb = new StringBuilder();
			for (String key : keys) {
				if (sb.length() > 0) {
					sb.append(separator);
				}
				sb.append(annotationsMap.get(key).toExpressionString());
			}
			sb.append(separator);
			return sb.toString();
		}
	}

	@Override
	public String toString() {
		return toExpressionString();
	}

	@Override
	public Iterator<Annotation> iterator() {
		return annotationsMap.values().iterator();
	}

	@Override
	public int hashCode() {
		return annotationsMap.hashCode();
	}

	@Override
	public boolean equals(Object o) {
		// Uses instanceof, so subclass instances compare equal when their key-to-annotation maps
		// match.
		if (!(o instanceof AnnotationList)) {
			return false;
		}
		AnnotationList al = (AnnotationList) o;
		return this.annotationsMap.equals(al.annotationsMap);
	}

	/**
	 * @param validQnamesNamed a collection of valid annotations; if any key in this annotation list is not in this collection, an
	 *        exception is thrown
	 */
	public void validateAgainst(AnnotationListNamed validQnamesNamed) {
		// An empty list always passes, even against an empty allowed list.
		if (size() == 0) {
			return; // ok
		}
		Set<String> validQnames = validQnamesNamed.keySet();
		// A non-empty list can never match an empty allowed set, so this fails without naming a
		// key.
		if (validQnames.size() == 0) {
			throw new InvalidAnnotationRuntimeException(
					"Invalid annotation not in empty valid annotations of [" + validQnamesNamed.getName() + "]");
		} else {
			// Stops at the first key that is not allowed; when several are invalid, which one is
			// reported depends on hash order.
			for (String qname : keySet()) {
				if (!validQnames.contains(qname)) {
					throw new InvalidAnnotationRuntimeException(
							"Invalid annotation [" + qname + "]; not in valid annotations of [" + validQnamesNamed.getName() + "]: ["
									+ validQnamesNamed.keySet() + "]");
				}
			}
		}
	}

	public void exceptionIfPresent() {
		// Any annotation at all raises the exception, for places where annotations are not
		// accepted.
		if (size() > 0) {
			throw new InvalidAnnotationRuntimeException("Invalid annotation location");
		}
	}

	public Record[] toStorageValue() {
		Annotation[] annotations = toArray();
		Record[] arr = new Record[annotations.length];
		// Builds one record per annotation, in the hash order given by toArray.
		for (int i = 0; i < arr.length; i++) {
			Annotation a = annotations[i];
			arr[i] = a != null ? a.toStorageValue() : null;
		}
		return arr;
	}
}

/*
 * Abstract storage for list values held as Java object arrays; per-element work is handed to the
 * storage returned by getComponentStorage. The expression edits (delete, insert, select, update)
 * first resolve the index at this level. When more indices remain they gather the affected
 * elements, recurse into them, cast the results back to element storage, and wrap a copied array
 * through Type.valueOf. A second group of methods keeps a list in a key-based data protocol.
 * Elements sit under indexed keys, with synthetic "n", "L" and "t" keys beside them, and the read,
 * lens, insert, update and delete calls all rely on the "L" counter those writes maintain.
 * Hashing, structural equality, byte output, value serialization and JSON reading and writing all
 * walk the elements through the component storage.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.data.DefaultSession;
import com.torneno.core.data.Record;
import com.torneno.core.data.Variant;
import com.torneno.core.expr.AnnotationList;
import com.torneno.core.expr.Lex;
import com.torneno.core.expr.UpdateMode;
import com.torneno.core.expr.bind.serialization.ValueDeserializer;
import com.torneno.core.expr.bind.serialization.ValueSerializer;
import com.torneno.core.expr.exceptions.ExpressionRuntimeException;
import com.torneno.core.expr.fn.vector.SortIndexList;
import com.torneno.core.expr.monitoring.IllegalStateMetric;
import com.torneno.core.expr.portable.Condense;
import com.torneno.core.expr.portable.JsonContext;
import com.torneno.core.expr.portable.JsonReader;
import com.torneno.core.expr.portable.JsonRuntimeException;
import com.torneno.core.expr.portable.NullExpansion;
import com.torneno.core.expr.portable.PortableArray;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.box.Box;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.expr.portable.dataprotocol.DataProtocolKey;
import com.torneno.core.expr.portable.dataprotocol.DataProtocolRuntimeException;
import com.torneno.core.expr.portable.dataprotocol.KeyPrefs;
import com.torneno.core.expr.portable.dataprotocol.ReadDataProtocol;
import com.torneno.core.expr.portable.dataprotocol.WriteDataProtocol;
import com.torneno.core.expr.portable.environment.EvaluationEnvironment;
import com.torneno.core.expr.portable.storage.lens.Lens;
import com.torneno.core.expr.portable.storage.lens.LensLevel;
import com.torneno.core.expr.portable.storage.lens.LensLevelKey;
import com.torneno.core.expr.portable.storage.lens.LensLevelKeyArrayVector;
import com.torneno.core.expr.portable.storage.lens.LensLevelKeyVector;
import com.torneno.core.expr.portable.storage.lens.LensLevelVector;
import com.torneno.core.expr.tree.Select;
import com.torneno.core.util.ByteProcessingOutputStream;
import com.torneno.core.util.PortableArrayUtils;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.IntStream;

abstract public class StorageArray<T> extends StorageComposite<T[]>  {

  private static final long serialVersionUID = 1L;

  /**
   * Array storage classes whose contents are serialized as a whole rather than element by element.
   */
  private static final Set<Class> OPAQUELY_SERIALIZED_ARRAY_TYPES;

  /**
   * Cached result of isComposablySerialized; it stays null until the first call computes it from
   * the class of getDefault().
   */
  private Boolean isComposablySerialized;

  static {
    // Membership is tested by exact array class, so int[] and Integer[] need separate entries, and
    // any other array class counts as composably serialized.
    Set<Class> arrayTypes = new HashSet<>();
    arrayTypes.add(int[].class);
    arrayTypes.add(Integer[].class);
    arrayTypes.add(double[].class);
    arrayTypes.add(Double[].class);
    arrayTypes.add(String[].class);
    OPAQUELY_SERIALIZED_ARRAY_TYPES = Collections.unmodifiableSet(arrayTypes);
  }

  @Override
  abstract public StorageAtom getComponentStorage();

  @Override
  public final boolean isImmutable() {
    return false;
  }

  @Override
  public final boolean isList() {
    return true;
  }

  @Override
  public final StorageArray getArrayStorage() {
    return null;
  }

  @Override
  public long getMemoryWeight(T[] value) {
    // A null or empty list weighs 0; otherwise the component storage weighs the whole array in one
    // call instead of summing elements here.
    return value == null || value.length == 0 ? 0 : getComponentStorage().getMemoryWeightOfArray(value);
  }

  @Override
  protected int computeStructuralHashOfValue(Object value) {
    // Object arrays are hashed from their length and at most their first five elements, so long
    // lists that differ only after position five share a hash; primitive arrays use the full
    // java.util.Arrays hash.
    if (value instanceof Object[]) {
      Object[] array = (Object[])value;
      // Seeding with the length keeps lists of different lengths apart even when their leading
      // elements match. For example, a 10-element list starts at 10 and folds in elements 0 to 4
      // as 31*result + elementHash, with null elements counting as 0.
      int result = array.length;
      for (int i = 0, maxIterations = Math.min(5, array.length); i < maxIterations; i++) {
        Object arrayValue = array[i];
        result = 31*result + (arrayValue == null ? 0 : getComponentStorage().computeStructuralHashOfValue(arrayValue));
      }
      return result;
    } else if (value instanceof byte[]) {
      return Arrays.hashCode((byte[])value);
    } else if (value instanceof char[]) {
      return Arrays.hashCode((char[])value);
    } else if (value instanceof short[]) {
      return Arrays.hashCode((short[])value);
    } else if (value instanceof int[]) {
      return Arrays.hashCode((int[])value);
    } else if (value instanceof long[]) {
      return Arrays.hashCode((long[])value);
    } else if (value instanceof boolean[]) {
      return Arrays.hashCode((boolean[])value);
    } else if (value instanceof float[]) {
      return Arrays.hashCode((float[])value);
    } else if (value instanceof double[]) {
      return Arrays.hashCode((double[])value);
    }
    // Any other value, null included, hashes to 0.
    return 0;
  }

  @Override
  public int hash(Type type, T[] value) {
    // The hash mixes only the type and the length, never the element contents. For a 4-element
    // list it is type.hashCode() ^ 84.
    int hashcode = 0;
    try {
      if (type != null && !this.isNull(value)) {
        int length = getLength(value);
        hashcode = type.hashCode() ^ (length * 21);
      }
    } catch (Exception e) {
      // A failure while computing the hash is reported to the illegal-state metrics and the method
      // returns 0 rather than throwing.
      EvaluationEnvironment.getExpressionsMonitor().getIllegalStatesMetricsObserver()
          .observe(IllegalStateMetric.GENERIC_ILLEGAL_STATE, e, "Unexpected error in StorageArray.hash");
    }

    return hashcode;
  }
  /**
   * Returns an array whose slots each hold one list value of this storage, that is, an array of
   * arrays.
   */
  @SuppressWarnings("unchecked")
  @Override
  abstract public T[][] newArray(int length);
  @Override
  abstract public Class<T[]> getStorageClass();
  @Override
  public boolean isInstance(Object value) {
    // Only reference arrays count as instances, so primitive arrays such as int[] are rejected
    // even though the hashing and equality methods accept them.
    return (value instanceof Object[]);
  }

  @SuppressWarnings("unchecked")
  public T elementAt(Object array, int index) {
    // No range check is made here, so an out-of-range index raises the JVM's
    // ArrayIndexOutOfBoundsException rather than the one-based message built by
    // arrayIndexOutOfBoundsException.
    return (T)((Object[])array)[index];
  }

  @SuppressWarnings("unchecked")
  public void setElementAt(Object array, int index, T o) {
    ((Object[])array)[index] = o;
  }

  /**
   * The typed-value-storage accessors fall back to the plain element accessors; they are separate
   * methods so that a storage can use a different array layout for typed value storage.
   */
  public Object elementAtTypedValueStorage(Object array, int index) {
    return elementAt(array, index);
  }

  public void setElementAtTypedValueStorage(Object array, int index, Object value) {
    setElementAt(array, index, (T)value);
  }

  public int length(Object array) {
    return ((Object[])array).length;
  }

  @Override
  public int getLength(T[] value) {
      // A null list reports length 0, so callers can loop over it without a null check.
      return value == null ? 0 : length(value);
  }

  @Override
  public T getElementAt(T[] value, int index) {
    return elementAt(value, index);
  }

  @SuppressWarnings("unchecked")
  @Override
  public T[] getDefault() {
    // The default is an empty array of the component storage's array class; isComposablySerialized
    // relies on that class to decide how the list is serialized.
    return (T[])getComponentStorage().newArray(0);
  }

  @SuppressWarnings("unchecked")
  @Override
  public T[] storageValueOf(Type from, Object storage) {
    // A null source stays null rather than becoming an empty list.
    if (storage == null) {
      return null;
    }
    // The source is first brought to an Object[] for the from type; each element is then converted
    // by the component storage using the source's element type, so a list of N elements becomes a
    // new array of exactly N converted elements.
    final Object[] source = objectArrayOf(from, storage);
    StorageAtom componentStorage = getComponentStorage();
    Type fromElementType = from.typeOf();
    final Object[] result = componentStorage.newArray(source.length);
    for (int i = 0; i < result.length; i++) {
      result[i] = componentStorage.storageValueOf(fromElementType, source[i]);
    }
    return (T[])result;
  }

  public int lengthTypedValueStorage(Object value) {
    return ((Object[]) value).length;
  }

  @Override
  public Object toTypedValueStorage(Type type, Object value) {
    if (value == null) {
      return null;
    }
    // A type whose element type is itself has no distinct element level to convert through, so the
    // conversion gives null.
    final Type listOf = type.typeOf();
    if (type.equals(listOf)) return null;
    final int length = length(value);
    Object target = listOf.getStorage().newArrayTypedValueStorage(listOf, length);
    for (int i = 0; i < length; i++) {
      // Each element is converted by the element type and stored through
      // setElementAtTypedValueStorage into an array created by the element type's storage.
      setElementAtTypedValueStorage(target, i, listOf.toTypedValueStorage(elementAt(value, i)));
    }
    return target;
  }

  @Override
  public Object fromTypedValueStorage(Type type, Object array) {
    if (array == null) {
      return null;
    }
    final Type listOf = type.typeOf();
    if (type.equals(listOf)) return null;
    final int length = lengthTypedValueStorage(array);
    Object[] target = listOf.newArray(length);
    for (int i = 0; i < length; i++) {
      try {
        // Every element failure surfaces as InvalidTypeException: one already of that type is
        // rethrown unchanged, and any other exception is wrapped.
        target[i] = listOf.fromTypedValueStorageElement(elementAtTypedValueStorage(array, i));
      } catch (InvalidTypeException e) {
        throw e;
      } catch (Exception e) {
        throw new InvalidTypeException(e);
      }
    }
    return target;
  }

  @Override
  public Object asParameter(Type arrayOfType, Object array) {
    if (array == null) {
      return null;
    }
    // Anything other than an Object[] is rejected here; null was already returned as null above.
    if (!(array instanceof Object[])) {
      throw new IllegalArgumentException("Cannot convert to parameter type: " +
          array.getClass());
    }

    final Object[] storage = (Object[])array;
    final int length = storage.length;

    // The result is always a plain Object[], whatever the element storage class, with each element
    // converted for parameter passing by the component storage.
    final Object[] result = new Object[length];
    StorageAtom componentStorage = getComponentStorage();
    Type elementType = arrayOfType.typeOf();
    for (int i = 0; i < length; i++) {
      result[i] = componentStorage.asParameterElement(elementType, storage[i]);
    }
    return result;
  }

  @Override
  public Object asParameterTuple(Type arrayOfType, Object array) {
    // The tuple pairs the converted array with the integer type id of the list type, giving two
    // slots.
    return new Object[] {
        asParameter(arrayOfType, array),
        arrayOfType.getTypeId().intValue()
    };
  }


  @Override
  public T[] deepCopyOf(T[] value) {
    if (value == null) {
      return null;
    }
    // Each element is deep-copied by the component storage, so changing the copy's elements does
    // not reach the original.
    int length = length(value);
    final StorageAtom atom = getComponentStorage();
    final Object[] copy = atom.newArray(length);
    for (int i = 0; i < length; i++) {
      setElementAt(copy, i, (T) atom.deepCopyOf(elementAt(value, i)));
    }
    return (T[])copy;
  }

  @SuppressWarnings("unchecked")
  @Override
  public T[] take(int count, Object value) {
    final Object[] array = (Object[])value;
    StorageAtom componentStorage = getComponentStorage();
    // A zero count or a null list gives a fresh array of count empty slots and no copying.
    if (count == 0 || value == null) {
      return (T[])componentStorage.newArray(count);
    } else  if (count < 0) {
      // Negating Integer.MIN_VALUE would overflow back to itself, so that count is refused before
      // the sign flip.
      if (count == Integer.MIN_VALUE) {
        throw new IllegalArgumentException();
      }
      // A negative count takes elements from the end of the list.
      count = -count;
      Object[] result = componentStorage.newArray(count);
      int length = getLength((T[])array);
      if (length > 0) {
        // Start at length - (count % length) and step forward modulo length, so the last count
        // elements come out in order, wrapping when count exceeds length. For [a,b,c] and count
        // -2, j starts at 1 and gives [b,c]; for count -5, j starts at 1 and gives [b,c,a,b,c].
        for (int i = 0, j = length - (count % length); i < count; i++, j++) {
          result[i] = componentStorage.deepCopyOf(array[(j+length) % length]);
        }
      }
      return (T[])result;
    } else if (count <= getLength((T[])array)) {
      Object[] result = componentStorage.newArray(count);
      for (int i = 0; i < count; i++) {
        result[i] = componentStorage.deepCopyOf(array[i]);
      }
      return (T[])result;
    } else { // cyclic repetition to expand lists of lists
      // A count larger than the length repeats the list from the start. For [a,b] and count 5 the
      // result is [a,b,a,b,a]; an empty source leaves every slot empty.
      Object[] result = componentStorage.newArray(count);
      int length = getLength((T[])array);
      if (length > 0) {
        for (int i = 0; i < count; i++) {
          final T atom = (T)array[i % length];
          result[i] = componentStorage.deepCopyOf(atom);
        }
      }
      return (T[])result;
    }
  }

  /**
   * Throws the standard index out of bounds exception
   * @param index one based index to value
   * @param length of array
   */
  public static ArrayIndexOutOfBoundsException arrayIndexOutOfBoundsException(Number index, int length){
    // Builds a message using the one-based index, for example "Invalid index (7) for list: valid
    // range is 1..3". The method always throws, so callers write "throw
    // arrayIndexOutOfBoundsException(...)" only to satisfy the compiler.
    StringBuilder message = new StringBuilder("Invalid index (");
    if (index != null) {
      message.append(index);
    }
    message.append(") for list: valid range is ");
    // Any length of zero or less is reported as an empty range instead of "1..0".
    if (length <= 0) {
        message.append("empty");
    } else {
        message.append("1..").append(length);
    }
    throw new ArrayIndexOutOfBoundsException(message.toString());
  }

  @Override
  protected final Value doDeleteAt(Type<T[]> type, T[] value, Value originalValue, ExtractedIndex index, Value[] restNoValueIndices, Session session) {
    // An empty-list index at this level selects nothing; whether that means no change or a check
    // of the deeper indices depends on what follows.
    if (index.isEmptyList()) {
      if (restNoValueIndices.length == 0) {
        // This is the vacuous index:
        // a[][] delete a -> a
        return type.valueOf(value);
      } else if (value == null) {
        // On a null list only a chain of empty-list indices is meaningful; anything else at deeper
        // levels is rejected.
        return doDeleteFromNullStorageValue(type, restNoValueIndices);
      }
    }

    // The scalar index arrives zero-based, and a list index is handled as a set of positions.
    if (index.isScalar()) {
      return doDeleteForScalarIndex(type, value, index.getScalarIndexZeroBased(), session, restNoValueIndices);
    } else {
      return doDeleteForNonScalarIndex(type, value, restNoValueIndices, index, session);
    }
  }

  private Value doDeleteFromNullStorageValue(Type type, Value[] restNoValueIndices) {
    // Every remaining index must be a non-null empty list; the first one that is not raises an
    // out-of-range error against length 0.
    for (int i = 0; i < restNoValueIndices.length; i++) {
      Value currentIndex = restNoValueIndices[i];
      if (! currentIndex.getType().isListType() || currentIndex.isNull() || currentIndex.getLength() != 0) {
        throw arrayIndexOutOfBoundsException(currentIndex, 0);
      }
    }
    return type.valueOf(null);
  }

  private Value doDeleteForScalarIndex(Type type, T[] value, int index, Session session, Value[] restNoValueIndices) {
    int length = getLength(value);
    // The index is zero-based here and shown one-based in the error, so index 3 on a 3-element
    // list reports "(4) ... 1..3".
    if (index < 0 || index >= length) {
      // An index outside the list is an error
      throw arrayIndexOutOfBoundsException(index +1, length);
    }

    // With no deeper indices, the element itself is removed into a new array one shorter; the
    // source array is left as it was.
    if (restNoValueIndices.length == 0) {
      // Just have a regular array that is being deleted as a list
      T[] result = PortableArrayUtils.removeAtIndexInto(value, index, (T[])type.typeOf().newArray(value.length - 1));
      return type.valueOf(result);
    }

    // Have to recurse
    T oldElementToDeleteInSubscript = getElementAt(value, index);
    Type elementType = type.typeOf();
    // With deeper indices, the delete runs inside the selected element, and the result is cast
    // back to the element type's storage so it fits the array.
    Object newElementToDeleteInSubscript = elementType.castStorage(
        elementType.valueOf(oldElementToDeleteInSubscript).delete(
            restNoValueIndices,
            session
            ),
        session
        );

    // This copies the array, so that only the copy has the element updated
    Object[] result;
    // Whether the copy is deep or shallow follows the global cloning switch; either way the
    // original array keeps its old element.
    if (Value.isCloningEnabled()) {
      result = (Object[])deepCopyOf(value);
    } else {
      result = value.clone();
    }

    // Only the selected position is replaced; all other elements keep their identity, or their
    // deep copies when cloning is enabled.
    result[index] = newElementToDeleteInSubscript;
    return type.valueOf(result);
  }

  private Value doDeleteForNonScalarIndex(Type type, T[] value, Value[] restNoValueIndices, ExtractedIndex index,
      Session session) {
    Value result;
    final int length = getLength(value);
    // Positions are marked in a boolean mask, so a repeated index deletes its element once. For
    // length 5 and indices [1,1,3], two positions are marked and 3 elements remain.
    boolean[] toDelete = new boolean[length];

    // Every index is checked before anything changes, so one bad index leaves the list unchanged
    // and raises an error showing the one-based index.
    for (Integer i : index.getListIndex()) {
      if (i < 0 || i >= length) {
        throw arrayIndexOutOfBoundsException(i +1, length);
      }
      toDelete[i] = true;
    }
    int remaining = countRemaining(toDelete);

    Type elementType = type.typeOf();

    if (restNoValueIndices.length == 0) {
      // Just have a regular array that is being deleted as a list
      final Object[] newDeletedValue = elementType.newArray(remaining);
      // The survivors keep their original order; k advances only for positions that are not
      // marked.
      for (int i = 0, k = 0; i <length; i++) {
        if (!toDelete[i]) {
          newDeletedValue[k++] = PortableArray.get(value, i);
        }
      }
      result = type.valueOf(newDeletedValue);
    }
    else {
      // Recurse against the selected elements,
      // then update each element that is modified by the delete call
      final Object[] elementsToDeleteInSubscript = elementType.newArray(index.getListIndex().size());
      // Selected elements are gathered in index order, duplicates included, so the deeper delete
      // runs once over a temporary sub-list instead of once per element.
      int affectedElement = 0;
      for (Integer indexToModify: index.getListIndex()) {
        elementsToDeleteInSubscript[affectedElement] = this.getElementAt(value, indexToModify);
        affectedElement += 1;
      }
      // The sub-list result is cast back to this list type so its elements can be matched to the
      // indices by position.
      Object castDeletedValue = type.castStorage(
          type.valueOf(elementsToDeleteInSubscript).delete(restNoValueIndices, session),
          session
          );

      // This clones the array, so that only this clone has the element updated
      Object[] currentDeletedValue = (Object[])value.clone();
      int currentElementIndex = 0;
      // Each result element is written back to its source index, in the same order the indices
      // were gathered; for a repeated index the last write wins.
      for (Integer indexToModify: index.getListIndex()) {
        currentDeletedValue[indexToModify] = PortableArray.get(castDeletedValue, currentElementIndex);
        currentElementIndex += 1;
      }
      result = type.valueOf(currentDeletedValue);
    }
    return result;
  }

  /**
   * Counts the unmarked positions, which is the length of the list after a delete at this level.
   */
  private int countRemaining(boolean[] toDelete) {
    int remaining = 0;
    for (boolean b : toDelete) {
      if (!b) {
        remaining += 1;
      }
    }
    return remaining;
  }

  @Override
  protected Value doInsertAt(Value<T[]> originalValue, Value subscript, ExtractedIndex index, Value[] restNoValueIndices, Value insertionValue, Session session) {
    // With no deeper indices the insertion splices into this list; otherwise it recurses into the
    // selected elements.
    if (restNoValueIndices.length == 0) {
      return doInsertAtCurrentLevel(originalValue, index, insertionValue, session);
    } else {
      return doInsertAtDeeperLevel(originalValue, index, restNoValueIndices, insertionValue, session);
    }
  }

  @SuppressWarnings("unchecked")
  private T[] getEffectiveDestinationArray(Value<T[]> originalValue) {
    // A null list behaves as empty, and a non-null one is shallow-cloned, so inserting never
    // touches the caller's array.
    return (T[]) (originalValue.getValue() == null ? getComponentStorage().newArray(0) : originalValue.getValue().clone());
  }

  private Value doInsertAtCurrentLevel(Value<T[]> originalValue, ExtractedIndex index, Value insertionValue, Session session) {
    if (index.isScalar()) {
      return doScalarIndexInsertAtCurrentLevel(originalValue, index, insertionValue, session);
    } else {
      return doListIndexInsertAtCurrentLevel(originalValue, index, insertionValue, session);
    }
  }

  private Value doScalarIndexInsertAtCurrentLevel(Value<T[]> originalValue, ExtractedIndex index, Value insertionValue, Session session) {
    final T[] effectiveDestinationArray = getEffectiveDestinationArray(originalValue);
    final int length = effectiveDestinationArray.length;

    final Type type = originalValue.getType();
    final Type elementType = type.typeOf();
    final int insertionIndex;

    // Any index below 0 or past the end appends. For a 3-element list, index 7 inserts at position
    // 3.
    if (index.getScalarIndexZeroBased() < 0 || index.getScalarIndexZeroBased() > length) {
      insertionIndex = length;
    } else {
      insertionIndex = index.getScalarIndexZeroBased();
    }

    // The insertion value is cast to the whole list type, so a single value and a list both arrive
    // in list form.
    final Value castInsertionValue = type.cast(insertionValue, session);

    if (castInsertionValue.getType().isListType()) {
      final Object[] insertionValueArray;
      // A null cast list inserts exactly one null element instead of nothing.
      if (castInsertionValue.getValue() == null) {
        insertionValueArray = castInsertionValue.getType().typeOf().newArray(1);
      } else {
        insertionValueArray = (Object[]) castInsertionValue.getValue();
      }

      final int insertionLength = insertionValueArray.length;

      // The splice copies the prefix, the converted insertion elements, then the rest of the
      // original. For [a,b,c] at index 1 with [x,y] the result is [a,x,y,b,c].
      final Object[] resultArray = elementType.newArray(length + insertionLength);
      System.arraycopy(effectiveDestinationArray, 0, resultArray, 0, insertionIndex);

      for (int i = 0; i < insertionLength; i++) {
        // Each inserted element goes back through the element type's castStorage so it matches the
        // destination's element storage.
        resultArray[i + insertionIndex] = elementType.castStorage(castInsertionValue.getType().typeOf().valueOf(insertionValueArray[i]), session);
      }

      System.arraycopy(effectiveDestinationArray, insertionIndex, resultArray, insertionIndex + insertionLength, length - insertionIndex);

      return type.valueOf(resultArray);
    }

    // When the cast value does not report a list type, only its first element is inserted, or null
    // if it is null or empty, growing the list by exactly one.
    return type.valueOf(
        PortableArrayUtils.<T>appendElementIntoAt(
            effectiveDestinationArray,
            castInsertionValue.getValue() == null || ((T[]) castInsertionValue.getValue()).length == 0 ? null : ((T[]) castInsertionValue.getValue())[0],
            (T[]) elementType.newArray(length + 1),
            insertionIndex
            )
        );
  }

  private Value doListIndexInsertAtCurrentLevel(Value<T[]> originalValue, ExtractedIndex index, Value insertionValue, Session session) {
    final T[] effectiveDestinationArray = getEffectiveDestinationArray(originalValue);
    final int length = effectiveDestinationArray.length;

    final Type type = originalValue.getType();
    final Type elementType = type.typeOf();

    // The insertion is cast to the list type so each index can be paired with one element of
    // toInsert by position.
    final Value castInsertionValue = type.cast(insertionValue, session);

    final List newArray = new ArrayList();
    newArray.addAll(Arrays.asList(effectiveDestinationArray));

    Object[] toInsert = (Object[]) castInsertionValue.getValue();

    // A null insertion list becomes a single null, taken from the list type's nullOf, which
    // expandAssignArray may then repeat for each index.
    if(toInsert == null) {
      toInsert = new Object[]{type.nullOf()};
    }

    // Fewer values than indices are padded by expandAssignArray; extra values beyond the index
    // count are ignored.
    if(index.getListIndex().size() > toInsert.length) {
      toInsert = expandAssignArray(index, insertionValue, elementType, toInsert);
    }

    // Each out-of-range index is clamped to the current length, meaning append, while null integer
    // indices keep their marker and are skipped later.
    final SortIndexList sortInsertIndex = new SortIndexList();
    int[] tmpListIndex = new int[index.getListIndex().size()];
    for (int i = 0; i < tmpListIndex.length; i++) {
      final int currentIndex = index.getListIndex().get(i);
      int curVal = (!Type.INTEGER.isNull(currentIndex) && ((currentIndex < 0) || (currentIndex > length)) ? length : currentIndex);
      tmpListIndex[i] = curVal;
      sortInsertIndex.add(curVal);
    }

    // Insertions are made in the order the sorter returns positions, and newEl shifts each later
    // position by the number of elements already inserted. For [a,b,c] with indices [2,0] and
    // values [x,y], visiting index 0 first gives [y,a,b,c], then x at 2+1=3 gives [y,a,b,x,c].
    int[] sortOrder = sortInsertIndex.sortIntArray();
    int newEl = 0;

    for (int i : sortOrder) {
      if(!Type.INTEGER.isNull(tmpListIndex[i])) {
        final int currentIndex = tmpListIndex[i] + newEl;
        newArray.add(currentIndex, toInsert[i]);
        newEl++;
      }
    }

    // The working ArrayList is copied into an array of the element type's class so the stored
    // value keeps its array type.
    return type.valueOf(newArray.toArray(elementType.newArray(newArray.size())));
  }

  private Object[] expandAssignArray(ExtractedIndex index, Value insertionValue, Type<T> elementType, Object[] toInsert) {
    final Object[] newArray;
    // A scalar insertion value is repeated for every index. A list value keeps its elements in
    // order and fills the extra slots with the element null. For 3 indices and list [x] the result
    // is [x, null, null].
    if (!insertionValue.getType().isListType()) {
      Object defaultValue = toInsert[0];
      newArray = new Object[index.getListIndex().size()];
      for(int i = 0; i < newArray.length; i++) {
        newArray[i] = defaultValue;
      }
    } else {
      newArray = new Object[index.getListIndex().size()];
      System.arraycopy(toInsert, 0, newArray, 0, toInsert.length);
      Arrays.fill(newArray, toInsert.length, newArray.length, elementType.nullOf());
    }
    return newArray;
  }

  private Value doInsertAtDeeperLevel(Value<T[]> originalValue, ExtractedIndex index, Value[] nextIndices, Value insertionValue, Session session) {
    Object[] effectiveDestinationArray = (Object[]) getEffectiveDestinationArray(originalValue);
    final Type<T[]> type = originalValue.getType();
    final Type elementType = type.typeOf();

    // This is a deeper level, so we get to a nested value once again
    if (index.isScalar()) {
      // The clone made by getEffectiveDestinationArray is edited directly; it may be replaced by a
      // larger array when the index is past the end.
      Object[] currentDeletedValue = effectiveDestinationArray;
      if (index.getScalarIndexZeroBased() >= currentDeletedValue.length) {
        // For a deeper level, this array has to get expanded
        Object[] biggerDeletedValue = elementType.newArray(index.getScalarIndexZeroBased() + 1);
        System.arraycopy(currentDeletedValue, 0, biggerDeletedValue, 0, currentDeletedValue.length);
        currentDeletedValue = biggerDeletedValue;
      }
      Object elementToModify = currentDeletedValue[index.getScalarIndexZeroBased()];
      // The insertion continues inside the selected element with the remaining indices, and
      // NullExpansion.NULL governs how that null element is expanded.
      Value currentElementInsertionResult = elementType.valueOf(elementToModify).insert(
          nextIndices,
          insertionValue,
          session,
          NullExpansion.NULL
          );
      // The insertion may change the storage of the element, so it is cast back to the element storage
      Object currentDeletedElement = elementType.castStorage(
          currentElementInsertionResult,
          session
          );
      currentDeletedValue[index.getScalarIndexZeroBased()] = currentDeletedElement;
      return type.valueOf((T[]) currentDeletedValue);
    } else {
      // The largest list index decides whether the array must grow so that every index has a slot;
      // with max 6 on a 4-element list it grows to length 7.
      int max = 0;
      for(Integer i : index.getListIndex()) {
        if(i > max) {
          max = i;
        }
      }

      int lengthToCheck = effectiveDestinationArray.length;
      if(index.getListIndex().size() > 0 && max >= 0 && max >= lengthToCheck) {
        max = max + 1;
        Object[] biggerArray = elementType.newArray(max);
        System.arraycopy(effectiveDestinationArray, 0, biggerArray, 0, lengthToCheck);
        effectiveDestinationArray = biggerArray;
      }

      final Object[] elementsToDeleteInSubscript = elementType.newArray(index.getListIndex().size());
      int affectedElement = 0;
      for (Integer indexToModify: index.getListIndex()) {
        // Indices past the original length read the element type's cast of the NULL default
        // instead of reading off the end of the original value.
        elementsToDeleteInSubscript[affectedElement] = indexToModify < lengthToCheck ?
            originalValue.getElementAt(indexToModify) : elementType.cast(Type.NULL.getDefault(), session).getValue();

        affectedElement += 1;
      }

      // All selected elements are inserted into together as one sub-list, and the result is
      // matched back to the indices by position.
      final Object[] castDeletedValue = (Object[]) type.castStorage(
          type.valueOf((T[]) elementsToDeleteInSubscript).insert(nextIndices, insertionValue, session, NullExpansion.NULL),
          session
          );

      int currentElementIndex = 0;

      // Results are written back in index order; a repeated index keeps the last result.
      for (Integer indexToModify: index.getListIndex()) {
        effectiveDestinationArray[indexToModify] = castDeletedValue[currentElementIndex];
        currentElementIndex += 1;
      }
      return type.valueOf((T[]) effectiveDestinationArray);
    }
  }

  @Override
  protected Value doSelect_stringIndex(Value<T[]> value, String id, Select.SelectIndex[] rest,
      Value orElse, Session session, boolean ref) {
    // A property name on a list is resolved only through the special properties.
    return doSelect_fromSpecialProperties(value, id, rest, orElse, session, ref);
  }

  @Override
  protected Value doSelect_integerScalarIndex(Value<T[]> value, int index, Select.SelectIndex[] rest,
      Value orElse, Session session, boolean ref) {
    final Type<T[]> type = value.getType();
    final Type elementType = type.typeOf();
    Value defaultLens = null;
    boolean hasDefaultLens = false;
    boolean defaultLensIsList = false;
    // The default is cast to the list type when it is a list and to the element type otherwise;
    // hasDefaultLens is set only when that cast succeeds.
    if(orElse != null) {
      if(Type.DEFERRED.equals(orElse.getType())) {
        // A deferred default is signalled as a fallback before any range check.
        Storage.FallbackToDefault.signal();
      }
      try {
        if(orElse.getType().isListType()) {
          defaultLens = type.valueOf(type.castStorage(orElse, session));
          hasDefaultLens = true;
          defaultLensIsList = true;
        } else {
          defaultLens = elementType.valueOf(elementType.castStorage(orElse, session));
          hasDefaultLens = true;
        }
      } catch(Exception e) {
        // When the cast fails, the raw default is kept but hasDefaultLens stays false, so an
        // out-of-range index still raises an error.
        defaultLens = orElse;
      }
    }

    boolean resolveNonNullIfDefaultContextNotFound;
    final int length = value.getLength();
    // An in-range index selects that element, and the remaining indices continue inside it with
    // the same default.
    if (index >= 0 && index < length) {
      // an index within the range of the list has been specified
      return elementType.valueOf(
           value.getElementAt(index)
          ).select(rest, orElse, session, ref);
    }

    // Out of range: only a usable scalar default is selected into, otherwise it is an error
    resolveNonNullIfDefaultContextNotFound =  (! hasDefaultLens)  || defaultLensIsList;
    // Out of range, only a successfully cast scalar default is used. For [a,b] with index 5 and
    // scalar default d, d is selected into; with a list default or none, an error reports "(6) ...
    // 1..2".
    if (resolveNonNullIfDefaultContextNotFound) {
      Storage.FallbackToDefault.signalIfNotNull(orElse);
      throw arrayIndexOutOfBoundsException(index+1, length);
    }
    return defaultLens.select(rest, orElse, session, ref);
  }

  @Override
  protected Value doSelect_integerListIndex(Value<T[]> value, List<Integer> indices, Select.SelectIndex[] rest,
      Value orElse, Session session, boolean ref) {
    final Type<T[]> type = value.getType();
    final Type elementType = type.typeOf();

    // Three routes are taken: a list default fills out-of-range positions element by element, a
    // scalar default fills each of them with the same value, and no default makes them errors.
    if (orElse != null) {
      if(Type.DEFERRED.equals(orElse.getType())) {
        Storage.FallbackToDefault.signal();
      }
      if(orElse.getType().isListType()) {
        Object defaultCast = null;
        // An incompatible list default leaves defaultCast null.
        try {
          defaultCast = type.castStorage(orElse, session);
        } catch (Exception e) {
          // an incompatible default is treated as having no elements
        }
        return doSelect_integerListIndex_withListDefaultFill(value, indices, rest, orElse, session, defaultCast, ref);
      }
      Value defaultLens;
      try {
        // A scalar default that cannot be cast is used raw, so it still fills out-of-range
        // positions without an error.
        defaultLens = elementType.valueOf(elementType.castStorage(orElse, session));
      } catch (Exception e) {
        defaultLens = orElse;
      }
      return doSelect_integerListIndex_withDefaultFill(value, indices, rest, orElse, session, defaultLens, ref);
    }
    return doSelect_integerListIndex_withDefaultFill(value, indices, rest, null, session, null, ref);
  }

  private Value doSelect_integerListIndex_withDefaultFill(
      Value<T[]> value, List<Integer> indices, Select.SelectIndex[] rest,
      Value orElse, Session session, Value defaultLens, boolean ref) {
    final Type<T[]> type = value.getType();
    final Type elementType = type.typeOf();

    final int length = value.getLength();
    // The result has one slot per index, in index order, and duplicates are kept. For [a,b,c] with
    // indices [0,5] and default d it is [a,d].
    final int n = indices.size();
    final Object[] results = elementType.newArray(n);

    for (int i = 0; i < n; i++) {
      int indexValue = indices.get(i);

      if (indexValue >= 0 && indexValue < length) {
        results[i] = value.getElementAt(indexValue);
      } else if(defaultLens != null) {
        results[i] = defaultLens.getValue();
      } else {
        // Without a default the first out-of-range index stops the selection, after signalling the
        // fallback when a default value was supplied.
        Storage.FallbackToDefault.signalIfNotNull(orElse);
        throw arrayIndexOutOfBoundsException(indexValue +1, length);

      }
    }
    // The remaining indices are applied to the gathered list as a whole, not to each element
    // separately.
    Value result = type.valueOf((T[]) results);
    return result.select(rest, orElse, session, ref);
  }

  /**
   * Selects the given indices, filling out-of-range indices in order from the list default.
   */
  private Value doSelect_integerListIndex_withListDefaultFill(Value<T[]> value, List<Integer> indices,
                                                              Select.SelectIndex[] rest,
                                                              Value orElse, Session session,
                                                              Object defaultLens, boolean ref) {
    final Type<T[]> type = value.getType();
    final Type elementType = type.typeOf();

    final int length = value.getLength();
    final int n = indices.size();

    // A first pass records which indices are in range and whether any index is out of range.
    final boolean[] validIndices = new boolean[n];
    boolean asymmetricValidity = false;
    for (int i = 0; i<n; i++) {
      int indexValue = indices.get(i);
      boolean isIndexValid = indexValue >= 0 && indexValue < length;
      validIndices[i] = isIndexValid;
      asymmetricValidity |= (!isIndexValid);
    }
    // defaultIndex counts default elements already used, so out-of-range positions draw the
    // default list in order. For [a,b,c] with indices [0,7,9] and default [p,q] the result is
    // [a,p,q].
    final int defaultLengthLast = PortableArray.getLength(defaultLens);
    int defaultIndex = 0;


    final Object[] results = elementType.newArray(n);
    for (int i = 0; i < n; i++) {
      int indexValue = indices.get(i);

      // Index 0 is also routed to the default path when the default is empty and some other index
      // is out of range.
      if ((!validIndices[i])
          || ((indexValue == 0) && (defaultLengthLast == 0) && asymmetricValidity)) {

        try {
          results[i] = PortableArray.get(defaultLens, defaultIndex);
        } catch (ArrayIndexOutOfBoundsException e) {
          // When reading past the default's end raises ArrayIndexOutOfBoundsException, the element
          // is taken from the list itself at defaultIndex minus the default length. For default
          // [p] and indices [7,9], the second slot reads element 0.
          results[i] = value.getElementAt(defaultIndex - defaultLengthLast);
        }
        defaultIndex += 1;

      } else {
        results[i] = value.getElementAt(indexValue);
      }
    }
    Value result = type.valueOf((T[]) results);
    return result.select(rest, orElse, session, ref);
  }

  @Override
  protected Value doUpdate_StringIndex(Value value, String id, Value[] rest, Value assignValue,
      UpdateMode updateMode, Session session) throws InvalidTypeException {

    final Type type = value.getType();
    // The assigned value is brought to list form, and the list grows to at least as many elements
    // as values assigned before the property update is attempted.
    final Value effectiveAssignValue = getEffectiveAssignValue(assignValue, id, type, session);
    Object[] assignValueArray = (Object[]) effectiveAssignValue.getValue();

    if( assignValueArray == null ) {
      assignValueArray = new Object[]{};
    }

    int numElementUpdates = Math.max(0, assignValueArray.length);
    final Type elementType = type.typeOf();
    // expandValue leaves a longer list unchanged in length and pads a shorter one with null
    // elements.
    final Value expandedValue = type.valueOf(expandValue((Object[]) value.getValue(), elementType, numElementUpdates));

    return doUpdate_StringIndex_ForList(expandedValue, id, rest, effectiveAssignValue, updateMode, session);

  }

  protected Value doUpdate_StringIndex_ForList(Value value, String id, Value[] rest, Value assignValue,
      UpdateMode updateMode, Session session) throws InvalidTypeException {
      // In this class a property update on a list always fails with IllegalArgumentException
      // naming the property and type.
      throw new IllegalArgumentException("Invalid index: Cannot index property '" + id + "' into type " + value.getType());
  }

  @Override
  protected Value doUpdate_integerScalarIndex(Value value, ExtractedIndex index, Value[] rest, Value assignValue,
      UpdateMode updateMode, Session session) {

    final Type type = value.getType();
    final Type elementType = type.typeOf();
    // The stored array is cloned, or replaced by an empty one when null, so the update never
    // changes the caller's value.
    Object[] currentUpdatedValue = (Object[]) value.getValue();

    if (currentUpdatedValue == null) {
      currentUpdatedValue = elementType.newArray(0);
    } else {
        currentUpdatedValue = currentUpdatedValue.clone();
    }

    final int originalLength = currentUpdatedValue.length;
    // base is the append position used for the maximum-index case: the current length, or 1 for an
    // empty list.
    int base = originalLength == 0 ? 1 : originalLength;

    int i = index.getScalarIndexZeroBased();
    // Negative zero-based indices are rejected, which means one-based indices below 1.
    validateIndex(i);

    // The maximum index appends after the existing elements
    int indexToUse = ((i + 1) == Integer.MAX_VALUE) ? base : i;

    // When the list grows to reach the index, the new slots are empty or null-filled. For an empty
    // list and index 2 the list becomes length 3 with only slot 2 set.
    Object[] expandedArray = expandValue(currentUpdatedValue, elementType, indexToUse + 1);

    // Assigning NULL with no deeper indices stores the element's null form: a Variant wrapping
    // NULL for variant elements, otherwise the element type's nullOf.
    if (Type.NULL == assignValue.getType() && rest.length == 0) {
      if (Type.VARIANT == elementType) {
        expandedArray[indexToUse] = new Variant(Type.NULL.valueOf(null));
      } else {
        expandedArray[indexToUse] = elementType.nullOf();
      }
    } else {
      // Otherwise the update runs inside the existing element and is cast back to element storage.
      Value updatedElement = elementType.valueOf(expandedArray[indexToUse]).update(rest, assignValue, updateMode, session);
      expandedArray[indexToUse] = elementType.castStorage(
          updatedElement,
          session
          );
    }
    return type.valueOf(expandedArray);
  }

  @Override
  protected Value doUpdate_integerListIndex(Value value, Integer[] indices, Value[] restNoValueIndices, Value assignmentValue, UpdateMode updateMode, Session session) {
    // An empty index list changes nothing and returns the original value object.
    if (indices.length == 0) {
      return value;
    }
    // Every index is checked before any slot changes.
    validateIndices(indices);


    // getExpandedArray may rewrite entries of indices in place, so indices is read only after this
    // call.
    final Object[] currentUpdatedArray = getExpandedArray(value, indices);
    final Type type = value.getType();
    final Type elementType = type.typeOf();
    final Object[] newElements = elementType.newArray(indices.length);
    final int indicesLength = indices.length;

    int newElementIndex = 0;

    for (int i = 0; i < indicesLength; i++) {
      // The current elements at the indices, duplicates included, form a sub-list that is updated
      // as a whole.
      newElements[newElementIndex] = currentUpdatedArray[ indices[i] ];
      newElementIndex += 1;
    }
    Value updatedArraySubscript = type.valueOf(newElements).update(
        restNoValueIndices,
        assignmentValue,
        updateMode,
        session
        );
    Object updatedArraySubscriptValue = type.castStorage(
        updatedArraySubscript,
        session
        );
    // A NULL-typed result clears every indexed slot to null; a result whose storage casts to null
    // stores the element null in each slot instead.
    if (Type.NULL == updatedArraySubscript.getType()  ||  updatedArraySubscriptValue == null) {
        Object insertion = Type.NULL == updatedArraySubscript.getType()  ?  null  :  elementType.nullOf();
        for (int commonIndex : indices) {
            currentUpdatedArray[commonIndex] = insertion;
        }
    } else {
        // A list of new values must match the number of indices
        int newValueLength = PortableArray.getLength(updatedArraySubscriptValue);
        if(assignmentValue.getType().isListType() && newValueLength != indices.length){
          throw new ExpressionRuntimeException(
              String.format(
                  "The list of indices and list of new values must be of equal length. The list of indices has %s items. The list of new values has %s items",
                  indices.length,
                  newValueLength
                  )
              );
        }

        // New values are taken in order, cycling when there are fewer values than indices
        int updateIndex = 0;
        for (int position : indices) {
          // The new values are assigned in index order, and updateIndex wraps modulo their count.
          // For indices [4,0,2] and values [p,q,r], slot 4 gets p, slot 0 gets q and slot 2 gets
          // r.
          Object newElementAtSameIndex = PortableArray.get(updatedArraySubscriptValue, updateIndex);
          updateIndex++;
          updateIndex = updateIndex % newValueLength;
          currentUpdatedArray[position] = newElementAtSameIndex;
        }
    }

    return type.valueOf(currentUpdatedArray);
  }

  private Object[] getExpandedArray(Value value, Integer[] indices) {
    final Type elementType = value.getType().typeOf();
    final Object[] definedArray = (Object[]) value.getValue();
    // The working array is a clone of the stored one, or an empty array when the value is null.
    Object[] currentUpdatedArray = (definedArray == null ? elementType.newArray(0) : definedArray.clone());

    int length = currentUpdatedArray.length;
    // An empty list counts as length 1 here, so the maximum-index marker maps to position 1.
    length = length == 0 ? 1 : length;

    int max = 0;
    for(int i = 0; i < indices.length; i++) {
      // An index one below Integer.MAX_VALUE means append: it is replaced by the current length.
      // For a 3-element list, indices [1, MAX-1] become [1, 3] and the array grows to length 4.
      if(indices[i] + 1 == Integer.MAX_VALUE) {
        indices[i] = length;
      }
      if(indices[i] > max) {
        max = indices[i];
      }
    }
    return expandValue(currentUpdatedArray, elementType, max + 1);
  }

  /**
   * Creates a new array that expands the given source array to given length, inserting nulls at the end.
   * If length is less than or equal to source array, then source is cloned and returned.
   *
   * If type is Variant/Union, then the array is condensed: if it condenses to a type other than
   * Variant/Union, the added elements are Variants holding that type's null value.
   * @param array source array
   * @param type element type defined
   * @param newLength length of array to return
   */
  private static Object[] expandValue(Object[] array, Type<?> type, int newLength) {
    // Growth happens only when newLength is larger; otherwise a clone is returned, as the method's
    // own documentation says.
    if(newLength > array.length) {
      Type resultingType = type;
      if (Type.VARIANT.equals(type) || Type.UNION.equals(type)) {
        // For variant or union element types the elements are condensed to find a common type,
        // which decides how the new slots are filled.
        resultingType = Condense.condenseType((Value[])array);

        if (!Type.VARIANT.equals(resultingType) && !Type.UNION.equals(resultingType)) {
          // promoted the type; nulls must be variants
          final Object[] newArray = type.newArray(newLength);
          System.arraycopy(array, 0, newArray, 0, array.length);

          Value nullValue = resultingType.nullValue();
          for (int i = array.length; i < newArray.length; i++) {
            newArray[i] = new Variant(nullValue.clone());
          }
          return newArray;
        }
      }

      // When no promotion applied, the array is copied into a longer array of the same element
      // class and the new slots stay null.
      if(resultingType.equals(type)) {
        final Object[] newArray = type.newArray(newLength);
        System.arraycopy(array, 0, newArray, 0, array.length);
        return newArray;
      }
    }

    return array.clone();
  }

  protected final Value getEffectiveAssignValue(Value assignValue, String id, Type<Record[]> recordArrayType, Session session) {
    // A scalar assignment is cast to the list of its own type; a type with no list form cannot be
    // assigned to a property of a list.
    if(!assignValue.getType().isListType()) {
      Type listOf = assignValue.getType().listOf();
      if (listOf == null) {
        throw cannotIndexPropertyException(id, recordArrayType);
      }
      assignValue = listOf.cast(assignValue, session);
    }

    // A null list payload becomes a one-element list holding the element null, so callers always
    // get a non-null array.
    return assignValue.getValue() != null ? assignValue : assignValue.getType().valueOf(new Object[]{assignValue.getType().nullOf()});
  }


  protected static void validateIndices(Integer[] indices) {
    for (int index : indices ) {
      validateIndex(index);
    }
  }

  protected static void validateIndex(int index) {
    // Indices here are zero-based, so the message states the one-based rule that they must be at
    // least 1.
    if (index < 0) {
      throw new ExpressionRuntimeException(
          String.format("An invalid index is present (%s). Indices must be greater than or equal to one", index));
    }
  }

  @Override
  public void writeBytesOfValue(ByteProcessingOutputStream out, Type<T[]> type, T[] value) {
    // The layout is the element count as an int, then for each element a marker byte (0 for null,
    // 1 for present) followed by the element's bytes. For [a,null] that is 2, 1, bytes of a, 0.
    final int length = value.length;
    out.writeInt(length);
    Type elementType = type.typeOf();
    Storage componentStorage = elementType.getStorage();
    for (int i = 0; i < length; i++) {
      T elementValue = value[i];
      if (elementValue == null) {
        // marker byte for a null element
        out.write(0);
      } else {
        // Present elements are written by the element type's storage, not by getComponentStorage.
        out.write(1);
        componentStorage.writeBytesOfValue(out, elementType, elementValue);
      }
    }
  }

  private void annotateList(
      final WriteDataProtocol protocol,
      final KeyPrefs keyPrefs,
      final DataProtocolKey key, final AnnotationList annotations, final boolean setNull, final int size){
    // "n" holds the null flag as a BOOLEAN 1 or 0, and "L" is set to the list length, overwriting
    // any earlier counter value.
    final DataProtocolKey keyWithNull = key.appendSynthetic("n");
    final DataProtocolKey keyWithList = key.appendSynthetic("L");
    protocol.upsert(keyWithNull, Type.BOOLEAN, setNull?1:0, annotations);
    protocol.setAtomicCounter(keyWithList, size);
  }

  private <PT> void upsertPiecemealValueRecordFromIntegerOrIntegerArray(
      final WriteDataProtocol dataProtocol,
      final KeyPrefs keyPrefs,
      final DataProtocolKey key,
      final Type<T> value_type,
      final Type<PT> record_type,
      final Type record_baseComponentType,
      final PT record,
      final AnnotationList annotations,
      final ReadDataProtocol.KeyStatus mode,
      final Lex.Token assignmentType,
      final Session session
      ){
    final Storage<T> componentStorage = value_type.getStorage();
    // The requested index is either a single Integer or an Integer[]; the element keys are built
    // from the key with that index removed.
    final Object index = key.getRequestedIndex().getIndexValue().getValue();
    final DataProtocolKey keyWithoutIndex = key.removeRequestedIndex();
    // size is the stored length, read from the "L" counter before any element is written.
    final int size = dataProtocol.getAtomicCounter(key.appendSynthetic("L"));
    final int finalSize;

    if (index instanceof Integer){
      final int indexBase = keyPrefs.getIndexBase();
      final int sparseIndex;
      final int maxIndex;
      // An update to an existing key validates against the current size, and an insertion
      // validates as an insert; the length keeps the larger of the index and the existing last
      // index only for an update.
      if (mode.isContained()){
        sparseIndex = validateIndex(keyPrefs, size, (Integer)index);
        maxIndex = Math.max(sparseIndex, indexBase + size - 1);
      }
      else{
        sparseIndex = validateInsertIndex(keyPrefs, size, (Integer)index);
        maxIndex = sparseIndex;
      }
      final ReadDataProtocol.KeyStatus sparseMode;
      // Positions inside the existing range are written as UNKNOWN, and positions past it as NEW.
      if (sparseIndex < indexBase + size){
        sparseMode = ReadDataProtocol.KeyStatus.UNKNOWN;
      } else {
        sparseMode = ReadDataProtocol.KeyStatus.NEW;
      }
      final DataProtocolKey elementKey = keyWithoutIndex.appendIndex(sparseIndex);
      final Type element_type = record_type.typeOf();
      componentStorage.upsertSparseElement(dataProtocol, keyPrefs, elementKey, element_type, record_baseComponentType, (T) record, annotations, sparseMode, assignmentType, session);
      // The length is derived from the highest index. With base 1, size 3 and a resolved index of
      // 2 on update, maxIndex is max(2,3)=3 and the length stays 3.
      finalSize = (maxIndex - indexBase) + 1;
      annotateList(dataProtocol, keyPrefs, key, annotations, false, finalSize); //assume if you are here is because a valid index, so the list is not null.
    }
    else if (index instanceof Integer[]){
      final int indices[];
      if (mode.isContained()){
        // For an update, the index list is validated against the largest size the index base
        // allows rather than the stored size, so indices past the current end are accepted.
        indices = validateIndex(keyPrefs, Integer.MAX_VALUE - keyPrefs.getIndexBase(), (Integer[]) index);
      }
      else{
        indices = validateInsertIndex(keyPrefs, size, (Integer[]) index);
      }
      final int indicesLength = indices.length;
      final DataProtocolKey[] elementKeys = Arrays.stream(indices).
          mapToObj(i -> keyWithoutIndex.appendIndex(i)).toArray(DataProtocolKey[]::new);
      final Type elementType = record_type.typeOf();
      final Type componentType = record_baseComponentType.typeOf();
      final Object[] arrayRecord = (Object[]) record;
      for (int position = 0; position < indicesLength; position ++){
        componentStorage.upsertSparseElement(dataProtocol, keyPrefs, elementKeys[position], elementType, componentType, (T) arrayRecord[position], annotations, assignmentType, session);
      }
      // The new length covers both the old elements and the highest index written. With base 0,
      // size 4 and indices [2,6] the last index is max(3,6)=6, giving length 7.
      final int max = Arrays.stream(indices).max().getAsInt();
      final int sparseIndex  = Math.max( size + keyPrefs.getIndexBase() - 1, max );
      finalSize = (sparseIndex - keyPrefs.getIndexBase()) + 1 ;
      annotateList(dataProtocol, keyPrefs, key, annotations, false, finalSize);//assume if you are here is because a valid index, so the list is not null.

    } else {
      // Any other index class is rejected, naming the class, or null when the index is null.
      throw new ClassCastException("Cannot index at class " + (index != null ? index.getClass().getSimpleName() : null));
    }
  }

  /**
   * The piecemeal storage scheme keeps synthetic keys beside the elements of a list:
   * "n" records whether the list is null, "L" records its length and "t" its type.
   */
  @Override
  public <PT> void upsertPiecemeal(
      final WriteDataProtocol dataProtocol,
      final KeyPrefs keyPrefs,
      final DataProtocolKey root_key,
      final Type<PT> record_type,
      final Type record_baseComponentType,
      final PT record,
      final AnnotationList annotations,
      final ReadDataProtocol.KeyStatus mode,
      final Lex.Token assignmentType,
      final Session session
      ){
    final Type value_type = record_type.typeOf();

    if (root_key.hasRequestedIntegerOrIntegerArrayIndex()){
      // the stored list type, when present, decides the element type
      final Box br_t = dataProtocol.select(root_key.removeAllRequestedIndex().appendSynthetic("t"), Type.TYPE);
      // When no type is stored, the element type of the record type is used.
      final Type element_type = br_t.isNullOrEmpty() ? value_type : ((Type<?>)br_t.openNonNullable()).typeOf();

      upsertPiecemealValueRecordFromIntegerOrIntegerArray(dataProtocol, keyPrefs, root_key, element_type, record_type, record_baseComponentType.typeOf(), record, annotations, mode,
          assignmentType, session);
      return;
    }

    // Only plain assignment and concatenation are allowed on list-typed values.
    if(assignmentType != Lex.Token.ASSIGN  &&  assignmentType != Lex.Token.ASSIGN_CONCAT  &&  record_baseComponentType.isListType()) {
      throw new DataProtocolRuntimeException("Cannot update, key [" + root_key + "], cannot perform " + assignmentType + " on lists");
    }
    final DataProtocolKey keyWithList = root_key.appendSynthetic("L");
    // A null record stores no elements; it is recorded through the "n" flag with length 0.
    final boolean setNull = record == null;
    final int record_length = setNull?0:getLength((T[]) record);
    final int size = dataProtocol.getAtomicCounter(keyWithList);
    // For concatenation, the "L" counter is bumped by one and its old value plus the base becomes
    // the first new key index. With base 0, L=3 and two elements, keys 3 and 4 are written and L
    // is later set to 5.
    final int offset = (assignmentType == Lex.Token.ASSIGN_CONCAT)
        ? dataProtocol.addAndGet(keyWithList, 1) - 1 + keyPrefs.getIndexBase()
            : keyPrefs.getIndexBase();
    final Type component_type = record_baseComponentType.typeOf();
    final Storage componentStorage = value_type.getStorage();

    // The keys run from offset to offset + record_length - 1, one per element.
    final int keysLength = offset + record_length;
    final DataProtocolKey[] keys = IntStream.range(offset, keysLength).
        mapToObj(i -> root_key.appendIndex(i)).toArray(DataProtocolKey[]::new);

    final int maxExists = keysLength;
    if (assignmentType == Lex.Token.ASSIGN_CONCAT){
      for (int position = 0; position < record_length; position ++) {
        componentStorage.insertPiecemeal(dataProtocol, keyPrefs, keys[position], value_type, component_type, ((T[]) record)[position], annotations);
      }
      annotateList(dataProtocol, keyPrefs, root_key, annotations, setNull, maxExists-keyPrefs.getIndexBase());
    } else {
      // A non-null value whose base component type is not a list is stored directly at the root
      // key as a single element, its first element or null.
      if (!setNull && !record_baseComponentType.isListType()) {
        // a single element stored directly at the key
        componentStorage.upsertSparseElement(dataProtocol, keyPrefs, root_key, value_type, component_type, ((record instanceof Object[] && (((Object[]) record).length>0))?((T[])record)[0]:null), annotations, assignmentType, session);

      } else {
        for (int position = 0; position < record_length; position ++) {
          componentStorage.upsertSparseElement(dataProtocol, keyPrefs, keys[position], value_type, component_type, ((T[]) record)[position], annotations, assignmentType, session);
        }
        //Reduce Array
        if (size > record_length){
          // Stored elements past the new end are deleted. With base 1, size 5 and two new
          // elements, keys 1 and 2 are rewritten and keys 3 to 5 are removed, using the stored
          // list type when one exists.
          final int j = offset + size;
          final DataProtocolKey keyArray[] = IntStream.range(offset + record_length, j).
                mapToObj(i -> root_key.appendIndex(i)).toArray(DataProtocolKey[]::new);
          final Box storedType = dataProtocol.select(root_key.removeAllRequestedIndex().appendSynthetic("t"), Type.TYPE);
          final Type vt = storedType.isNullOrEmpty() ? value_type : ((Type<?>) storedType.openNonNullable()).typeOf();
          vt.getStorage().deleteSparseElements(dataProtocol, keyPrefs, keyArray, vt);
        }
      }


      // The null flag and length are written only for list-typed values; a value stored as a
      // single element has no "L" update here.
      if (record_baseComponentType.isListType())
        annotateList(dataProtocol, keyPrefs, root_key, annotations, setNull, record_length);

    }


  }



  /**
   * Records the list type if none is stored yet, then upserts the value as a new key.
   */
  @Override
  public <PT> void insertPiecemeal(
      final WriteDataProtocol dataProtocol,
      final KeyPrefs keyPrefs,
      final DataProtocolKey key,
      final Type<PT> record_type,
      final Type record_baseComponentType,
      final PT record,
      final AnnotationList annotations
      ){
        // The type key is written only when absent, so the first insert fixes the stored list
        // type.
        final DataProtocolKey keyWithType = key.appendSynthetic("t");
        final Box type = dataProtocol.select(keyWithType, Type.TYPE);
        if(type.isNullOrEmpty()) {
          dataProtocol.upsert(keyWithType, Type.TYPE, record_type, annotations);
        }
        // Inserts always run as a new key with plain assignment and the default session, whatever
        // the caller's session.
        upsertPiecemeal(dataProtocol, keyPrefs, key, record_type, record_baseComponentType, record, annotations, ReadDataProtocol.KeyStatus.NEW, Lex.Token.ASSIGN, DefaultSession.getDefaultSession());
  }

  /**
   * Upserts the value, treating the key as already contained.
   */
  @Override public <PT> void updatePiecemeal
  (
      final WriteDataProtocol dataProtocol,
      final KeyPrefs keyPrefs,
      final DataProtocolKey key,
      final Type<PT> record_type,
      final Type record_baseComponentType,
      final PT record,
      final AnnotationList annotations,
      final Lex.Token assignmentType,
      final Session session ) {

    // The same write path runs as for an insert, marked CONTAINED, which changes how a requested
    // index is validated.
    upsertPiecemeal(dataProtocol, keyPrefs, key, record_type, record_baseComponentType, record, annotations, ReadDataProtocol.KeyStatus.CONTAINED, assignmentType, session);
  }

  /**
   * Removes the synthetic null, length and type keys, then all the stored elements.
   */
  @Override public <PT> void deletePiecemeal(final WriteDataProtocol dataProtocol, final KeyPrefs keyPrefs, final DataProtocolKey key, final Type<PT> type) {
    // Deleting a single element or a slice is not supported; only the whole list can be deleted.
    if (key.hasRequestedIntegerOrIntegerArrayIndex())
      throw new DataProtocolRuntimeException("Cannot index Integer or Integer[] for delete piecemeal ["+type+"]");
    // The length must be read before the synthetic "L" key is deleted, because it gives how many
    // element keys to remove.
    final int count = dataProtocol.getAtomicCounter(key.appendSynthetic("L"));
    final Type value_type = type.typeOf();
    final Storage componentStorage = value_type.getStorage();

    // remove synthetic
    dataProtocol.deleteKeyOfType(key.appendSynthetic("n"), Type.BOOLEAN);
    dataProtocol.deleteKeyOfType(key.appendSynthetic("L"), Type.INTEGER);
    dataProtocol.deleteKeyOfType(key.appendSynthetic("t"), Type.TYPE);

    final int offset = keyPrefs.getIndexBase();

    // Element keys run from the index base to base + count - 1.
    final DataProtocolKey keys[] = IntStream.range(0, count).
            mapToObj(i -> key.appendIndex(i + offset)).toArray(DataProtocolKey[]::new);
    componentStorage.deleteSparseElements(dataProtocol, keyPrefs, keys, value_type);
  }

  @SuppressWarnings("unchecked")
  @Override public <PT> Value selectPiecemealValue (final ReadDataProtocol dataProtocol, final KeyPrefs keyPrefs, final DataProtocolKey root_key, final Type<PT> record_type, final Session session){

    // A set null flag gives a null list without reading the length or any element.
    final boolean recordIsNull = evaluateNullBox(dataProtocol.select(root_key.appendSynthetic("n"), Type.BOOLEAN));
    if (recordIsNull)
      return record_type.valueOf(null);
    final Type value_type = record_type.typeOf();
    final Storage componentStorage = value_type.getStorage();
    final int size = dataProtocol.getAtomicCounter(root_key.appendSynthetic("L"));
    final boolean hasRequestedIntegerIndex = root_key.hasRequestedIntegerOrIntegerArrayIndex();
    // A pending requested index is served the same way as a requested one; the requested index is
    // tried first.
    if (hasRequestedIntegerIndex || root_key.hasPendingRequestedIntegerOrIntegerArrayIndex()){
      final Object index = (hasRequestedIntegerIndex? root_key.getRequestedIndex(): root_key.getPendingRequestedIndex()).getIndexValue().getValue();
      final DataProtocolKey indexKey = hasRequestedIntegerIndex?root_key.removeRequestedIndex():root_key.removePendingRequestedIndex();
      if (index instanceof Integer){
        // A single index returns just that element, not a one-element list.
        final DataProtocolKey wIndex = indexKey.appendIndex(validateIndex(keyPrefs, size, (Integer)index));
        return componentStorage.selectSparseElement(dataProtocol, keyPrefs, wIndex, value_type, session);
      }else if (index instanceof Integer[]){

        final int indices[] = validateIndex(keyPrefs, size, (Integer[]) index);
        final int len=indices.length;
        // An empty index list gives an empty list of the element array class.
        if (len == 0 ) {
          return record_type.valueOf((PT) value_type.newArray(0));
        }
        final Value[] results = new Value[len];

        for (int i = 0; i < len; i++){
          final int currentIndex = indices[i];
          results[i] = componentStorage.selectSparseElement(dataProtocol, keyPrefs, indexKey.appendIndex(currentIndex), value_type, session);

        }
        // The selected elements are combined through the key preferences' condense.
        return keyPrefs.condense(results, session);
      }else
        throw indexKey.unexpectedIndex(index, "Integer or Integer[]");

    }
    else{
      // A stored length of zero gives an empty list rather than null.
      if (size == 0)
        return record_type.valueOf((PT) value_type.newArray(0));
      else{
        // Every element from the index base up to base + size - 1 is read, then condensed into one
        // list value.
        final Value[] results = new Value[size];
        for (int i = 0; i < size; i++){
          results[i] = componentStorage.selectSparseElement(dataProtocol, keyPrefs, root_key.appendIndex(i + keyPrefs.getIndexBase()), value_type, session);
        }
        return keyPrefs.condense(results, session);
      }
    }


  }


  /**
   * Arrays are composably serialized unless their storage class is one of the opaquely serialized array types.
   */
  @Override
  public boolean isComposablySerialized(){
    // Computed once and cached: a list is composably serialized unless its default array class is
    // listed in OPAQUELY_SERIALIZED_ARRAY_TYPES. For String[] the answer is false.
    if (isComposablySerialized == null){
      final Class clazz = this.getDefault().getClass();
      this.isComposablySerialized = Boolean.valueOf( ! StorageArray.OPAQUELY_SERIALIZED_ARRAY_TYPES.contains(clazz));
    }
    return isComposablySerialized;
  }

  /**
   * Writes each element as a Value, wrapping elements that are not Values already.
   */
  @SuppressWarnings("unchecked")
  @Override public void serializeContents(final ValueSerializer serializer, final Value value)
  throws ValueSerializer.SerializationException {
    // A null stored array has length 0 and writes an empty group.
    final T[] oldArray = (T[]) value.getValue();
    final int l = getLength(oldArray);
    final Value newArray[] = new Value[l];
    final Type baseType = value.getType().typeOf();
    for (int i = 0; i < l; i++){

      final T oldRecord = getElementAt(oldArray, i);
      // Elements that are already Values are written as they are, others are wrapped with the
      // element type, and null elements stay null slots.
      if (oldRecord instanceof Value)
        newArray[i] = (Value) oldRecord;
      else if (oldRecord != null)
        newArray[i] = baseType.valueOf(oldRecord);
    }
    serializer.writeMultipleValues(newArray);
  }

  @Override @SuppressWarnings("unchecked")
  public T[] deserializeContents(final ValueDeserializer deserializer, final Type<T[]> type)
  throws ValueDeserializer.DeserializationException {
    // The array is rebuilt with one slot per deserialized value, in the component storage's array
    // class.
    final Value oldArray[] = deserializer.deserializeMultipleValues();
    final int l = oldArray.length;
    final Object newObjectArray = this.getComponentStorage().newArray(l);
    for (int i=0; i<l; i++){
      final Value oldRecord = oldArray[i];
      // Variant arrays keep each value wrapped as a Variant, other arrays store the raw value, and
      // null entries leave the slot empty.
      if (oldRecord != null)
        if (newObjectArray instanceof Variant[])
          setElementAt(newObjectArray, i, (T)Variant.toVariant(oldRecord));
        else
          this.setElementAt(newObjectArray, i, (T) oldRecord.getValue());
    }
    return (T[])newObjectArray;
  }

  @Override
  protected boolean checkStructuralEquality(Object value1, Object value2) {
    // Reference arrays compare by length and then element by element through the component
    // storage's structural equality; matching primitive arrays use Arrays.equals.
    if ( (value1 instanceof Object[]) && (value2 instanceof Object[]) ) {
      Storage storage = this.getComponentStorage();
      Object[] array1 = (Object[])value1;
      Object[] array2 = (Object[])value2;
      int length = array1.length;
      if (length != array2.length) {
        return false;
      }
      for (int index = 0; index < length; index++) {
        if (!storage.equalStructurally(array1[index], array2[index])) {
          return false;
        }
      }
      return true;
    } else if ( (value1 instanceof byte[]) && (value2 instanceof byte[]) ) {
      return Arrays.equals((byte[]) value1, (byte[]) value2);
    } else if ( (value1 instanceof char[]) && (value2 instanceof char[]) ) {
      return Arrays.equals((char[]) value1, (char[]) value2);
    } else if ( (value1 instanceof short[]) && (value2 instanceof short[]) ) {
      return Arrays.equals((short[]) value1, (short[]) value2);
    } else if ( (value1 instanceof int[]) && (value2 instanceof int[]) ) {
      return Arrays.equals((int[]) value1, (int[]) value2);
    } else if ( (value1 instanceof long[]) && (value2 instanceof long[]) ) {
      return Arrays.equals((long[]) value1, (long[]) value2);
    } else if ( (value1 instanceof boolean[]) && (value2 instanceof boolean[]) ) {
      return Arrays.equals((boolean[]) value1, (boolean[]) value2);
    } else if ( (value1 instanceof float[]) && (value2 instanceof float[]) ) {
      return Arrays.equals((float[]) value1, (float[]) value2);
    } else if ( (value1 instanceof double[]) && (value2 instanceof double[]) ) {
      return Arrays.equals((double[]) value1, (double[]) value2);
    } else {
      // Mixed kinds, such as an Object[] against an int[], and non-arrays are never equal.
      return false;
    }
  }

  @Override
  public void toJsonFieldElement(boolean shortcircuit, JsonContext jsonContext, Writer writer, T[] value,
      Type type, boolean omitNulls) throws IOException {
    // A null list writes the JSON literal null and an empty list writes [].
    if (value == null) {
      writer.write("null");
      return;
    }
    writer.write('[');
    int length = value.length;
    if (length == 0) {
      writer.write(']');
      return;
    }
    StorageAtom componentStorage = getComponentStorage();
    try {
      Type elementType = type.typeOf();
      // Null elements are dropped only when the caller asks to omit nulls and the context skips
      // null array elements; otherwise they are written through the component storage.
      boolean omit = omitNulls && jsonContext.isSkipNullArrayElements();
      boolean hasOutputElement = false;
      for (int i = 0; i < length; i++) {
        T component = value[i];
        if (!omit || component != null) {
          // A comma goes before every element written except the first, so skipped nulls leave no
          // stray commas.
          if (hasOutputElement) {
            writer.write(',');
          }
          componentStorage.toJsonArrayElement(jsonContext, writer, component, elementType);
          hasOutputElement = true;
        }
      }
    } finally {
      // The closing bracket is written in finally, so it is output even when an element fails to
      // write.
      writer.write(']');
    }
  }

  @Override
  public void toJson(JsonContext jsonContext, Writer writer, T[] value, Type type)
      throws IOException {
    // when called from toJson, return this to a top level [] conversion
    JsonContext context = jsonContext.getLowerLevelContext();
    // Top-level output never omits null elements.
    toJsonFieldElement(true, context, writer, value, type, false);
  }

  @Override
  public void gatherValuesOf(T[] o, Type type, Set set, Type sourceType) {
    // The superclass gathers first, then each non-null element is gathered by the element type's
    // storage.
    super.gatherValuesOf(o, type, set, sourceType);
    if (o != null) {
      Type componentType = type.typeOf();
      Storage componentStorage = componentType.getStorage();

      for (T component : o) {
        if (component != null) {
          componentStorage.gatherValuesOf(component, componentType, set, sourceType);
        }
      }
    }
  }

  @Override
  public T[] usernameUuidTransformation(T[] value, Type type, UserUuidTransformer transformer) {
    // A null list is returned unchanged; otherwise each element is transformed into a new array of
    // the element storage class.
    if (value == null) {
      return value;
    }

    Type componentType = type.typeOf();
    Storage componentStorage = componentType.getStorage();

    Object[] ret = componentStorage.newArray(value.length);
    for (int i = 0; i < value.length; i++) {
      ret[i] = componentStorage.usernameUuidTransformation(value[i], componentType, transformer);
    }

    return (T[])ret;
  }

  @Override
  public T[] fromJson(Type type, JsonReader jsonReader) throws IOException {
    // The first token decides between null, a bracketed array, and a single bare value.
    Object next = jsonReader.next();
    return fromJsonArray((Type<T>) type, jsonReader, next);
  }

  @SuppressWarnings("unchecked")
  public T[] fromJsonArray(Type<T> type, JsonReader jsonReader, Object token) throws IOException {
    if (token == null || JsonReader.NULL.equals(token)) {
      return null;
    }

    List<T> ret = new ArrayList<>();
    StorageAtom componentStorage = getComponentStorage();

    // A value not opening with [ is read as one element and returned as a one-element list.
    if (!JsonReader.OPEN_BRACKET.equals(token)) {
      ret.add((T)componentStorage.fromJson(type.typeOf(), jsonReader));
      return (T[]) ret.toArray(componentStorage.newArray(ret.size()));
    }
    // An immediately following ] gives an empty array after consuming it.
    if (JsonReader.CLOSE_BRACKET.equals(jsonReader.peekToken())) {
      jsonReader.expectKeyword(JsonReader.CLOSE_BRACKET);
      return (T[])componentStorage.newArray(0);
    }
    Type elementType = type.typeOf();
    int index = 0;
    // Elements are read until the token after one is not a comma; that token must then be ].
    for (;;) {
      try {
        Object currentValue = componentStorage.fromJson(elementType, jsonReader);

        // For union element types a Variant is unwrapped to the first level whose type is one of
        // the union members, or null if none matches.
        if (currentValue instanceof Variant && elementType.isUnionType()) {
          currentValue = getValueForUnionType(elementType, (Variant) currentValue);
        }

        ret.add((T)currentValue);
        token = jsonReader.next();
      } catch (JsonRuntimeException jre) {
        // Errors are tagged with the zero-based position of the element being read.
        throw jre.atArrayElement(index);
      }
      index++;
      if (!JsonReader.COMMA.equals(token)) break;
    }
    if (!JsonReader.CLOSE_BRACKET.equals(token)) {
      throw JsonRuntimeException.receivedButExpected(token, JsonReader.CLOSE_BRACKET);
    }
    return (T[]) ret.toArray(componentStorage.newArray(ret.size()));
  }

  /**
   * Validate Variant against the union of component types
   */
  private static Variant getValueForUnionType(Type elementType, Variant currentValue) {
    // Walks nested Variants from the outside in and returns the first whose type equals a union
    // member. When a level holds a value that is not a Variant, the walk ends with null.
    Variant ret = currentValue;
    Type[] compatibleTypes = elementType.unionTypes();
    for (;;) {
      Type type = ret.getType();
      for (Type compatibleType: compatibleTypes) {
        if (type.equals(compatibleType)) return ret;
      }

      Object value = ret.getValue();
      if (value instanceof Variant) {
        ret = (Variant)value;
      } else return null;
    }
  }

  @Override
  protected boolean supportsRequestedIndex(Type baseType, Type keyListType) {
    // Requested indices on a list must be an integer or a list of integers.
    return Type.INTEGER.equals(keyListType) || Type.LIST_OF_INTEGER.equals(keyListType);
  }

  @Override
  protected LensLevel lensInto(final Lens lens, final Type type, final Select.SelectIndex select_index,
      final DataProtocolKey key) {
    // A null index is rejected before the protocol is touched.
    final Object index = select_index.getIndexValue().getValue();
    if (index == null) {
      throw new DataProtocolRuntimeException("Invalid null request key list type [" + type + "]");
    }

    final ReadDataProtocol dataProtocol = lens.getDataProtocol();
    // The level must not be null before its length counter is read.
    requireLensLevelNotNull(dataProtocol, key, type);
    final int size = dataProtocol.getAtomicCounter(key.appendSynthetic("L"));
    final KeyPrefs keyPrefs = lens.getKeyPrefs();
    // A single index becomes one lens key at the validated position; an index list goes to the
    // vector form.
    if (index instanceof Integer) {
      int i = validateIndex(keyPrefs, size, (Integer) index);
      return new LensLevelKey(i, Type.INTEGER, key.appendIndex(i));
    } else if (index instanceof Integer[]) {
      return lensInto(lens, type, (Integer[]) index, key, size);
    } else {
      throw new DataProtocolRuntimeException("Invalid key type [" + index.getClass().getSimpleName() +
          "] for list type [" + type + "]; expected integer or list of integer");

    }
  }

  @Override
  protected LensLevelVector lensAllInto(final Lens lens, final Type type, final DataProtocolKey key) {
    // The whole list is exposed as a key range from base to base + size; with base 1 and size 3
    // those bounds are 1 and 4.
    final KeyPrefs keyPrefs = lens.getKeyPrefs();
    final ReadDataProtocol dataProtocol = lens.getDataProtocol();
    requireLensLevelNotNull(dataProtocol, key, type);
    final int size = dataProtocol.getAtomicCounter(key.appendSynthetic("L"));
    final int base = keyPrefs.getIndexBase();
    return new LensLevelKeyArrayVector(base, base + size, type, key);
  }

  private LensLevelKeyVector lensInto(final Lens lens, final Type type, final Integer[] index,
      final DataProtocolKey key, final int size) {
    final KeyPrefs keyPrefs = lens.getKeyPrefs();
    // Each index is validated against the stored length, and every key gets the same element type.
    final int[] indices = validateIndex(keyPrefs, size, index);
    final int l = indices.length;
    final Type[] valueType = new Type[l];
    final Type valueBaseType = type.typeOf();
    final DataProtocolKey[] keys = new DataProtocolKey[l];
    for (int i = 0; i < l; i++) {
      keys[i] = key.appendIndex(indices[i]);
      valueType[i] = valueBaseType;
    }
    // The vector keeps the requested index array together with the validated keys, in the same
    // order.
    return new LensLevelKeyVector(index, valueType, keys);
  }
}

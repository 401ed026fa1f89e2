/*
 * Supplies the single shared storage for references. It is typed as Referable, but instance checks
 * and new arrays use ContextReference, while typed-value conversion accepts any Referable. Byte
 * output, JSON output and piecemeal insert or update all write the dereferenced target rather than
 * the reference. A null reference or a null target falls back to a null. JSON input accepts only
 * null, so a reference that was written out reads back as null. Selection composes a referable
 * from the first index and applies the remaining indices to a new reference to it.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.data.ContextReference;
import com.torneno.core.data.Referable;
import com.torneno.core.expr.AnnotationList;
import com.torneno.core.expr.Lex;
import com.torneno.core.expr.portable.JsonContext;
import com.torneno.core.expr.portable.JsonReader;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.expr.portable.dataprotocol.DataProtocolKey;
import com.torneno.core.expr.portable.dataprotocol.KeyPrefs;
import com.torneno.core.expr.portable.dataprotocol.WriteDataProtocol;
import com.torneno.core.expr.tree.Select;
import com.torneno.core.util.ByteProcessingOutputStream;
import com.torneno.core.util.PortableArrayUtils;

import java.io.IOException;
import java.io.Writer;
import java.util.Optional;

/**
 * Storage for {@link ContextReference} values; the referenced value is dereferenced when written out.
 */
public final class StorageContextReference extends StorageAtom<Referable> {
  private static final int MEMORY_WEIGHT = 1;
  private static final long serialVersionUID = 1L;

  private static final StorageContextReference INSTANCE = new StorageContextReference();
  /**
   * Shared zero-length array returned by newArray(0).
   */
  static final ContextReference[] EMPTY_ARRAY = {};

  private StorageContextReference() {
  }

  public static StorageContextReference getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageContextReferenceArray getArrayStorage() {
    return StorageContextReferenceArray.getInstance();
  }

  @Override
  public Class getStorageClass() {
    return ContextReference.class;
  }

  @Override
  public boolean isInstance(Object obj) {
    return obj instanceof ContextReference;
  }

  @Override
  public Referable[] newArray(int size) {
    // The runtime array type is ContextReference[] though it is declared Referable[], so storing
    // another Referable type throws ArrayStoreException.
    return (size != 0) ? new ContextReference[size] : EMPTY_ARRAY;
  }

  @Override
  public boolean isLValueContextReferenceType() {
    return true;
  }

  @Override
  public Referable fromTypedValueStorage(com.torneno.core.expr.portable.Type<Referable> portableType, Object storage) {
    // Storage that is not a Referable, null included, yields null rather than throwing.
    return (storage instanceof Referable) ? (Referable) storage : null;
  }

  @Override
  public Referable toTypedValueStorage(com.torneno.core.expr.portable.Type<Referable> portableType, Object storage) {
    return (storage instanceof Referable) ? (Referable) storage : null;
  }

  @Override
  protected Value doSelect(Value<Referable> value, Select.SelectIndex[] selectIndices, Value catchValue,
      Session session, boolean errorOnNull) {
    // At least one index is required, because index 0 is read unconditionally. For indices [a, b,
    // c], the referable is composed with key a and then [b, c] are applied to a reference to the
    // result.
    Referable arg1 = value.getValue();
    Value[] key = {selectIndices[0].getIndexValue()};
    // Copies every index except the first into a new array of length n - 1.
    Select.SelectIndex[] subIndices = PortableArrayUtils.removeAtIndexInto(selectIndices, 0,
        new Select.SelectIndex[selectIndices.length - 1]);
    Referable r = Select.SelectReferable.composeReferable(arg1, errorOnNull, key);
    // the remaining indices are applied to a reference to the composed referable
    return Type.CONTEXT_REFERENCE.valueOf(new ContextReference(r, r.getContext()))
        .select(subIndices, catchValue, session, errorOnNull);
  }

  @Override
  public Optional<Type> getNonSerializableType(Referable object, Type<Referable> customType) {
    // Always reports CONTEXT_REFERENCE, whatever the object or custom type.
    return Optional.of(Type.CONTEXT_REFERENCE);
  }

  /**
   * Returns the value itself; references are not copied.
   */
  @Override
  public Referable deepCopyOf(Referable value) {
    return value;
  }

  @Override
  public long getMemoryWeight(Referable value) {
    return (value == null) ? 0 : MEMORY_WEIGHT;
  }

  @Override
  public void writeBytesOfValue(ByteProcessingOutputStream bpos,
      Type<Referable> elementType, Referable value) {
    // The bytes are those of the target value, not the reference; a null value here throws
    // NullPointerException on dereference.
    Value.writeBytes(bpos, value.dereference());
  }

  @Override
  public void toJson(JsonContext jsonContext, Writer writer, Referable value, Type elementType) throws IOException {
    if (value == null) {
      writer.write("null");
    } else {
      // A reference whose target is null is written as JSON null, the same as a null reference.
      Value dereference = value.dereference();
      if (dereference == null) {
        writer.write("null");
      } else {
        dereference.toJson(jsonContext, writer);
      }
    }
  }

  @Override
  public final Referable fromJson(Type type, JsonReader reader) throws IOException {
    // Only a JSON null is accepted; anything else fails expectKeyword.
    reader.expectKeyword(JsonReader.NULL);
    return null;
  }

  @Override
  public <PT> void insertPiecemeal(WriteDataProtocol writer,
      KeyPrefs prefs, DataProtocolKey key, Type<PT> type,
      Type outerType, PT pieceValue, AnnotationList annotations) {
    // A null piece is passed to the superclass as a null piece with Type.NULL as both the piece
    // type and the outer type.
    if (pieceValue == null) {
      super.insertPiecemeal(writer, prefs, key, Type.NULL, Type.NULL, null, annotations);
    } else {
      Value dereferenced = ((Referable) pieceValue).dereference();
      if (dereferenced == null) {
        super.insertPiecemeal(writer, prefs, key, Type.NULL, Type.NULL, null, annotations);
      } else {
        // Otherwise the target value inserts itself under the caller's outer type; note that this
        // call takes key before prefs.
        dereferenced.insertPiecemeal(writer, key, prefs, outerType, annotations);
      }
    }
  }

  @Override
  public <PT> void updatePiecemeal(WriteDataProtocol writer,
      KeyPrefs prefs, DataProtocolKey key, Type<PT> type,
      Type outerType, PT value, AnnotationList annotations,
      Lex.Token operator, Session session) {
    if (value == null) {
      // Unlike insert, update keeps the caller's outerType and replaces only the piece type with
      // Type.NULL.
      super.updatePiecemeal(writer, prefs, key, Type.NULL, outerType, null, annotations, operator, session);
    } else {
      Value dereferenced = ((Referable) value).dereference();
      if (dereferenced == null) {
        super.updatePiecemeal(writer, prefs, key, Type.NULL, outerType,
            null, annotations, operator, session);
      } else {
        dereferenced.updatePiecemeal(writer, key, prefs, outerType, annotations, operator, session);
      }
    }
  }
}

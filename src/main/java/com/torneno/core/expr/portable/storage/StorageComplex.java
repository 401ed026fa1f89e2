/*
 * Supplies the single shared storage handler for Complex values. It turns incoming objects into
 * Complex, writes values as bytes or JSON, and reads them back from JSON. storageValueOf accepts a
 * Complex, a two-element Object[] of Doubles or a two-element double[]; every other input ends in
 * storageValueOfError. toJson writes an object whose real and imaginary keys come from the
 * context's JsonConstants. fromJson reads that layout in the same key order, and it also accepts a
 * bare number or a numeric string. Values are reported as immutable, so copies share the instance.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.data.Complex;
import com.torneno.core.expr.portable.JsonConstants;
import com.torneno.core.expr.portable.JsonContext;
import com.torneno.core.expr.portable.JsonReader;
import com.torneno.core.expr.portable.JsonRuntimeException;
import com.torneno.core.expr.portable.NumericClass;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.util.ByteProcessingOutputStream;

import java.io.IOException;
import java.io.Serializable;
import java.io.Writer;

/**
 * This handles null values specially and so subclasses {@link StorageNullableAtom}.
 */
public final class StorageComplex extends StorageNullableAtom<Complex> {
  /**
   * Each non-null value counts as one unit in getMemoryWeight, whatever its content.
   */
  private static final int MEMORY_WEIGHT = 1;
  private static final long serialVersionUID = 1L;

  private static final StorageComplex INSTANCE = new StorageComplex();
  /**
   * Shared zero-length array returned by newArray(0); StorageComplexArray also uses it as its
   * default.
   */
  static final Complex[] EMPTY_ARRAY = {};

  private StorageComplex() {
  }

  public static StorageComplex getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageComplexArray getArrayStorage() {
    return StorageComplexArray.getInstance();
  }

  @Override
  public NumericClass getNumericClass() {
    return NumericClass.COMPLEX;
  }

  @Override
  public Class getStorageClass() {
    return Complex.class;
  }

  @Override
  public Complex getDeprecatedNull() {
    return Complex.NULL;
  }

  @Override
  public boolean isInstance(Object obj) {
    return obj instanceof Complex;
  }

  @Override
  public Complex[] newArray(int size) {
    // A size of 0 returns the shared EMPTY_ARRAY instead of allocating, so callers get the same
    // instance each time.
    return (size != 0) ? new Complex[size] : EMPTY_ARRAY;
  }

  @Override
  public Complex storageValueOf(Type type, Object obj) {
    if (obj == null)
      return null;

    if (isInstance(obj))
      return (Complex) obj;

    // Elements are cast straight to Double: a non-Double element throws ClassCastException and a
    // null element throws NullPointerException on unboxing.
    if (obj instanceof Object[]) {
      Object[] dbl = (Object[]) obj;
      if (dbl.length == 2) {
        Double real = (Double) dbl[0];
        Double imag = (Double) dbl[1];
        return new Complex(real.doubleValue(), imag.doubleValue());
      }
    }
    // For example, {1.5, -2.0} gives real 1.5 and imaginary -2.0; arrays of any other length fall
    // through to the error.
    if (obj instanceof double[]) {
      double[] dbl = (double[]) obj;
      if (dbl.length == 2) {
        double real = dbl[0];
        double imag = dbl[1];
        return new Complex(real, imag);
      }
    }

    // Reached for every other type and for arrays whose length is not 2.
    throw storageValueOfError(type, obj);
  }

  @Override
  public Object fromTypedValueStorage(com.torneno.core.expr.portable.Type<Complex> type, Object storage) {
    // Only null storage converts; any non-null storage throws, naming the type id.
    if (storage != null) {
      throw new IllegalArgumentException("No Type Converter for " + type.getTypeId());
    }
    return null;
  }

  @Override
  public Object asParameter(Type type, Object value) {
    if (value == null) {
      return null;
    }
    // A non-null value must be a Complex, or the cast throws ClassCastException.
    return ((Complex) value).asParameter();
  }

  @Override
  public void writeBytesOfValue(ByteProcessingOutputStream out, Type<Complex> type, Complex a) {
    // The real part is written before the imaginary part, so anything reading these bytes depends
    // on that order.
    out.writeDouble(a.getReal());
    out.writeDouble(a.getImaginary());
  }

  @Override
  public void toJson(JsonContext context, Writer writer, Complex value, Type type) throws IOException {
    if (value == null) {
      writer.write("null");
      return;
    }

    JsonConstants constants = context.getJsonConstants();

    // For 1.5 - 2i this writes {"<realKey>":1.5,"<imaginaryKey>":-2.0}, with each number formatted
    // by StorageDouble.toJson.
    writer.write("{\"");
    writer.write(constants.getRealKey());
    writer.write("\":");

    StorageDouble.toJson(writer, Double.valueOf(value.getReal()));
    writer.write(",\"");
    writer.write(constants.getImaginaryKey());
    writer.write("\":");

    StorageDouble.toJson(writer, Double.valueOf(value.getImaginary()));
    writer.write("}");
  }

  @Override
  public Complex fromJson(Type type, JsonReader reader) {
    Serializable token = reader.next();

    if (JsonReader.NULL.equals(token)) {
      return null;
    }

    // A bare number or string goes through the one-argument Complex constructor; a non-numeric
    // string makes Double.parseDouble throw NumberFormatException.
    if (token instanceof Number) {
      return new Complex(((Number) token).doubleValue());
    }

    if (token instanceof String) {
      return new Complex(Double.parseDouble((String) token));
    }

    if (!JsonReader.OPEN_BRACE.equals(token)) {
      throw JsonRuntimeException.receivedButExpected(token, JsonReader.NULL, "Number", "String",
        JsonReader.OPEN_BRACE);
    }

    JsonConstants constants = reader.getJsonConstants();

    // The keys must come in the same real-then-imaginary order that toJson writes; any other order
    // or an extra field fails an expect call.
    reader.expectString(constants.getRealKey());
    reader.expectKeyword(JsonReader.COLON);
    Double real = reader.nextDouble();
    reader.expectKeyword(JsonReader.COMMA);
    reader.expectString(constants.getImaginaryKey());
    reader.expectKeyword(JsonReader.COLON);
    Double imaginary = reader.nextDouble();

    reader.expectKeyword(JsonReader.CLOSE_BRACE);

    // A null from nextDouble becomes NaN for that part instead of failing.
    return new Complex(
      (real != null) ? real.doubleValue() : Double.NaN,
      (imaginary != null) ? imaginary.doubleValue() : Double.NaN);
  }

  @Override
  public Complex deepCopyOf(Complex value) {
    // The type reports itself immutable, so the same instance is shared.
    return value;
  }

  @Override
  public long getMemoryWeight(Complex value) {
    return (value == null) ? 0 : MEMORY_WEIGHT;
  }

  @Override
  public boolean isImmutable() {
    return true;
  }

  @Override
  public Object toTypedValueStorage(com.torneno.core.expr.portable.Type<Complex> portableType, Object storage) {
    // Returns null whatever the storage argument is.
    return null;
  }

}

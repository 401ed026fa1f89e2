package com.torneno.sail;

import com.torneno.core.data.Dictionary;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.util.FluentDictionary;

/**
 * The context of an interface as the client carries it between evaluations: its kind and its data.
 * It travels as a dictionary {type, data}, or as the text "TYPE:data" to clients without
 * non-text contexts.
 */
public final class ContextContainer {

  private static final String TYPE_KEY = "type";
  private static final String DATA_KEY = "data";
  private static final char SEPARATOR = ':';

  private final ContextType type;
  private final String data;

  private ContextContainer(ContextType type, String data) {
    this.type = type;
    this.data = data;
  }

  public static ContextContainer of(ContextType type, String data) {
    return new ContextContainer(type, data);
  }

  /**
   * Reads the context a client sent back, in either form; null for a null context.
   */
  public static ContextContainer of(Value context) {
    if (Value.isNull(context)) {
      return null;
    }
    Object value = context.getValue();
    if (value instanceof Dictionary) {
      Dictionary dictionary = (Dictionary) value;
      Value data = dictionary.getValue(DATA_KEY);
      return new ContextContainer(ContextType.valueOf(dictionary.getValue(TYPE_KEY).toString()),
          Value.isNull(data) ? null : data.toString());
    }
    String text = value.toString();
    int separator = text.indexOf(SEPARATOR);
    if (separator < 0) {
      return new ContextContainer(ContextType.SERIALIZED, text);
    }
    String data = text.substring(separator + 1);
    return new ContextContainer(ContextType.valueOf(text.substring(0, separator)), data.isEmpty() ? null : data);
  }

  public ContextType getType() {
    return type;
  }

  public String getData() {
    return data;
  }

  public Value toValue() {
    FluentDictionary dictionary = FluentDictionary.create();
    dictionary.put(TYPE_KEY, Type.STRING.valueOf(type.name()));
    dictionary.put(DATA_KEY, Type.STRING.valueOf(data));
    return dictionary.toValue();
  }

  public Value toStringValue() {
    return Type.STRING.valueOf(type.name() + SEPARATOR + (data == null ? "" : data));
  }
}

package com.torneno.core.expr.portable.storage.lens;

import com.torneno.core.expr.AnnotationList;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.expr.portable.dataprotocol.DataProtocolKey;
import com.torneno.core.expr.portable.dataprotocol.KeyPrefs;
import com.torneno.core.expr.portable.dataprotocol.ReadDataProtocol;
import com.torneno.core.expr.portable.storage.LensGenerator;
import com.torneno.core.expr.tree.Select.SelectIndex;

/**
 * A view onto a value stored piecemeal in a data protocol, focused on one key of a known type.
 * Focusing deeper reads only the structure needed to find the next keys, not the whole value.
 */
public final class Lens {
  private final LensGenerator generator;
  private final ReadDataProtocol dataProtocol;
  private final DataProtocolKey key;
  private final Type type;

  public Lens(LensGenerator generator, ReadDataProtocol dataProtocol, DataProtocolKey key, Type type) {
    this.generator = generator;
    this.dataProtocol = dataProtocol;
    this.key = key;
    this.type = type;
  }

  public ReadDataProtocol getDataProtocol() {
    return dataProtocol;
  }

  public KeyPrefs getKeyPrefs() {
    return generator.getKeyPrefs();
  }

  public AnnotationList getAnnotations() {
    return generator.getAnnotations();
  }

  public DataProtocolKey getKey() {
    return key;
  }

  public Type getType() {
    return type;
  }

  /**
   * Focuses on the part at the index; a list index or list of field names gives one lens per part.
   */
  public Lens[] into(SelectIndex index) {
    return generator.into(this, index);
  }

  /**
   * Focuses on every part one level down.
   */
  public Lens[] intoAll() {
    return generator.intoAll(this);
  }

  /**
   * Reads the value in focus.
   */
  @SuppressWarnings("unchecked")
  public Value select(Session session) {
    return type.getStorage().selectPiecemealValue(dataProtocol, getKeyPrefs(), key, type, session);
  }
}

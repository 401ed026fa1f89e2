/*
 * Builds lenses over data read through a data protocol and steps them one level deeper. Each Lens
 * is constructed with this generator, so the key preferences and annotations it holds stay
 * reachable from every lens it makes. into and intoAll first check that the focused type's storage
 * does not end a lens. They then ask that storage for the next level's keys and types and turn
 * each entry into a child lens on the parent's data protocol.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.expr.AnnotationList;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.dataprotocol.DataProtocolKey;
import com.torneno.core.expr.portable.dataprotocol.DataProtocolRuntimeException;
import com.torneno.core.expr.portable.dataprotocol.KeyPrefs;
import com.torneno.core.expr.portable.dataprotocol.ReadDataProtocol;
import com.torneno.core.expr.portable.storage.lens.Lens;
import com.torneno.core.expr.portable.storage.lens.LensLevel;
import com.torneno.core.expr.tree.Select.SelectIndex;

/**
 * Makes lenses over piecemeal data and moves them down a level through the storage of the type in
 * focus.
 */
public final class LensGenerator {
  private final KeyPrefs keyPrefs;
  private final AnnotationList annotations;

  public LensGenerator(KeyPrefs keyPrefs, AnnotationList annotations) {
    this.keyPrefs = keyPrefs;
    this.annotations = annotations;
  }

  public KeyPrefs getKeyPrefs() {
    return keyPrefs;
  }

  public AnnotationList getAnnotations() {
    return annotations;
  }

  public Lens lens(ReadDataProtocol dataProtocol, DataProtocolKey key, Type type) {
    return new Lens(this, dataProtocol, key, type);
  }

  /**
   * Focuses on the part picked by one select index; the storage decides how many child lenses the
   * index yields.
   */
  public Lens[] into(Lens lens, SelectIndex index) {
    Storage storage = requireFocusable(lens);
    return lenses(lens, storage.lensInto(lens, lens.getType(), index, lens.getKey()));
  }

  public Lens[] intoAll(Lens lens) {
    Storage storage = requireFocusable(lens);
    return lenses(lens, storage.lensAllInto(lens, lens.getType(), lens.getKey()));
  }

  /**
   * One child lens per entry of the level, in the level's order; an empty level gives an empty
   * array.
   */
  private Lens[] lenses(Lens parent, LensLevel levels) {
    Lens[] lenses = new Lens[levels.size()];
    for (int i = 0; i < lenses.length; i++) {
      lenses[i] = lens(parent.getDataProtocol(), levels.getKey(i), levels.getType(i));
    }
    return lenses;
  }

  /**
   * Fails before any storage call when the type's storage ends lenses, so no next level is ever
   * asked of it.
   */
  private static Storage requireFocusable(Lens lens) {
    Storage storage = lens.getType().getStorage();
    if (storage.terminatesLens()) {
      throw new DataProtocolRuntimeException("Could not focus lens into data of type " + lens.getType());
    }
    return storage;
  }
}

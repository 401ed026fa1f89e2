package com.torneno.type.json;

import com.torneno.suiteapi.type.Datatype;

/**
 * Told about each datatype a JSON context resolves, so a provider can cache it.
 */
public interface AddedDatatypeListener {
  void onDatatypeAdded(Datatype datatype);
}

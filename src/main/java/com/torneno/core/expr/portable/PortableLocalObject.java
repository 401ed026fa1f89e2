package com.torneno.core.expr.portable;

/**
 * A reference to a user, group, document, folder or email address: the kind of object (one of the
 * StorageVariantLocalObject type codes) and its numeric or text id.
 */
public interface PortableLocalObject {
  Integer getType();

  Long getId();

  String getStringId();
}

package com.torneno.environments.core;

import com.torneno.core.type.CoreTypeLong;
import com.torneno.core.type.PortableDatatype;
import com.torneno.core.type.PortableDatatypeImpl;
import com.torneno.type.TalsatraTypeLong;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * The datatypes of the built-in types: every type id of {@link TalsatraTypeLong} and
 * {@link CoreTypeLong} that {@link BuiltInTypeIdToQname} names. A type named "X?list" is the list
 * type of the type named "X" in the same namespace; the two refer to each other (list / typeof), and
 * its base is List, so casts registered for List serve every list type.
 */
public final class BuiltInDatatypes {
  private static final String LIST_SUFFIX = "?list";

  public static final List<PortableDatatype> ALL_DATATYPES = Collections.unmodifiableList(createAll());

  private BuiltInDatatypes() {}

  private static List<PortableDatatype> createAll() {
    Map<QName, PortableDatatypeImpl> byQName = new LinkedHashMap<>();
    for (Long id : typeIds()) {
      QName qName = BuiltInTypeIdToQname.getQnameFromId(id);
      if (qName == null || byQName.containsKey(qName)) {
        continue;
      }
      PortableDatatypeImpl datatype = new PortableDatatypeImpl(id);
      datatype.setNamespace(qName.getNamespaceURI());
      datatype.setName(qName.getLocalPart());
      datatype.setFoundation(id);
      // a built-in type is its own base, which ends the walk up the bases
      datatype.setBase(id);
      // a save target reaches the client as the text of its path
      if (TalsatraTypeLong.SAVE.equals(id)) {
        datatype.setBase(TalsatraTypeLong.STRING);
      }
      // a dictionary's values are Variants
      datatype.setTypeof(TalsatraTypeLong.DICTIONARY.equals(id) ? TalsatraTypeLong.VARIANT : id);
      datatype.setFlags(PortableDatatype.FLAG_SYSTEM);
      datatype.setListType(qName.getLocalPart().endsWith(LIST_SUFFIX));
      if (datatype.isListType()) {
        datatype.setBase(TalsatraTypeLong.LIST);
        datatype.setFoundation(TalsatraTypeLong.LIST);
      }
      byQName.put(qName, datatype);
    }
    for (PortableDatatypeImpl listType : byQName.values()) {
      if (!listType.isListType()) {
        continue;
      }
      String name = listType.getName();
      PortableDatatypeImpl elementType = byQName.get(
          new QName(listType.getNamespace(), name.substring(0, name.length() - LIST_SUFFIX.length())));
      if (elementType != null) {
        listType.setTypeof(elementType.getId());
        elementType.setList(listType.getId());
      }
    }
    return new ArrayList<>(byQName.values());
  }

  /**
   * The values of the public Long constants of the two id holders, in declaration order.
   */
  private static List<Long> typeIds() {
    List<Long> ids = new ArrayList<>();
    for (Class<?> holder : new Class<?>[] {TalsatraTypeLong.class, CoreTypeLong.class}) {
      for (Field field : holder.getFields()) {
        if (Modifier.isStatic(field.getModifiers()) && field.getType() == Long.class) {
          try {
            ids.add((Long) field.get(null));
          } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot read type id " + field.getName(), e);
          }
        }
      }
    }
    return ids;
  }
}

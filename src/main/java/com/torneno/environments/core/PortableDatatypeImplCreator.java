/*
 * Works as a builder. The setters only store values, and createTypes reads them all at once to
 * build the two datatypes, so a setter called afterwards does not affect types already created.
 * The parse context must be set before createTypes. Both getters throw until createTypes has run.
 * Each call to createTypes takes two new ids and replaces both held types.
 */
package com.torneno.environments.core;

import com.torneno.core.type.PortableDatatypeImpl;
import com.torneno.type.TalsatraTypeLong;

/**
 * Creates a datatype and its list type together, with ids from an {@link XsdThunkParseContext}.
 * The datatype and list type refer to each other (list / typeof).
 */
public final class PortableDatatypeImplCreator {
  private XsdThunkParseContext parseContext;
  private Long base;
  private Long typeOf;
  private int flags;
  private String description;
  private int listFlags;
  private String listDescription;
  private String namespace;
  private String name;

  private PortableDatatypeImpl datatype;
  private PortableDatatypeImpl listType;

  private PortableDatatypeImplCreator() {
  }

  public static PortableDatatypeImplCreator builder() {
    return new PortableDatatypeImplCreator();
  }

  public PortableDatatypeImplCreator setParseContext(XsdThunkParseContext parseContext) {
    this.parseContext = parseContext;
    return this;
  }

  public PortableDatatypeImplCreator setBase(Long base) {
    this.base = base;
    return this;
  }

  public PortableDatatypeImplCreator setTypeOf(Long typeOf) {
    this.typeOf = typeOf;
    return this;
  }

  public PortableDatatypeImplCreator setFlags(int flags) {
    this.flags = flags;
    return this;
  }

  public PortableDatatypeImplCreator setDescription(String description) {
    this.description = description;
    return this;
  }

  public PortableDatatypeImplCreator setListFlags(int listFlags) {
    this.listFlags = listFlags;
    return this;
  }

  public PortableDatatypeImplCreator setListDescription(String listDescription) {
    this.listDescription = listDescription;
    return this;
  }

  public PortableDatatypeImplCreator setNamespace(String namespace) {
    this.namespace = namespace;
    return this;
  }

  public PortableDatatypeImplCreator setName(String name) {
    this.name = name;
    return this;
  }

  /** Creates the datatype and its list type, taking two fresh ids from the parse context. */
  public PortableDatatypeImplCreator createTypes() {
    if (parseContext == null) {
      throw new IllegalStateException("setParseContext must be called before createTypes");
    }
    // The datatype takes the first id and its list type the second. Both ids are taken before
    // either type is built, so each type can refer to the other.
    Long id = parseContext.nextTypeId();
    Long listId = parseContext.nextTypeId();

    datatype = new PortableDatatypeImpl(id);
    datatype.setBase(base);
    // Without a base, the type is its own foundation and its base stays null. Example: id 7 with
    // no base gets foundation 7, while id 7 with base 3 gets foundation 3. typeof falls back to
    // the id in the same way.
    datatype.setFoundation(base == null ? id : base);
    datatype.setTypeof(typeOf == null ? id : typeOf);
    datatype.setFlags(flags);
    datatype.setDescription(description);
    datatype.setNamespace(namespace);
    datatype.setName(name);
    datatype.setList(listId);
    // Only a base equal to the union type id marks a union. A null base gives false, because
    // equals is called on the constant.
    datatype.setUnionType(TalsatraTypeLong.UNION.equals(base));

    listType = new PortableDatatypeImpl(listId);
    // The list type has no base and is its own foundation. This differs from the list types of
    // BuiltInDatatypes, whose base and foundation are List.
    listType.setBase(null);
    listType.setFoundation(listId);
    listType.setTypeof(id);
    listType.setFlags(listFlags);
    listType.setDescription(listDescription);
    listType.setNamespace(namespace);
    // A null name stays null instead of becoming only the suffix. A name of Order gives
    // Order?list.
    listType.setName(name == null ? null : name + "?list");
    // A list type has no list type of its own.
    listType.setList(null);
    listType.setListType(true);
    return this;
  }

  public PortableDatatypeImpl getDatatype() {
    if (datatype == null) {
      throw new IllegalStateException("createTypes has not been called");
    }
    return datatype;
  }

  public PortableDatatypeImpl getListType() {
    if (listType == null) {
      throw new IllegalStateException("createTypes has not been called");
    }
    return listType;
  }
}

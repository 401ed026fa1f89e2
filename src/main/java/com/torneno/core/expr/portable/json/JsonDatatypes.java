package com.torneno.core.expr.portable.json;

import com.torneno.core.expr.portable.PropertyDescriptor;
import com.torneno.core.expr.portable.PropertyDescriptorValue;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.json.interfaces.PortableExtendedDatatypeProvider;
import com.torneno.core.type.PortableDatatype;
import com.torneno.core.type.PortableDatatypeImpl;
import com.torneno.type.TalsatraTypeLong;

import java.lang.reflect.Array;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Reads datatypes described as values: a DataType record (as an embedded schema holds them) or a
 * map with the same keys ("@attributes" with "id" and "uuid", "localPart", "namespace",
 * "description", "base", "foundation", "typeof", "list", "flags", "instanceProperties" and
 * "typeProperties", each property having a name and a typed "value").
 */
public final class JsonDatatypes {
  private JsonDatatypes() {
  }

  /**
   * The datatype a DataType value describes. The provider is asked for nothing; it is the one the
   * datatype will be added to.
   */
  public static PortableDatatype toDatatype(Value datatypeValue, PortableExtendedDatatypeProvider datatypeProvider) {
    if (datatypeValue == null || datatypeValue.isNull()) {
      throw new IllegalArgumentException("Not a datatype value: " + datatypeValue);
    }
    return fromMap(datatypeValue.getValue());
  }

  /**
   * The datatype described by a record or map of the DataType form.
   */
  public static PortableDatatype fromMap(Object description) {
    Object attributes = field(description, "@attributes");
    Long id = longField(attributes != null ? attributes : description, "id");
    if (id == null) {
      id = longField(description, "id");
    }
    if (id == null) {
      throw new IllegalArgumentException("A datatype needs an id: " + description);
    }
    PortableDatatypeImpl datatype = new PortableDatatypeImpl(id);
    String name = (String) field(description, "localPart");
    String namespace = (String) field(description, "namespace");
    Object uuid = attributes == null ? null : field(attributes, "uuid");
    if (name == null && uuid != null) {
      QName qName = QName.valueOf(uuid.toString());
      name = qName.getLocalPart();
      namespace = namespace == null ? qName.getNamespaceURI() : namespace;
    }
    datatype.setName(name);
    datatype.setNamespace(namespace);
    datatype.setDescription((String) field(description, "description"));
    datatype.setBase(longField(description, "base"));
    datatype.setFoundation(longField(description, "foundation"));
    datatype.setTypeof(longField(description, "typeof"));
    datatype.setList(longField(description, "list"));
    Long flags = longField(description, "flags");
    datatype.setFlags(flags == null ? 0 : flags.intValue());
    Object[] instanceProperties = elements(field(description, "instanceProperties"));
    PropertyDescriptor[] descriptors = new PropertyDescriptor[instanceProperties.length];
    for (int i = 0; i < descriptors.length; i++) {
      Value value = propertyValue(instanceProperties[i]);
      descriptors[i] = new PropertyDescriptor(propertyName(instanceProperties[i]), value.getType().getTypeId(), value.getValue());
    }
    datatype.setInstanceProperties(descriptors);
    Object[] typeProperties = elements(field(description, "typeProperties"));
    PropertyDescriptorValue[] typeValues = new PropertyDescriptorValue[typeProperties.length];
    for (int i = 0; i < typeValues.length; i++) {
      typeValues[i] = new PropertyDescriptorValue(propertyName(typeProperties[i]), propertyValue(typeProperties[i]));
    }
    datatype.setTypeProperties(typeValues);
    datatype.setListType(datatype.getTypeof() != null && !datatype.getTypeof().equals(id)
        || TalsatraTypeLong.LIST.equals(datatype.getFoundation()));
    datatype.setRecordType(descriptors.length > 0 && !datatype.isListType());
    datatype.setUnionType(datatype.getTypeProperty("types") != null && datatype.getTypeProperty("keys") != null);
    return datatype;
  }

  private static String propertyName(Object property) {
    Object attributes = field(property, "@attributes");
    Object name = attributes != null ? field(attributes, "name") : field(property, "name");
    return name == null ? null : name.toString();
  }

  /**
   * A property's "value": a typed value, so its type is the property's type.
   */
  private static Value propertyValue(Object property) {
    Object value = property instanceof Map ? ((Map<?, ?>) property).get("value") : null;
    if (!(value instanceof Value)) {
      throw new IllegalArgumentException("A datatype property needs a typed value: " + property);
    }
    return (Value) value;
  }

  /**
   * The field of a record or map, unwrapped from its value.
   */
  private static Object field(Object map, String key) {
    if (!(map instanceof Map)) {
      return null;
    }
    Object value = ((Map<?, ?>) map).get(key);
    while (value instanceof Value) {
      value = ((Value) value).isNull() ? null : ((Value) value).getValue();
    }
    return value;
  }

  private static Long longField(Object map, String key) {
    Object value = field(map, key);
    return value instanceof Number ? ((Number) value).longValue() : null;
  }

  private static Object[] elements(Object list) {
    if (list == null || !list.getClass().isArray()) {
      return new Object[0];
    }
    Object[] elements = new Object[Array.getLength(list)];
    for (int i = 0; i < elements.length; i++) {
      Object element = Array.get(list, i);
      elements[i] = element instanceof Value ? ((Value) element).getValue() : element;
    }
    return elements;
  }
}

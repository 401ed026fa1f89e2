/*
 * Copies an evaluator PortableDatatype, field by field, into a new suite API Datatype through a
 * single static method on a class that cannot be instantiated.
 */
package com.torneno.environments.client.sail;

import com.torneno.core.expr.portable.PropertyDescriptor;
import com.torneno.core.type.PortableDatatype;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.NamedTypedValue;

/**
 * Gives the app the suite API form of the evaluator's datatypes.
 */
final class DataTypeConversionHelper {

  /**
   * Private, so the helper is used only through its static method.
   */
  private DataTypeConversionHelper() {
  }

  /**
   * The datatype with its ids, names, flags and instance properties (name and type id); null for
   * null.
   */
  static Datatype toSuiteApiDatatype(PortableDatatype portableDatatype) {
    if (portableDatatype == null) {
      return null;
    }
    Datatype datatype = new Datatype();
    datatype.setId(portableDatatype.getId());
    datatype.setName(portableDatatype.getName());
    datatype.setNamespace(portableDatatype.getNamespace());
    datatype.setQualifiedName(portableDatatype.getQualifiedName());
    datatype.setDescription(portableDatatype.getDescription());
    datatype.setFoundation(portableDatatype.getFoundation());
    datatype.setBase(portableDatatype.getBase());
    datatype.setTypeof(portableDatatype.getTypeof());
    datatype.setList(portableDatatype.getList());
    datatype.setFlags(portableDatatype.getFlags());
    PropertyDescriptor[] properties = portableDatatype.getInstanceProperties();
    // Instance properties are copied only when present. When they are null, the Datatype's
    // instance properties are left unset instead of being set to an empty array.
    if (properties != null) {
      NamedTypedValue[] instanceProperties = new NamedTypedValue[properties.length];
      for (int i = 0; i < properties.length; i++) {
        // Each property keeps only its name and its type's id, in the same order. For example, a
        // property named amount whose type has id 7 becomes a NamedTypedValue of amount and 7.
        instanceProperties[i] = new NamedTypedValue(properties[i].getName(), properties[i].getType().getTypeId());
      }
      datatype.setInstanceProperties(instanceProperties);
    }
    return datatype;
  }
}

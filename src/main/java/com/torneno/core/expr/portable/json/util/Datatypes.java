/*
 * Reads named type properties of a PortableDatatype to classify it in XML Schema terms: as a
 * union, a choice group, a list, an atomic type, or a complex type with attributes. It also maps
 * the datatype to its external QName. The property names are "keys", "types", "isNillable",
 * "isXsdList" and "isXsdChoiceGroup". Schema names come from XmlSchemaTypeMappings, with two fixed
 * names added for the time-zone list types. isXsdSimpleType and isXsdUnionType call each other,
 * walking union member types through the supplied provider.
 */
package com.torneno.core.expr.portable.json.util;

import com.torneno.core.expr.portable.PropertyDescriptor;
import com.torneno.core.expr.portable.PropertyDescriptorValue;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.json.XmlSchemaTypeMappings;
import com.torneno.core.expr.portable.json.interfaces.PortableExtendedDatatypeProvider;
import com.torneno.core.type.CoreTypeLong;
import com.torneno.core.type.PortableDatatype;
import com.torneno.type.TalsatraTypeLong;
import com.google.common.collect.ImmutableSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

public class Datatypes {

    /**
     * These names cover the two time-zone list types, which have no entry in
     * XmlSchemaTypeMappings.
     */
    private static final QName LIST_OF_TIMESTAMP_QNAME = new QName("http://www.talsatra.com/ae/types/2009", "Datetime?list");
    private static final QName LIST_OF_DATE_QNAME = new QName("http://www.talsatra.com/ae/types/2009", "Date?list");
    /**
     * These are the only Talsatra types accepted as values of an xsd anyAttribute.
     */
    private static final Set<Long> XSD_ATTRIBUTE_TYPES = ImmutableSet.of(TalsatraTypeLong.STRING, TalsatraTypeLong.INTEGER, TalsatraTypeLong.DOUBLE, TalsatraTypeLong.BOOLEAN);

    /** Returns true if the datatype, which must be a union, holds an xsd choice group */
    public static boolean isXsdChoiceGroup(PortableDatatype dt) {
        // Non-union types return false without reading the property.
        if (!dt.isUnionType()) return false;
        PropertyDescriptorValue prop = dt.getTypeProperty("isXsdChoiceGroup");
        // A missing property, or any value other than Value.TRUE, gives false.
        return prop != null && Value.TRUE.equals(prop.getValue());
    }

    public static String[] getUnionKeys(PortableDatatype dt) {
      PropertyDescriptorValue keysProp = dt.getTypeProperty("keys");
      // A missing "keys" property throws. A present one whose value is null or not a list of
      // strings gives an empty array instead.
      if (keysProp == null) {
        throw new IllegalArgumentException("The datatype provided is not a valid union type. Datatype: " + dt);
      }
      Value keysVal = keysProp.getValue();
      return keysVal != null && keysVal.getType().isType(Type.LIST_OF_STRING) ? (String[]) keysProp.getValue().getValue() : new String[0];
    }

    /**
     * Returns the external namespace qualified name for the datatype. The external namespace qualified name
     * for an Talsatra primitive datatype is the schema namespace qualified name.
     */
    public static QName getDatatypeExternalQName(PortableDatatype type) {
        QName name;
        Long foundationId = type.getId();
        // the system flag marks a primitive datatype
        if (type.hasFlag(PortableDatatype.FLAG_SYSTEM)) {
            // The schema mapping is tried first, so DATE_WITH_TZ resolves to the schema "date"
            // name, not to an Talsatra name.
            name = XmlSchemaTypeMappings.getXsType(foundationId);
            // Example: a system type whose id is LIST_OF_TIMESTAMP_WITH_TZ has no schema mapping,
            // so getXsType returns null and LIST_OF_TIMESTAMP_QNAME is chosen.
            if (name == null) {
                // Datetime? and Date? lists are not a mapped XML type,
                // so look up Talsatra QNames
                if (CoreTypeLong.LIST_OF_TIMESTAMP_WITH_TZ.equals(foundationId)) {
                    name = LIST_OF_TIMESTAMP_QNAME;
                } else if (CoreTypeLong.LIST_OF_DATE_WITH_TZ.equals(foundationId)) {
                    name = LIST_OF_DATE_QNAME;
                } else {
                    // still not found, then this isn't a primitive
                    name = type.getQualifiedName();
                }
            }
        } else {
            // Non-system types keep their own qualified name, even when their id would have a
            // schema mapping.
            name = type.getQualifiedName();
        }
        return name;
    }

    public static boolean isXsdComplexTypeWithAttributes(final PortableDatatype dt) {
      return dt.getInstanceProperty("@attributes") != null;
    }

    public static boolean[] getXsdNillableFlagForInstanceProperties(PortableDatatype dt) {
        PropertyDescriptor[] instanceProperties = dt.getInstanceProperties();
        // With no instance properties, "isNillable" is never read, so such types need not define
        // it.
        if (instanceProperties == null || instanceProperties.length == 0) {
            return new boolean[0];
        }
        int instancePropertiesSize = dt.getInstanceProperties().length;
        // When instance properties exist, "isNillable" must be present and hold a Number array
        // with one entry per property, in the same order.
        Number[] nillableArray = (Number[]) dt.getTypeProperty("isNillable").getValue().getValue();
        if (nillableArray.length != instancePropertiesSize) {
            throw new IllegalStateException("The array value of the type property \"isNillable\" is not the same length as the number of instance properties (" + nillableArray.length + " vs "
                    + instancePropertiesSize + ").");
        }
        // Initialize all elements in flags to false
        boolean[] flags = new boolean[instancePropertiesSize];
        fillArray(flags, false);
        for (int i = 0; i < instancePropertiesSize; i++) {
            Number nillable = nillableArray[i];
            // Only an entry whose intValue is 1 sets the flag; null, 0 or 2 stay false. Example:
            // [1, null, 0] gives [true, false, false].
            if (nillable != null && nillable.intValue() == 1) {
                flags[i] = true;
            }
        }
        return flags;
    }

    private static void fillArray(boolean[] arr, boolean val) {
        int len = arr.length;
        for (int i = 0; i < len; i++) {
            arr[i] = val;
        }
    }

    public static Long getAttributesDatatypeId(PortableDatatype dt) {
      // Requires an "@attributes" instance property; isXsdComplexTypeWithAttributes tests for it.
      return dt.getInstanceProperty("@attributes").getInstanceType();
    }

  public static boolean isTypeAllowedAsXsdAnyAttribute(final Long talsatraType) {
    // Only STRING, INTEGER, DOUBLE and BOOLEAN pass.
    return XSD_ATTRIBUTE_TYPES.contains(talsatraType);
  }

    public static boolean isXsdList(PortableDatatype dt) {
        PropertyDescriptorValue prop = dt.getTypeProperty("isXsdList");
        // The value must be a Number; only an intValue of 1 counts as a list.
        return prop != null && prop.getValue() != null && ((Number)prop.getValue().getValue()).intValue() == 1;
    }

    public static Long[] getUnionTypes(PortableDatatype dt) {
        PropertyDescriptorValue prop = dt.getTypeProperty("types");
        if (prop == null) {
            throw new IllegalArgumentException("The datatype provided is not a valid union type. Datatype: " + dt);
        }
        // The ids are stored as Integer and widened to Long here, with null entries kept in place.
        // Example: [3, null] becomes [3L, null].
        Integer[] unionTypes = (Integer[]) prop.getValue().getValue();
        List<Long> allTypes = new ArrayList<Long>();
        for (Integer type : unionTypes) {
          allTypes.add(type != null ? type.longValue() : null);
        }
        return allTypes.toArray(new Long[0]);
    }

    public static boolean getXsdNillableFlagForInstanceProperty(PortableDatatype dt, int pos) {
       // pos must be within the array, and the entry at pos must be non-null, since intValue is
       // called on it directly.
       return ((Number[]) dt.getTypeProperty("isNillable").getValue().getValue())[pos].intValue() == 1;
    }

    public static boolean isXsdSimpleType(PortableDatatype dt, PortableExtendedDatatypeProvider extendedTypeProvider) {
      // An atomic type is accepted without checking the list or union properties. Union members
      // are checked recursively through isXsdUnionType.
      return isXsdAtomicType(dt, extendedTypeProvider) || isXsdList(dt) || isXsdUnionType(dt, extendedTypeProvider);
    }

    public static boolean isXsdUnionType(PortableDatatype dt, PortableExtendedDatatypeProvider extendedTypeProvider) {
        // Unlike isXsdChoiceGroup, union membership here is judged by the presence of "keys", not
        // by dt.isUnionType().
        if (!isUnionType(dt)) {
            return false;
        }
        if (isXsdChoiceGroup(dt)) {
            return false;
        }
        // Every member must itself be simple, and nested unions recurse. A union with no member
        // types passes. A missing "types" property throws from getUnionTypes.
        for (PortableDatatype unionTypeDt : extendedTypeProvider.getTypes(getUnionTypes(dt))) {
            if (!isXsdSimpleType(unionTypeDt, extendedTypeProvider)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isUnionType(PortableDatatype dt) {
      return dt.getTypeProperty("keys") != null;
    }

    public static boolean isXsdAtomicType(PortableDatatype dt, PortableExtendedDatatypeProvider extendedTypeProvider) {
      if (dt.isRecordType() || dt.isListType()) {
        return false;
      }
      
      Long foundation = dt.getFoundation();
      // The test uses the foundation rather than the id, so any type built on a mapped foundation,
      // such as TIMESTAMP_WITH_TZ mapping to dateTime, counts as atomic.
      if (XmlSchemaTypeMappings.getXsType(foundation) != null) {
        return true;
      }
      return false;
    }

    public static boolean isLegacyWsUnionFault(PortableDatatype dt) {
        // A union in this sense has "keys" but is not marked as an xsd choice group.
        return isUnionType(dt) && !isXsdChoiceGroup(dt);
    }
}

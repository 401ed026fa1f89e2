/*
 * Wraps a typed value as one mapping entry with a field type, the name and value of an existing
 * field, and a value. Each is held under a string key in the inherited property store. The two
 * names and the field type are strings, while existingFieldValue and value are untyped Objects
 * that are returned as stored, with no cast. ProcessMiningCustomFieldSpecificationDto holds a list
 * of these entries. equals and hashCode read the same four getters, so two entries match only when
 * all four values match.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessMiningCustomFieldMappingDtoConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the ProcessMiningCustomFieldMappingDto complex type.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "processMiningCustomFieldMappingDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createProcessMiningCustomFieldMappingDto", name = "ProcessMiningCustomFieldMappingDto", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = { "fieldType", "existingFieldName", "existingFieldValue", "value" })
public class ProcessMiningCustomFieldMappingDto
    extends GeneratedCdt
{

    public ProcessMiningCustomFieldMappingDto(TypedValue tv, ExtendedDataTypeProvider edtp) {
        super(tv, edtp);
    }

    public ProcessMiningCustomFieldMappingDto(IsTypedValue itv, ExtendedDataTypeProvider edtp) {
        super(itv, edtp);
    }

    public ProcessMiningCustomFieldMappingDto(ExtendedDataTypeProvider edtp) {
        // Resolves the datatype by this type's qualified-name constant, so a caller can create an
        // instance from the provider alone.
        super(edtp.getTypeByQualifiedName(ProcessMiningCustomFieldMappingDtoConstants.QNAME), edtp);
    }

    protected ProcessMiningCustomFieldMappingDto(Datatype dt, ExtendedDataTypeProvider edtp) {
        // Protected, so only subclasses and code in this package can pass the datatype directly.
        super(dt, edtp);
    }

    public void setFieldType(String FieldType) {
        setProperty("fieldType", FieldType);
    }

    public String getFieldType() {
        return getStringProperty("fieldType");
    }

    public void setExistingFieldName(String ExistingFieldName) {
        setProperty("existingFieldName", ExistingFieldName);
    }

    public String getExistingFieldName() {
        return getStringProperty("existingFieldName");
    }

    // Takes any Object with no check on write, so the caller who reads it back decides how to
    // interpret it.
    public void setExistingFieldValue(Object ExistingFieldValue) {
        setProperty("existingFieldValue", ExistingFieldValue);
    }

    public Object getExistingFieldValue() {
        // Returned without a cast, so a wrong type is only discovered by the caller.
        return getProperty("existingFieldValue");
    }

    public void setValue(Object Value) {
        // Also untyped, like existingFieldValue, so no type rule ties this value to fieldType.
        setProperty("value", Value);
    }

    public Object getValue() {
        return getProperty("value");
    }

    @Override
    public int hashCode() {
        // Hashes the four getter results in propOrder sequence, which is the set of properties
        // equals compares.
        return hash(
            getFieldType(),
            getExistingFieldName(),
            getExistingFieldValue(),
            getValue()
        );
    }

    @Override
    public boolean equals(Object obj) {
        // A null argument fails this instanceof test and returns false.
        if (!(obj instanceof ProcessMiningCustomFieldMappingDto)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        final ProcessMiningCustomFieldMappingDto other = ((ProcessMiningCustomFieldMappingDto) obj);
        // Compares the four properties in order and stops at the first mismatch. The two Object
        // values are compared as whatever runtime types they hold.
        return (equal(getFieldType(), other.getFieldType())
            && equal(getExistingFieldName(), other.getExistingFieldName())
            && equal(getExistingFieldValue(), other.getExistingFieldValue())
            && equal(getValue(), other.getValue()));
    }

    @Override
    public <T> T create(IsTypedValue itv) {
        // Builds through the factory with this instance's datatype provider. The caller chooses T,
        // and it is not checked.
        return CdtModelFactory.<T>create(itv, getDatatypeProvider());
    }

}

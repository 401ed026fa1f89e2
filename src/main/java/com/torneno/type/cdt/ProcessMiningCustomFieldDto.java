/*
 * Wraps a typed value as a custom field record that holds an id, a name, a type, a nested
 * specification object and a default value. Each of these is kept under a string key in the
 * inherited property store. The three strings go through getStringProperty, the specification is
 * cast back to its wrapper class, and the default value is handed back as a bare Object with no
 * conversion. equals and hashCode both read all five getters, so the nested specification, with
 * its list of mappings, takes part in comparing two fields.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessMiningCustomFieldDtoConstants;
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
 * Java class for the ProcessMiningCustomFieldDto complex type.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "processMiningCustomFieldDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createProcessMiningCustomFieldDto", name = "ProcessMiningCustomFieldDto", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = { "fieldId", "fieldName", "fieldType", "fieldSpecification", "fieldDefaultValue" })
public class ProcessMiningCustomFieldDto
    extends GeneratedCdt
{

    public ProcessMiningCustomFieldDto(TypedValue tv, ExtendedDataTypeProvider edtp) {
        super(tv, edtp);
    }

    public ProcessMiningCustomFieldDto(IsTypedValue itv, ExtendedDataTypeProvider edtp) {
        super(itv, edtp);
    }

    public ProcessMiningCustomFieldDto(ExtendedDataTypeProvider edtp) {
        // Resolves the datatype from the provider by this type's qualified-name constant, so only
        // the provider is needed to build an instance.
        super(edtp.getTypeByQualifiedName(ProcessMiningCustomFieldDtoConstants.QNAME), edtp);
    }

    protected ProcessMiningCustomFieldDto(Datatype dt, ExtendedDataTypeProvider edtp) {
        // Protected, so only subclasses and code in this package can supply the datatype directly.
        super(dt, edtp);
    }

    public void setFieldId(String FieldId) {
        setProperty("fieldId", FieldId);
    }

    public String getFieldId() {
        return getStringProperty("fieldId");
    }

    public void setFieldName(String FieldName) {
        setProperty("fieldName", FieldName);
    }

    public String getFieldName() {
        return getStringProperty("fieldName");
    }

    public void setFieldType(String FieldType) {
        setProperty("fieldType", FieldType);
    }

    public String getFieldType() {
        return getStringProperty("fieldType");
    }

    public void setFieldSpecification(ProcessMiningCustomFieldSpecificationDto FieldSpecification) {
        // Stores the wrapper object itself. getFieldSpecification casts the stored value back to
        // this class.
        setProperty("fieldSpecification", FieldSpecification);
    }

    public ProcessMiningCustomFieldSpecificationDto getFieldSpecification() {
        // The cast passes null through but throws ClassCastException if anything other than this
        // wrapper class is stored.
        return ((ProcessMiningCustomFieldSpecificationDto) getProperty("fieldSpecification"));
    }

    public void setFieldDefaultValue(Object FieldDefaultValue) {
        // Takes any Object with no type check on write. getFieldDefaultValue returns it without a
        // cast, so callers must know its runtime type.
        setProperty("fieldDefaultValue", FieldDefaultValue);
    }

    public Object getFieldDefaultValue() {
        return getProperty("fieldDefaultValue");
    }

    @Override
    public int hashCode() {
        // Hashes the five getter results in propOrder sequence, matching the properties that
        // equals compares.
        return hash(
            getFieldId(),
            getFieldName(),
            getFieldType(),
            getFieldSpecification(),
            getFieldDefaultValue()
        );
    }

    @Override
    public boolean equals(Object obj) {
        // Rejects null as well as other types, because instanceof is false for null.
        if (!(obj instanceof ProcessMiningCustomFieldDto)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        final ProcessMiningCustomFieldDto other = ((ProcessMiningCustomFieldDto) obj);
        // Compares all five properties in order, including the nested specification and the
        // untyped default value, and stops at the first mismatch.
        return (equal(getFieldId(), other.getFieldId())
            && equal(getFieldName(), other.getFieldName())
            && equal(getFieldType(), other.getFieldType())
            && equal(getFieldSpecification(), other.getFieldSpecification())
            && equal(getFieldDefaultValue(), other.getFieldDefaultValue()));
    }

    @Override
    public <T> T create(IsTypedValue itv) {
        // Delegates to the factory with this instance's datatype provider. The generic result type
        // is not checked here.
        return CdtModelFactory.<T>create(itv, getDatatypeProvider());
    }

}

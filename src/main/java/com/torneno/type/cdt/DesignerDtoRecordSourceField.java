/*
 * Stores the settings of one record source field as named properties held by the GeneratedCdt
 * base, rather than in fields of its own, and maps them to XML through JAXB property access. Each
 * setter writes a value with setProperty and each getter reads it back with a type-specific
 * helper. Enums are stored as their constant names and parsed back when read. equals and hashCode
 * both go through the same nineteen getters, so any default a getter applies to an unset value
 * also takes part in comparisons.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DesignerDtoRecordSourceFieldConstants;
import com.torneno.core.expr.portable.cdt.RecordFieldCalculationType;
import com.torneno.core.expr.portable.cdt.RecordFieldTemplateType;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * With PROPERTY access, JAXB binds each getter/setter pair, and propOrder fixes the element order.
 * Each name in propOrder must match one of those properties. Instances are created through the
 * named ObjectFactory method rather than a no-argument constructor.
 */
@Hidden
@XmlRootElement(name = "designerDtoRecordSourceField", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(
    name = "DesignerDtoRecordSourceField",
    namespace = "http://www.talsatra.com/ae/types/2009",
    factoryClass = ObjectFactory.class,
    factoryMethod = "createDesignerDtoRecordSourceField",
    propOrder = {
        "id", 
        "uuid", 
        "type", 
        "interchangeableTypes", 
        "sourceFieldName", 
        "sourceFieldType", 
        "fieldName", 
        "displayName", 
        "description", 
        "isRecordId", 
        "isUnique", 
        "isCustomField", 
        "customFieldExpr", 
        "customFieldDefaultValue", 
        "fieldCalculationType", 
        "fieldTemplateType", 
        "exprsAreEvaluable", 
        "isRollingSyncSortField", 
        "recordFieldSecurityMembershipFilter"
    })
public class DesignerDtoRecordSourceField extends GeneratedCdt {

    // Wraps an existing typed value; the base class holds it together with the provider used to
    // resolve types.
    public DesignerDtoRecordSourceField(TypedValue tv, ExtendedDataTypeProvider edtp) {
        super(tv, edtp);
    }

    // Same as the TypedValue form, but the value comes from an IsTypedValue.
    public DesignerDtoRecordSourceField(IsTypedValue iolv, ExtendedDataTypeProvider edtp) {
        super(iolv, edtp);
    }

    // Looks up this type's datatype by the qualified-name constant and then delegates, so the
    // provider must know that name.
    public DesignerDtoRecordSourceField(ExtendedDataTypeProvider edtp) {
        super(edtp.getTypeByQualifiedName(DesignerDtoRecordSourceFieldConstants.QNAME), edtp);
    }

    // Protected, so only subclasses and same-package code can supply an arbitrary datatype.
    protected DesignerDtoRecordSourceField(Datatype dt, ExtendedDataTypeProvider edtp) {
        super(dt, edtp);
    }

    public void setId(Long id) {
        setProperty("id", id);
    }

    // The stored number may be another Number subtype, and it is widened here; for example, an
    // Integer 5 is returned as 5L. An unset id returns null, and a stored value that is not a
    // Number makes the cast throw ClassCastException.
    public Long getId() {
        Number longN = (Number) getProperty("id");
        if (longN == null) {
            return null;
        }
        // Returns an existing Long as it is, without boxing a new one.
        if (longN instanceof Long) {
            return (Long) longN;
        }
        return longN.longValue();
    }

    public void setUuid(String uuid) {
        setProperty("uuid", uuid);
    }

    public String getUuid() {
        return getStringProperty("uuid");
    }

    public void setType(String type) {
        setProperty("type", type);
    }

    public String getType() {
        return getStringProperty("type");
    }

    public void setInterchangeableTypes(List<String> interchangeableTypes) {
        setProperty("interchangeableTypes", interchangeableTypes);
    }

    // nillable false means JAXB does not write an xsi:nil element for this list. The unchecked
    // cast relies on the stored list holding only strings.
    @XmlElement(nillable = false)
    public List<String> getInterchangeableTypes() {
        return (List<String>) getListProperty("interchangeableTypes");
    }

    public void setSourceFieldName(String sourceFieldName) {
        setProperty("sourceFieldName", sourceFieldName);
    }

    public String getSourceFieldName() {
        return getStringProperty("sourceFieldName");
    }

    public void setSourceFieldType(String sourceFieldType) {
        setProperty("sourceFieldType", sourceFieldType);
    }

    public String getSourceFieldType() {
        return getStringProperty("sourceFieldType");
    }

    public void setFieldName(String fieldName) {
        setProperty("fieldName", fieldName);
    }

    public String getFieldName() {
        return getStringProperty("fieldName");
    }

    public void setDisplayName(String displayName) {
        setProperty("displayName", displayName);
    }

    public String getDisplayName() {
        return getStringProperty("displayName");
    }

    public void setDescription(String description) {
        setProperty("description", description);
    }

    public String getDescription() {
        return getStringProperty("description");
    }

    public void setIsRecordId(Boolean isRecordId) {
        setProperty("isRecordId", isRecordId);
    }

    // A plain cast with no default, so this returns null when unset, unlike the custom-field and
    // rolling-sync flags below.
    public Boolean isIsRecordId() {
        return (Boolean) getProperty("isRecordId");
    }

    public void setIsUnique(Boolean isUnique) {
        setProperty("isUnique", isUnique);
    }

    public Boolean isIsUnique() {
        return (Boolean) getProperty("isUnique");
    }

    public void setIsCustomField(Boolean isCustomField) {
        setProperty("isCustomField", isCustomField);
    }

    // Reads an unset value as false, matching the XML default declared here.
    @XmlElement(defaultValue = "false")
    public Boolean isIsCustomField() {
        return getProperty("isCustomField", false);
    }

    public void setCustomFieldExpr(String customFieldExpr) {
        setProperty("customFieldExpr", customFieldExpr);
    }

    public String getCustomFieldExpr() {
        return getStringProperty("customFieldExpr");
    }

    public void setCustomFieldDefaultValue(TypedValue customFieldDefaultValue) {
        setProperty("customFieldDefaultValue", customFieldDefaultValue);
    }

    public TypedValue getCustomFieldDefaultValue() {
        return getTypedValueProperty("customFieldDefaultValue");
    }

    public void setFieldCalculationType(RecordFieldCalculationType fieldCalculationType) {
        // Stores the enum's name string, and a null argument stores null, which clears the value.
        // The enum type itself is not placed in the property store.
        setProperty("fieldCalculationType", fieldCalculationType != null ? fieldCalculationType.name() : null);
    }

    public RecordFieldCalculationType getFieldCalculationType() {
        String fieldCalculationTypeString = getStringProperty("fieldCalculationType");
        // Both null and "" read back as null. Any other string must exactly match a constant name,
        // or valueOf throws IllegalArgumentException.
        return isNullOrEmpty(fieldCalculationTypeString) ? null : RecordFieldCalculationType.valueOf(fieldCalculationTypeString);
    }

    public void setFieldTemplateType(RecordFieldTemplateType fieldTemplateType) {
        setProperty("fieldTemplateType", fieldTemplateType != null ? fieldTemplateType.name() : null);
    }

    public RecordFieldTemplateType getFieldTemplateType() {
        String fieldTemplateTypeString = getStringProperty("fieldTemplateType");
        // Same parsing as the calculation type: a blank value gives null, and an unknown name
        // throws IllegalArgumentException.
        return isNullOrEmpty(fieldTemplateTypeString) ? null : RecordFieldTemplateType.valueOf(fieldTemplateTypeString);
    }

    // Takes a primitive, so this property can never be set to null through this setter.
    public void setExprsAreEvaluable(boolean exprsAreEvaluable) {
        setProperty("exprsAreEvaluable", exprsAreEvaluable);
    }

    // An unset value reads as false, so false cannot be told apart from never set.
    public boolean isExprsAreEvaluable() {
        return getProperty("exprsAreEvaluable", false);
    }

    public void setIsRollingSyncSortField(Boolean isRollingSyncSortField) {
        setProperty("isRollingSyncSortField", isRollingSyncSortField);
    }

    @XmlElement(defaultValue = "false")
    public Boolean isIsRollingSyncSortField() {
        // Defaults to false when unset, like isIsCustomField.
        return getProperty("isRollingSyncSortField", false);
    }

    public void setRecordFieldSecurityMembershipFilter(String recordFieldSecurityMembershipFilter) {
        setProperty("recordFieldSecurityMembershipFilter", recordFieldSecurityMembershipFilter);
    }

    public String getRecordFieldSecurityMembershipFilter() {
        return getStringProperty("recordFieldSecurityMembershipFilter");
    }

    @Override
    public int hashCode() {
      // Hashes the same getter results that equals compares, which keeps equal objects at equal
      // hashes. Because defaults apply, an unset flag and an explicit false hash the same.
      return hash(getId(), getUuid(), getType(), getInterchangeableTypes(), getSourceFieldName(), getSourceFieldType(), getFieldName(), getDisplayName(), getDescription(), isIsRecordId(), isIsUnique(), isIsCustomField(), getCustomFieldExpr(), getCustomFieldDefaultValue(), getFieldCalculationType(), getFieldTemplateType(), isExprsAreEvaluable(), isIsRollingSyncSortField(), getRecordFieldSecurityMembershipFilter());
     }

    @Override
    public boolean equals(Object o) {
        // Testing the type first also rejects null, since instanceof is false for null. A subclass
        // instance can still compare equal to a plain one.
        if(!(o instanceof DesignerDtoRecordSourceField)) {
            return false;
        }
        if(this == o) {
            return true;
        }
        DesignerDtoRecordSourceField fieldCdt = (DesignerDtoRecordSourceField) o;
        // Compares getter results, not raw stored properties. As a result, an id stored as Integer
        // 5 equals one stored as Long 5L, and an unset isCustomField equals an explicit false. The
        // && chain stops at the first differing field.
        return equal(this.getId(), fieldCdt.getId())
            && equal(this.getUuid(), fieldCdt.getUuid())
            && equal(this.getType(), fieldCdt.getType())
            && equal(this.getInterchangeableTypes(), fieldCdt.getInterchangeableTypes())
            && equal(this.getSourceFieldName(), fieldCdt.getSourceFieldName())
            && equal(this.getSourceFieldType(), fieldCdt.getSourceFieldType())
            && equal(this.getFieldName(), fieldCdt.getFieldName())
            && equal(this.getDisplayName(), fieldCdt.getDisplayName())
            && equal(this.getDescription(), fieldCdt.getDescription())
            && equal(this.isIsRecordId(), fieldCdt.isIsRecordId())
            && equal(this.isIsUnique(), fieldCdt.isIsUnique())
            && equal(this.isIsCustomField(), fieldCdt.isIsCustomField())
            && equal(this.getCustomFieldExpr(), fieldCdt.getCustomFieldExpr())
            && equal(this.getCustomFieldDefaultValue(), fieldCdt.getCustomFieldDefaultValue())
            && equal(this.getFieldCalculationType(), fieldCdt.getFieldCalculationType())
            && equal(this.getFieldTemplateType(), fieldCdt.getFieldTemplateType())
            && equal(this.isExprsAreEvaluable(), fieldCdt.isExprsAreEvaluable())
            && equal(this.isIsRollingSyncSortField(), fieldCdt.isIsRollingSyncSortField())
            && equal(this.getRecordFieldSecurityMembershipFilter(), fieldCdt.getRecordFieldSecurityMembershipFilter());
    }

    @Override
    public <T> T create(IsTypedValue lv) {
        return CdtModelFactory.create(lv, getDatatypeProvider());
    }
}

/*
 * Carries the data of a custom dataset field: identifiers, display text, an expression, a default
 * value, a template type, a validity flag, untyped metrics, a semantic tag and a field length.
 * Each accessor reads or writes one named property of the underlying typed value. Numeric getters
 * accept any stored Number and convert it, and the template type is stored by constant name. Field
 * length has two getters: a nullable one kept out of the XML, and a deprecated one that maps unset
 * to 0 and feeds the XML, equals and hashCode.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.AnalystCustomFieldDtoConstants;
import com.torneno.core.expr.portable.cdt.DatasetCustomFieldTemplateType;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "analystCustomFieldDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "AnalystCustomFieldDto", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createAnalystCustomFieldDto", propOrder = {
        "datasetFieldId",
        "id",
        "uuid",
        "returnType",
        "displayName",
        "description",
        "expression",
        "defaultValue",
        "fieldTemplateType",
        "recordUuid",
        "isValid",
        "metrics",
        "semantic",
        "fieldLength"
})
public class AnalystCustomFieldDto extends GeneratedCdt {
    public AnalystCustomFieldDto(TypedValue value, ExtendedDataTypeProvider edtp) {
        super(value, edtp);
    }

    public AnalystCustomFieldDto(IsTypedValue value, ExtendedDataTypeProvider edtp) {
        super(value, edtp);
    }

    // Uses the datatype registered under AnalystCustomFieldDtoConstants.QNAME, so every property
    // starts unset.
    public AnalystCustomFieldDto(ExtendedDataTypeProvider edtp) {
        super(edtp.getTypeByQualifiedName(AnalystCustomFieldDtoConstants.QNAME), edtp);
    }

    protected AnalystCustomFieldDto(Datatype type, ExtendedDataTypeProvider edtp) {
        super(type, edtp);
    }

    public void setDatasetFieldId(Long datasetFieldId) {
        setProperty("datasetFieldId", datasetFieldId);
    }

    public Long getDatasetFieldId() {
        // The stored value may be any Number, so a stored Integer 42 is returned as 42L; a
        // non-numeric value makes the cast throw ClassCastException.
        Number num = (Number) getProperty("datasetFieldId");
        return num == null ? null : (num instanceof Long ? (Long) num : num.longValue());
    }

    public void setId(Long id) {
        setProperty("id", id);
    }

    public Long getId() {
        // Follows the same conversion as getDatasetFieldId, returning null when no id is set.
        Number num = (Number) getProperty("id");
        return num == null ? null : (num instanceof Long ? (Long) num : num.longValue());
    }

    public void setUuid(String uuid) {
        setProperty("uuid", uuid);
    }

    public String getUuid() {
        return getStringProperty("uuid");
    }

    public void setReturnType(String returnType) {
        setProperty("returnType", returnType);
    }

    public String getReturnType() {
        return getStringProperty("returnType");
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

    public void setExpression(String expression) {
        setProperty("expression", expression);
    }

    public String getExpression() {
        return getStringProperty("expression");
    }

    public void setDefaultValue(TypedValue defaultValue) {
        setProperty("defaultValue", defaultValue);
    }

    public TypedValue getDefaultValue() {
        // The default value stays a TypedValue and is read with getTypedValueProperty, not
        // converted to a Java type.
        return getTypedValueProperty("defaultValue");
    }

    public void setFieldTemplateType(DatasetCustomFieldTemplateType fieldTemplateType) {
        setProperty("fieldTemplateType", fieldTemplateType != null ? fieldTemplateType.name() : null);
    }

    public DatasetCustomFieldTemplateType getFieldTemplateType() {
        String str = getStringProperty("fieldTemplateType");
        // A null or empty stored string gives null, while text that names no
        // DatasetCustomFieldTemplateType constant makes valueOf throw IllegalArgumentException.
        return isNullOrEmpty(str) ? null : DatasetCustomFieldTemplateType.valueOf(str);
    }

    public void setRecordUuid(String recordUuid) {
        setProperty("recordUuid", recordUuid);
    }

    public String getRecordUuid() {
        return getStringProperty("recordUuid");
    }

    public void setIsValid(Boolean isValid) {
        setProperty("isValid", isValid);
    }

    public Boolean isIsValid() {
        // No fallback is applied here, so an unset flag returns null, and a stored non-Boolean
        // value makes the cast throw.
        return (Boolean) getProperty("isValid");
    }

    public void setMetrics(Object metrics) {
        setProperty("metrics", metrics);
    }

    public Object getMetrics() {
        // Metrics are untyped and returned exactly as stored, so callers must check the runtime
        // type themselves.
        return getProperty("metrics");
    }

    public void setSemantic(String semantic) {
        setProperty("semantic", semantic);
    }

    public String getSemantic() {
        return getStringProperty("semantic");
    }

    public void setFieldLength(Integer fieldLength) {
        setProperty("fieldLength", fieldLength);
    }

    // XmlTransient keeps this getter out of XML binding. It returns null when unset and narrows
    // any other Number with intValue, so a stored Long 5000000000 comes back as 705032704.
    @XmlTransient
    public Integer getFieldLength_Nullable() {
        Number num = (Number) getProperty("fieldLength");
        return num == null ? null : (num instanceof Integer ? (Integer) num : num.intValue());
    }

    // This getter is the bound XML property named in propOrder, and it reports an unset length as
    // 0 rather than null.
    @Deprecated
    public Integer getFieldLength() {
        Integer val = getFieldLength_Nullable();
        return val != null ? val : 0;
    }

    /* Generated hashCode() and equals() */
    @Override
    public int hashCode() {
        // getFieldLength is used rather than the nullable getter, so an unset length and a length
        // of 0 give the same hash.
        return hash(getDatasetFieldId(), getId(), getUuid(), getReturnType(), getDisplayName(), getDescription(),
                getExpression(), getDefaultValue(), getFieldTemplateType(), getRecordUuid(), isIsValid(),
                getMetrics(), getSemantic(), getFieldLength());
    }

    @Override
    public boolean equals(final Object other) {
        if (!(other instanceof AnalystCustomFieldDto)) {
            return false;
        }
        if (this == other) {
            return true;
        }
        AnalystCustomFieldDto that = (AnalystCustomFieldDto) other;
        // Uses the same getters as hashCode, so an unset field length equals 0 here too, and the
        // comparison stops at the first property that differs.
        return (equal(getDatasetFieldId(), that.getDatasetFieldId()) && equal(getId(), that.getId()) && equal(getUuid(),
                that.getUuid()) && equal(getReturnType(), that.getReturnType()) && equal(getDisplayName(),
                that.getDisplayName()) && equal(getDescription(), that.getDescription()) && equal(getExpression(),
                that.getExpression()) && equal(getDefaultValue(), that.getDefaultValue()) && equal(getFieldTemplateType(),
                that.getFieldTemplateType()) && equal(getRecordUuid(), that.getRecordUuid()) && equal(isIsValid(),
                that.isIsValid()) && equal(getMetrics(), that.getMetrics()) && equal(getSemantic(), that.getSemantic())
                && equal(getFieldLength(), that.getFieldLength()));
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T create(IsTypedValue value) {
        return (T) CdtModelFactory.create(value, getDatatypeProvider());
    }
}

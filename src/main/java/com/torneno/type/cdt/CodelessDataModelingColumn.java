package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.CodelessDataModelingColumnConstants;
import com.torneno.core.expr.portable.cdt.CodelessDataModelingFieldType;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 *
 * <p/>
 * Java class for CodelessDataModelingColumn complex type.
 * <p/>
 * <p/>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * <complexType name="CodelessDataModelingColumn">
 *   <complexContent>
 *     <extension base="{http://www.talsatra.com/ae/types/2009}Generated">
 *       <sequence>
 *         <element name="uuid" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="fieldType" type="{http://www.talsatra.com/ae/types/2009}CodelessDataModelingFieldType"/>
 *         <element name="recordFieldName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="length" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         <element name="columnName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="isExisting" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         <element name="isUnique" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         <element name="isGeneratedForRelationship" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         <element name="isRollingSyncIndex" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       </sequence>
 *     </extension>
 *   </complexContent>
 * </complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "CodelessDataModelingColumn", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class,
    factoryMethod = "createCodelessDataModelingColumn", propOrder = { "uuid", "fieldType", "recordFieldName", "length", "columnName",
        "isExisting", "isUnique", "isGeneratedForRelationship", "isRollingSyncIndex" })
@XmlRootElement(name = "codelessDataModelingColumn", namespace = "http://www.talsatra.com/ae/types/2009")
@Hidden
public class CodelessDataModelingColumn extends GeneratedCdt {

  public CodelessDataModelingColumn(final TypedValue tv, final ExtendedDataTypeProvider datatypeProvider) {
    super(tv, datatypeProvider);
  }

  public CodelessDataModelingColumn(final IsTypedValue itv, final ExtendedDataTypeProvider datatypeProvider) {
    super(itv, datatypeProvider);
  }

  public CodelessDataModelingColumn(final ExtendedDataTypeProvider datatypeProvider) {
    // Builds an empty column whose datatype is looked up by
    // CodelessDataModelingColumnConstants.QNAME, so the provider must know that type.
    super(datatypeProvider.getTypeByQualifiedName(CodelessDataModelingColumnConstants.QNAME), datatypeProvider);
  }

  protected CodelessDataModelingColumn(final Datatype type, final ExtendedDataTypeProvider datatypeProvider) {
    super(type, datatypeProvider);
  }

  /**
   * Sets the value of the uuid property.
   *
   */
  public void setUuid(final String uuid) {
    setProperty("uuid", uuid);
  }

  /**
   * Gets the value of the uuid property.
   *
   */
  @XmlElement(required = true)
  public String getUuid() {
    // The required flag applies to XML binding only. The getter returns whatever is stored.
    return getStringProperty("uuid");
  }

  /**
   * Sets the value of the fieldType property.
   *
   */
  public void setFieldType(final CodelessDataModelingFieldType fieldType) {
    // Stored by constant name. Passing null stores null instead of a name.
    setProperty("fieldType", fieldType != null ? fieldType.name() : null);
  }

  /**
   * Gets the value of the fieldType property.
   *
   */
  @XmlElement(required = true)
  public CodelessDataModelingFieldType getFieldType() {
    // Unlike the component enums, no default applies here, so an unset or empty name yields null.
    // A name that is no CodelessDataModelingFieldType constant makes valueOf throw
    // IllegalArgumentException.
    final String fieldType = getStringProperty("fieldType");
    return isNullOrEmpty(fieldType) ? null : CodelessDataModelingFieldType.valueOf(fieldType);
  }

  /**
   * Sets the value of the recordFieldName property.
   *
   */
  public void setRecordFieldName(final String recordFieldName) {
    setProperty("recordFieldName", recordFieldName);
  }

  /**
   * Gets the value of the recordFieldName property.
   *
   */
  @XmlElement(required = true)
  public String getRecordFieldName() {
    return getStringProperty("recordFieldName");
  }

  /**
   * Sets the value of the length property.
   *
   */
  public void setLength(final Long length) {
    setProperty("length", length);
  }

  /**
   * Gets the value of the length property.
   *
   */
  public Long getLength() {
    // The stored number may be a Long or another Number type. Other types go through longValue,
    // which widens or truncates: Integer 255 gives 255L, and Double 12.9 gives 12.
    final Number value = getProperty("length");
    if (value == null) {
      return null;
    } else if (value instanceof Long) {
      return (Long) value;
    } else {
      return value.longValue();
    }
  }

  /**
   * Sets the value of the columnName property.
   *
   */
  public void setColumnName(final String columnName) {
    setProperty("columnName", columnName);
  }

  /**
   * Gets the value of the columnName property.
   *
   */
  public String getColumnName() {
    return getStringProperty("columnName");
  }

  /**
   * Sets the value of the isExisting property.
   *
   */
  public void setIsExisting(final Boolean isExisting) {
    setProperty("isExisting", isExisting);
  }

  /**
   * Gets the value of the isExisting property.
   *
   */
  public Boolean isIsExisting() {
    // Returns a boxed Boolean, so callers must handle null as well as true and false. The same
    // holds for the other is-getters below.
    return getProperty("isExisting");
  }

  /**
   * Sets the value of the isUnique property.
   *
   */
  public void setIsUnique(final Boolean isUnique) {
    setProperty("isUnique", isUnique);
  }

  /**
   * Gets the value of the isUnique property.
   *
   */
  public Boolean isIsUnique() {
    return getProperty("isUnique");
  }

  /**
   * Sets the value of the isGeneratedForRelationship property.
   *
   */
  public void setIsGeneratedForRelationship(final Boolean isGeneratedForRelationship) {
    setProperty("isGeneratedForRelationship", isGeneratedForRelationship);
  }

  /**
   * Gets the value of the isGeneratedForRelationship property.
   *
   */
  public Boolean isIsGeneratedForRelationship() {
    return getProperty("isGeneratedForRelationship");
  }

  /**
   * Sets the value of the isRollingSyncIndex property.
   *
   */
  public void setIsRollingSyncIndex(final Boolean isRollingSyncIndex) {
    setProperty("isRollingSyncIndex", isRollingSyncIndex);
  }

  /**
   * Gets the value of the isRollingSyncIndex property.
   *
   */
  public Boolean isIsRollingSyncIndex() {
    return getProperty("isRollingSyncIndex");
  }

  @Override
  public int hashCode() {
    // All nine fields take part, matching equals. Two columns with the same uuid but different
    // flags are not equal.
    return hash(getUuid(), getFieldType(), getRecordFieldName(), getLength(), getColumnName(), isIsExisting(), isIsUnique(),
      isIsGeneratedForRelationship(), isIsRollingSyncIndex());
  }

  @Override
  public boolean equals(final Object obj) {
    // Also rejects null, since instanceof is false for null. Instances of subclasses pass.
    if (!(obj instanceof CodelessDataModelingColumn)) {
      return false;
    } else if (this == obj) {
      return true;
    }

    final CodelessDataModelingColumn rhs = (CodelessDataModelingColumn) obj;
    return equal(getUuid(), rhs.getUuid()) && equal(getFieldType(), rhs.getFieldType()) &&
            equal(getRecordFieldName(), rhs.getRecordFieldName()) && equal(getLength(), rhs.getLength()) &&
            equal(getColumnName(), rhs.getColumnName()) && equal(isIsExisting(), rhs.isIsExisting()) && equal(isIsUnique(), rhs.isIsUnique()) &&
            equal(isIsGeneratedForRelationship(), rhs.isIsGeneratedForRelationship()) && equal(isIsRollingSyncIndex(), rhs.isIsRollingSyncIndex());
  }

  @Override
  public <T> T create(final IsTypedValue tv) {
    // Delegates to CdtModelFactory using this column's provider.
    return CdtModelFactory.create(tv, getDatatypeProvider());
  }
}

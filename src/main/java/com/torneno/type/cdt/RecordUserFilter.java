/*
 * Holds the settings of a record user filter component as named properties on a typed value, and
 * binds them to XML through JAXB getter and setter pairs. Each setter stores its argument under a
 * fixed string key, and the matching getter reads it back. The getters are the single source for
 * XML output, hashCode and equals. An instance either wraps an existing typed value or starts from
 * a fresh datatype looked up by qualified name. JAXB builds instances through the object factory
 * because no constructor takes zero arguments.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.RecordUserFilterConstants;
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
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the order of elements in the written XML, and JAXB requires it to name every
 * bound getter and setter pair. A property added below therefore needs an entry here as well.
 */
@Hidden
@XmlRootElement( namespace = "http://www.talsatra.com/ae/types/2009", name = "recordUserFilter" )
@XmlType( name = "RecordUserFilter", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createRecordUserFilter", propOrder = {
    "filterLabel",
    "allowMultipleSelections",
    "choices",
    "value",
    "saveInto",
    "actions",
    "isSearchable",
} )
@XmlAccessorType( XmlAccessType.PROPERTY )
public class RecordUserFilter extends Component implements HasValue {

  public RecordUserFilter(TypedValue typedValue, ExtendedDataTypeProvider edtp) {
    super(typedValue, edtp);
  }

  public RecordUserFilter(IsTypedValue isTypedValue, ExtendedDataTypeProvider edtp) {
    super(isTypedValue, edtp);
  }

  // Starts from the datatype registered under the record user filter qualified name, so the
  // provider must be able to resolve that name.
  public RecordUserFilter(ExtendedDataTypeProvider edtp) {
    super(edtp.getTypeByQualifiedName(RecordUserFilterConstants.QNAME), edtp);
  }

  protected RecordUserFilter(Datatype dt, ExtendedDataTypeProvider edtp) {
    super(dt, edtp);
  }

  public void setFilterLabel(String filterLabel) {
    setProperty("filterLabel", filterLabel);
  }

  // required = true marks the element as mandatory in the schema metadata only. The getter itself
  // does not check that a label was set.
  @XmlElement( required = true )
  public String getFilterLabel() {
    return getStringProperty("filterLabel");
  }

  public void setAllowMultipleSelections(boolean allowMultipleSelections) {
    setProperty("allowMultipleSelections", allowMultipleSelections);
  }

  public boolean isAllowMultipleSelections() {
    // Yields false when the property was never set, because false is passed as the fallback.
    return getProperty("allowMultipleSelections", Boolean.valueOf(false)).booleanValue();
  }

  public void setChoices(List<String> choices) {
    setProperty("choices", choices);
  }

  @XmlElement( nillable = false )
  public List<String> getChoices() {
    return getListProperty("choices");
  }

  public void setValue(List<Long> value) {
    setProperty("value", value);
  }

  // type = Long.class tells JAXB to bind each list item as a Long rather than inferring the type
  // from the erased generic.
  @Override
  @XmlElement( nillable = false, type = Long.class )
  public List<Long> getValue() {
    return this.<Long>getListProperty("value");
  }

  public void setSaveInto(List<String> saveInto) {
    setProperty("saveInto", saveInto);
  }

  // The list may be written as nil, and its items carry the Save schema type from the type
  // namespace.
  @XmlElement( nillable = true )
  @XmlSchemaType( name = "Save", namespace = "http://www.talsatra.com/ae/types/2009" )
  public List<String> getSaveInto() {
    return getListProperty("saveInto");
  }

  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }

  @Override
  @XmlElement( nillable = false )
  public List<Object> getActions() {
    return this.<Object>getListProperty("actions");
  }

  public void setIsSearchable(boolean isSearchable) {
    setProperty("isSearchable", isSearchable);
  }

  public boolean isIsSearchable() {
    // Uses the same false fallback as isAllowMultipleSelections, so an unset flag reads as not
    // searchable.
    return getProperty("isSearchable", Boolean.valueOf(false)).booleanValue();
  }

  @Override
  public int hashCode() {
    // saveInto is not hashed. The values hashed here must stay the same set that equals compares,
    // so that equal filters share a hash code.
    return hash(getFilterLabel(), isAllowMultipleSelections(), getChoices(), getValue(), getActions(), isIsSearchable());
  }

  @Override
  public boolean equals(Object obj) {
    // A null argument fails this instanceof test and returns false before the identity check is
    // reached.
    if (!(obj instanceof RecordUserFilter)) {
      return false;
    }
    if (this == obj) {
      return true;
    }

    RecordUserFilter cdt = (RecordUserFilter) obj;

    // The leading true only lets every comparison line start the same way. The chain stops at the
    // first property that differs.
    return true &&
        equal(getFilterLabel(), cdt.getFilterLabel()) &&
        equal(isAllowMultipleSelections(), cdt.isAllowMultipleSelections()) &&
        equal(getChoices(), cdt.getChoices()) &&
        equal(getValue(), cdt.getValue()) &&
        equal(getActions(), cdt.getActions()) &&
        equal(isIsSearchable(), cdt.isIsSearchable());

  }

  @Override
  public <T> T create(IsTypedValue isTypedValue) {
    // Hands construction to CdtModelFactory with this object's own datatype provider, so values
    // built from it resolve types against the same provider.
    return CdtModelFactory.<T>create(isTypedValue, getDatatypeProvider());
  }

}

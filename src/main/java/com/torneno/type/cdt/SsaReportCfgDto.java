package com.torneno.type.cdt;

import static com.google.common.base.Strings.isNullOrEmpty;

import com.torneno.common.xml.TimestampAdapter;
import com.torneno.core.expr.portable.cdt.SelfServiceAnalyticsSupportedComponentType;
import com.torneno.core.expr.portable.cdt.SsaReportCfgDtoConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import java.sql.Timestamp;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * propOrder must list every getter-bound property; selectedComponent is bound through its enum
 * getter, not the stored string.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "ssaReportCfgDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createSsaReportCfgDto", name = "SsaReportCfgDto", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
    "id",
    "uuid",
    "name",
    "description",
    "recordTypeUuid",
    "selectedComponent",
    "configJson",
    "isPublished",
    "createdBy",
    "createdTs",
    "updatedBy",
    "updatedTs"
})
public class SsaReportCfgDto extends GeneratedCdt {

  public SsaReportCfgDto(TypedValue typedValue, ExtendedDataTypeProvider dtp) {
    super(typedValue, dtp);
  }

  public SsaReportCfgDto(IsTypedValue typedVal, ExtendedDataTypeProvider dtp) {
    super(typedVal, dtp);
  }

  public SsaReportCfgDto(ExtendedDataTypeProvider dtp) {
    // Creates an empty instance of the type registered under SsaReportCfgDtoConstants.QNAME.
    super(dtp.getTypeByQualifiedName(SsaReportCfgDtoConstants.QNAME), dtp);
  }

  /* this is a subtypein case another CDT extends this one, must call super(dt, dtp)*/
  protected SsaReportCfgDto(Datatype datatype, ExtendedDataTypeProvider dtp) {
    super(datatype, dtp);
  }





  /**
   * Sets the value for the id property.
   */
  public void setId(Long value) {
      setProperty("id", value);
  }

  /**
   * Returns the value of the id property.
   */
  public Long getId() {
    // Accepts any stored Number: a Long passes through, others are converted, e.g. Integer 42
    // gives 42L; a non-numeric value throws ClassCastException.
    Number value = (Number)getProperty("id");
		if (value == null) {
			return null;
		} 
		
		if (value instanceof Long) {
			return (Long) value;
		} else {
			return value.longValue();
		}
  }

  /**
   * Sets the value for the uuid property.
   */
  public void setUuid(String value) {
      setProperty("uuid", value);
  }

  /**
   * Returns the value of the uuid property.
   */
  public String getUuid() {
    return getStringProperty("uuid");
  }

  /**
   * Sets the value for the name property.
   */
  public void setName(String value) {
      setProperty("name", value);
  }

  /**
   * Returns the value of the name property.
   */
  @XmlElement(nillable = false, required = true)
  public String getName() {
    return getStringProperty("name");
  }

  /**
   * Sets the value for the description property.
   */
  public void setDescription(String value) {
      setProperty("description", value);
  }

  /**
   * Returns the value of the description property.
   */
  public String getDescription() {
    return getStringProperty("description");
  }

  /**
   * Sets the value for the recordTypeUuid property.
   */
  public void setRecordTypeUuid(String value) {
      setProperty("recordTypeUuid", value);
  }

  /**
   * Returns the value of the recordTypeUuid property.
   */
  @XmlElement(nillable = false, required = true)
  public String getRecordTypeUuid() {
    // required=true only affects the XML binding; the setter does not reject a null.
    return getStringProperty("recordTypeUuid");
  }

  /**
   * Sets the value for the selectedComponent property.
   */
  public void setSelectedComponent(SelfServiceAnalyticsSupportedComponentType value) {
      // The enum is stored by its constant name, so the property holds a plain string; null stays
      // null.
      setProperty("selectedComponent", (value == null) ? null : value.name());
  }

  /**
   * Returns the value of the selectedComponent property.
   */
  @XmlElement(nillable = false, required = true)
  public SelfServiceAnalyticsSupportedComponentType getSelectedComponent() {
    // Reads back the name string that setSelectedComponent wrote.
    String value = getStringProperty("selectedComponent");
         // null and "" both give null; any other string must match a constant name exactly, case
         // included, or valueOf throws IllegalArgumentException.
         return (isNullOrEmpty(value)) ?  null : SelfServiceAnalyticsSupportedComponentType.valueOf(value);
  }

  /**
   * Sets the value for the configJson property.
   */
  public void setConfigJson(String value) {
      setProperty("configJson", value);
  }

  /**
   * Returns the value of the configJson property.
   */
  @XmlElement(nillable = false, required = true)
  public String getConfigJson() {
    return getStringProperty("configJson");
  }

  /**
   * Sets the value for the isPublished property.
   */
  public void setIsPublished(boolean value) {
      setProperty("isPublished", value);
  }

  /**
   * Returns the value of the isPublished property.
   */
  public boolean isIsPublished() {
    // false is passed as the default; the primitive return has no null to mark an unset flag.
    return getProperty("isPublished", false);
  }

  /**
   * Sets the value for the createdBy property.
   */
  public void setCreatedBy(String value) {
      setProperty("createdBy", value);
  }

  /**
   * Returns the value of the createdBy property.
   */
  public String getCreatedBy() {
    return getStringProperty("createdBy");
  }

  /**
   * Sets the value for the createdTs property.
   */
  public void setCreatedTs(Timestamp value) {
      setProperty("createdTs", value);
  }

  /**
   * Returns the value of the createdTs property.
   */
  @XmlElement
  @XmlSchemaType(name = "dateTime")
  @XmlJavaTypeAdapter(TimestampAdapter.class)
  public Timestamp getCreatedTs() {
    // TimestampAdapter maps this to xs:dateTime; the cast throws ClassCastException for any other
    // stored type.
    return (Timestamp)getProperty("createdTs");
  }

  /**
   * Sets the value for the updatedBy property.
   */
  public void setUpdatedBy(String value) {
      setProperty("updatedBy", value);
  }

  /**
   * Returns the value of the updatedBy property.
   */
  public String getUpdatedBy() {
    return getStringProperty("updatedBy");
  }

  /**
   * Sets the value for the updatedTs property.
   */
  public void setUpdatedTs(Timestamp value) {
      setProperty("updatedTs", value);
  }

  /**
   * Returns the value of the updatedTs property.
   */
  @XmlElement
  @XmlSchemaType(name = "dateTime")
  @XmlJavaTypeAdapter(TimestampAdapter.class)
  public Timestamp getUpdatedTs() {
    return (Timestamp)getProperty("updatedTs");
  }


	@Override
	public int hashCode() {
		// Hashes the enum, not the stored string, so a stored name with no matching constant makes
		// hashCode throw as well.
		return hash(getId(), getUuid(), getName(), getDescription(), getRecordTypeUuid(), getSelectedComponent(), getConfigJson(), isIsPublished(), getCreatedBy(), getCreatedTs(), getUpdatedBy(), getUpdatedTs());
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof SsaReportCfgDto)) {
			return false;
		} else if (this == obj) {
			return true;
		}
		SsaReportCfgDto other = (SsaReportCfgDto) obj;
		// Also throws IllegalArgumentException through getSelectedComponent when either side holds
		// a name with no matching constant.
		return equal(getId(), other.getId())
				&& equal(getUuid(), other.getUuid())
				&& equal(getName(), other.getName())
				&& equal(getDescription(), other.getDescription())
				&& equal(getRecordTypeUuid(), other.getRecordTypeUuid())
				&& equal(getSelectedComponent(), other.getSelectedComponent())
				&& equal(getConfigJson(), other.getConfigJson())
				&& equal(isIsPublished(), other.isIsPublished())
				&& equal(getCreatedBy(), other.getCreatedBy())
				&& equal(getCreatedTs(), other.getCreatedTs())
				&& equal(getUpdatedBy(), other.getUpdatedBy())
				&& equal(getUpdatedTs(), other.getUpdatedTs());
	}

    @Override
    public <T> T create(IsTypedValue typedValue) {
        return CdtModelFactory.create(typedValue,getDatatypeProvider());
    }

}

package com.torneno.type.cdt;

import com.torneno.common.xml.TimestampAdapter;
import com.torneno.core.expr.portable.cdt.SsaDashboardCfgDtoConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import java.sql.Timestamp;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * propOrder must name every getter-bound property; a new property also has to be added to hashCode
 * and equals.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "ssaDashboardCfgDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createSsaDashboardCfgDto", name = "SsaDashboardCfgDto", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
    "id",
    "uuid",
    "name",
    "description",
    "configJson",
    "isPublished",
    "relatedReportIds",
    "createdBy",
    "createdTs",
    "updatedBy",
    "updatedTs"
})
public class SsaDashboardCfgDto extends GeneratedCdt {

  public SsaDashboardCfgDto(TypedValue typedValue, ExtendedDataTypeProvider dtp) {
    super(typedValue, dtp);
  }

  public SsaDashboardCfgDto(IsTypedValue typedVal, ExtendedDataTypeProvider dtp) {
    super(typedVal, dtp);
  }

  public SsaDashboardCfgDto(ExtendedDataTypeProvider dtp) {
    // Creates an empty instance of the type registered under SsaDashboardCfgDtoConstants.QNAME.
    super(dtp.getTypeByQualifiedName(SsaDashboardCfgDtoConstants.QNAME), dtp);
  }

  /* this is a subtypein case another CDT extends this one, must call super(dt, dtp)*/
  protected SsaDashboardCfgDto(Datatype datatype, ExtendedDataTypeProvider dtp) {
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
    // The stored value may be any Number, not only a Long; a non-numeric value makes this cast
    // throw ClassCastException.
    Number value = (Number)getProperty("id");
		if (value == null) {
			return null;
		} 
		
		// An existing Long is returned as is; other Number types are converted, e.g. Integer 42
		// gives 42L and Double 7.9 gives 7L by truncation.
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
    // required=true only affects the XML binding; setName does not reject a null.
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
    // Held as a plain string; nothing here parses or checks it as JSON.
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
   * Sets the value for the relatedReportIds property.
   */
  public void setRelatedReportIds(List<Long> value) {
      setProperty("relatedReportIds", value);
  }

  /**
   * Returns the value of the relatedReportIds property.
   */
  @XmlElement(nillable = false, required = false, type = Long.class)
  public List<Long> getRelatedReportIds() {
    // type=Long.class tells JAXB the element type, which the generic List<Long> loses to erasure.
    return getListProperty("relatedReportIds");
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
    // TimestampAdapter converts between Timestamp and the xs:dateTime text named by XmlSchemaType;
    // a stored non-Timestamp makes the cast throw ClassCastException.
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
		// All eleven properties, matching equals; a change to one list must be made to the other.
		return hash(getId(), getUuid(), getName(), getDescription(), getConfigJson(), isIsPublished(), getRelatedReportIds(), getCreatedBy(), getCreatedTs(), getUpdatedBy(), getUpdatedTs());
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof SsaDashboardCfgDto)) {
			return false;
		} else if (this == obj) {
			return true;
		}
		SsaDashboardCfgDto other = (SsaDashboardCfgDto) obj;
		return equal(getId(), other.getId())
				&& equal(getUuid(), other.getUuid())
				&& equal(getName(), other.getName())
				&& equal(getDescription(), other.getDescription())
				&& equal(getConfigJson(), other.getConfigJson())
				&& equal(isIsPublished(), other.isIsPublished())
				&& equal(getRelatedReportIds(), other.getRelatedReportIds())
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

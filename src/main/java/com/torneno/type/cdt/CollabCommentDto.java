package com.torneno.type.cdt;

import com.torneno.common.xml.TimestampAdapter;
import com.torneno.core.expr.portable.cdt.CollabCommentDtoConstants;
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
 *
 * <p/>
 * Java class for CollabCommentDto complex type.
 * <p/>
 * <p/>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * <complexType name="CollabCommentDto">
 *   <complexContent>
 *     <extension base="{http://www.talsatra.com/ae/types/2009}Generated">
 *       <sequence>
 *         <element name="id" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         <element name="groupId" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         <element name="createdByUuid" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="createdTs" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         <element name="body" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" nillable="true"/>
 *         <element name="deleted" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       </sequence>
 *     </extension>
 *   </complexContent>
 * </complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "CollabCommentDto", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class,
    factoryMethod = "createCollabCommentDto", propOrder = { "id", "groupId", "createdByUuid", "createdTs", "body", "deleted" })
@XmlRootElement(name = "collabCommentDto", namespace = "http://www.talsatra.com/ae/types/2009")
@Hidden
public class CollabCommentDto extends GeneratedCdt {

  public CollabCommentDto(final TypedValue tv, final ExtendedDataTypeProvider datatypeProvider) {
    super(tv, datatypeProvider);
  }

  public CollabCommentDto(final IsTypedValue itv, final ExtendedDataTypeProvider datatypeProvider) {
    super(itv, datatypeProvider);
  }

  public CollabCommentDto(final ExtendedDataTypeProvider datatypeProvider) {
    // Builds an empty comment whose datatype is looked up by CollabCommentDtoConstants.QNAME, so
    // the provider must know that type.
    super(datatypeProvider.getTypeByQualifiedName(CollabCommentDtoConstants.QNAME), datatypeProvider);
  }

  protected CollabCommentDto(final Datatype type, final ExtendedDataTypeProvider datatypeProvider) {
    super(type, datatypeProvider);
  }

  /**
   * Sets the value of the id property.
   *
   */
  public void setId(final Long id) {
    setProperty("id", id);
  }

  /**
   * Gets the value of the id property.
   *
   */
  public Long getId() {
    // Same normalization as a numeric property: a non-Long Number goes through longValue. For
    // example, Integer 42 gives 42L.
    final Number value = getProperty("id");
    if (value == null) {
      return null;
    } else if (value instanceof Long) {
      return (Long) value;
    } else {
      return value.longValue();
    }
  }

  /**
   * Sets the value of the groupId property.
   *
   */
  public void setGroupId(final Long groupId) {
    setProperty("groupId", groupId);
  }

  /**
   * Gets the value of the groupId property.
   *
   */
  public Long getGroupId() {
    // Same rule as id.
    final Number value = getProperty("groupId");
    if (value == null) {
      return null;
    } else if (value instanceof Long) {
      return (Long) value;
    } else {
      return value.longValue();
    }
  }

  /**
   * Sets the value of the createdByUuid property.
   *
   */
  public void setCreatedByUuid(final String createdByUuid) {
    setProperty("createdByUuid", createdByUuid);
  }

  /**
   * Gets the value of the createdByUuid property.
   *
   */
  public String getCreatedByUuid() {
    return getStringProperty("createdByUuid");
  }

  /**
   * Sets the value of the createdTs property.
   *
   */
  public void setCreatedTs(final Timestamp createdTs) {
    setProperty("createdTs", createdTs);
  }

  /**
   * Gets the value of the createdTs property.
   *
   */
  @XmlElement
  @XmlSchemaType(name = "dateTime")
  @XmlJavaTypeAdapter(TimestampAdapter.class)
  public Timestamp getCreatedTs() {
    // Returned as a Timestamp. In XML it is written as xs:dateTime through TimestampAdapter.
    return getProperty("createdTs");
  }

  /**
   * Sets the value of the body property.
   *
   */
  public void setBody(final String body) {
    setProperty("body", body);
  }

  /**
   * Gets the value of the body property.
   *
   */
  @XmlElement(nillable = true)
  public String getBody() {
    // body is nillable in the schema, so a null body is written as an explicit nil element.
    return getStringProperty("body");
  }

  /**
   * Sets the value of the deleted property.
   *
   */
  public void setDeleted(final Boolean deleted) {
    setProperty("deleted", deleted);
  }

  /**
   * Gets the value of the deleted property.
   *
   */
  public Boolean isDeleted() {
    // Returns a boxed Boolean, so callers must handle null as well as true and false.
    return getProperty("deleted");
  }

  @Override
  public int hashCode() {
    // All six fields take part, matching equals. A matching id alone does not make two comments
    // equal.
    return hash(getId(), getGroupId(), getCreatedByUuid(), getCreatedTs(), getBody(), isDeleted());
  }

  @Override
  public boolean equals(final Object obj) {
    // Also rejects null, since instanceof is false for null. Instances of subclasses pass.
    if (!(obj instanceof CollabCommentDto)) {
      return false;
    } else if (this == obj) {
      return true;
    }

    final CollabCommentDto rhs = (CollabCommentDto) obj;
    return equal(getId(), rhs.getId()) && equal(getGroupId(), rhs.getGroupId()) && equal(getCreatedByUuid(), rhs.getCreatedByUuid()) &&
            equal(getCreatedTs(), rhs.getCreatedTs()) && equal(getBody(), rhs.getBody()) && equal(isDeleted(), rhs.isDeleted());
  }

  @Override
  public <T> T create(final IsTypedValue tv) {
    // Delegates to CdtModelFactory using this comment's provider.
    return CdtModelFactory.create(tv, getDatatypeProvider());
  }
}

/*
 * Models a portal's publishing record as a typed value whose fields are written with setProperty
 * and read back through the inherited property getters under fixed string keys, not through Java
 * fields. JAXB binds it by property, so each getter and setter pair becomes an XML element in the
 * propOrder sequence, and the getters marked required become mandatory elements in the generated
 * schema. equals and hashCode read the same fifteen properties through the same getters, which
 * keeps them consistent. create passes a new value to CdtModelFactory together with this
 * instance's datatype provider.
 */
package com.torneno.type.cdt;

import com.torneno.common.xml.TimestampAdapter;
import com.torneno.core.expr.portable.cdt.PortalPublishInfoDtoConstants;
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
 * Represents publishing information about a portal
 */

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "PortalPublishInfoDto", namespace = "http://www.vendor.example/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createPortalPublishInfoDto", propOrder = {
  "id",
  "serverlessWebappUuid",
  "status",
  "lastComputedUrlStub",
  "lastFullUrl",
  "testUuid",
  "targetTag",
  "appliedTag",
  "mostRecentError",
  "version",
  "updatedTs",
  "updatedByUsername",
  "affectedPrecedentUuid",
  "affectedPrecedentType",
  "publishReason"
})
@XmlRootElement(name = "portalPublishInfoDto", namespace = "http://www.vendor.example/ae/types/2009")
public class PortalPublishInfoDto extends GeneratedCdt {

  // Builds from an existing source value; this overload and the IsTypedValue one below both hand
  // the source straight to the superclass, which decides how it is read.
  public PortalPublishInfoDto(final TypedValue source, final ExtendedDataTypeProvider edtp) {
    super(source, edtp);
  }

  public PortalPublishInfoDto(final IsTypedValue source, final ExtendedDataTypeProvider edtp) {
    super(source, edtp);
  }

  // Looks up the datatype that the provider holds under PortalPublishInfoDtoConstants.QNAME, so an
  // instance built this way is bound to that registered type rather than to a supplied source
  // value.
  public PortalPublishInfoDto(final ExtendedDataTypeProvider edtp) {
    super(edtp.getTypeByQualifiedName(PortalPublishInfoDtoConstants.QNAME), edtp);
  }

  // Protected, so a subclass can pass whatever datatype it is bound to instead of the one
  // registered under this class's qualified name.
  protected PortalPublishInfoDto(final Datatype type, final ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(type, extendedDataTypeProvider);
  }

  public void setId(long id) {
    setProperty("id", id);
  }

  public long getId() {
    // Passes 0L along with the key and converts whatever Number comes back with longValue(), so an
    // Integer 42 stored under "id" reads as 42L; a non-numeric value under the key fails the cast
    // with ClassCastException.
    return ((Number)getProperty("id", 0L)).longValue();
  }

  public void setServerlessWebappUuid(String serverlessWebappUuid) {
    setProperty("serverlessWebappUuid", serverlessWebappUuid);
  }

  public String getServerlessWebappUuid() {
    return getStringProperty("serverlessWebappUuid");
  }

  public void setStatus(String status ) {
    setProperty("status", status);
  }

  @XmlElement(required = true)
  public String getStatus() {
    return getStringProperty("status");
  }

  public void setLastComputedUrlStub(String lastComputedUrlStub) {
    setProperty("lastComputedUrlStub", lastComputedUrlStub);
  }

  public String getLastComputedUrlStub() {
    return getStringProperty("lastComputedUrlStub");
  }

  public void setLastFullUrl(String lastFullUrl) {
    setProperty("lastFullUrl", lastFullUrl);
  }

  public String getLastFullUrl() {
    return getStringProperty("lastFullUrl");
  }

  public void setTestUuid(String testUuid) {
    setProperty("testUuid", testUuid);
  }

  public String getTestUuid() {
    return getStringProperty("testUuid");
  }

  public void setTargetTag(long target) {
    setProperty("targetTag", target);
  }

  public long getTargetTag() {
    // Uses the same Number-to-long conversion as getId, and the primitive return type means
    // callers never receive null here.
    return ((Number)getProperty("targetTag", 0L)).longValue();
  }

  public void setAppliedTag(long applied) {
    setProperty("appliedTag", applied);
  }

  public long getAppliedTag() {
    return ((Number)getProperty("appliedTag", 0L)).longValue();
  }

  public void setMostRecentError( PortalPublishingErrorDto mostRecentError ) {
    setProperty("mostRecentError", mostRecentError);
  }

  @XmlElement(required = true)
  public PortalPublishingErrorDto getMostRecentError() {
    // The cast assumes the stored value is a PortalPublishingErrorDto; any other object under this
    // key fails with ClassCastException.
    return (PortalPublishingErrorDto)getProperty("mostRecentError");
  }

  public void setVersion(long version) {
    setProperty("version", version);
  }

  public long getVersion() {
    return ((Number)getProperty("version", 0L)).longValue();
  }

  public void setUpdatedTs(Timestamp updatedTs) {
    setProperty("updatedTs", updatedTs);
  }

  // The adapter converts between Timestamp and its XML text, XmlSchemaType declares the element as
  // xs:dateTime, and required = true makes it mandatory in the schema.
  @XmlElement(required = true)
  @XmlJavaTypeAdapter(TimestampAdapter.class)
  @XmlSchemaType(name = "dateTime")
  public Timestamp getUpdatedTs() {
    return (Timestamp)getProperty("updatedTs");
  }

  public void setUpdatedByUsername(String updatedByUsername) {
    setProperty("updatedByUsername", updatedByUsername);
  }

  // This getter and the three after it are required elements in the schema, while
  // serverlessWebappUuid, lastComputedUrlStub, lastFullUrl and testUuid carry no XmlElement
  // annotation and stay optional.
  @XmlElement(required = true)
  public String getUpdatedByUsername() {
    return getStringProperty("updatedByUsername");
  }

  public void setAffectedPrecedentUuid(String affectedPrecedentUuid) {
    setProperty("affectedPrecedentUuid", affectedPrecedentUuid);
  }

  @XmlElement(required = true)
  public String getAffectedPrecedentUuid() {
    return getStringProperty("affectedPrecedentUuid");
  }

  public void setAffectedPrecedentType(String affectedPrecedentType) {
    setProperty("affectedPrecedentType", affectedPrecedentType);
  }

  @XmlElement(required = true)
  public String getAffectedPrecedentType() {
    return getStringProperty("affectedPrecedentType");
  }

  public void setPublishReason(String publishReason) {
    setProperty("publishReason", publishReason);
  }

  @XmlElement(required = true)
  public String getPublishReason() {
    return getStringProperty("publishReason");
  }

  @Override
  public int hashCode() {
    // Hashes the same fifteen getters that equals compares, in the same order, so objects that are
    // equal under equals get equal hash codes.
    return hash(getId(), getServerlessWebappUuid(), getStatus(), getLastComputedUrlStub(), getLastFullUrl(), getTestUuid(), getTargetTag(),
        getAppliedTag(), getMostRecentError(), getVersion(), getUpdatedTs(), getUpdatedByUsername(), getAffectedPrecedentUuid(),
        getAffectedPrecedentType(), getPublishReason());
  }

  @Override
  public boolean equals(Object o) {
    // The instanceof test runs before the identity shortcut and also rejects null; a subclass
    // instance passes it and is then compared only on these fifteen properties.
    if (!(o instanceof PortalPublishInfoDto)) {
      return false;
    } else if (this == o) {
      return true;
    }
    PortalPublishInfoDto rhs = (PortalPublishInfoDto)o;
    // The && chain stops at the first property whose values differ; the nested error object and
    // the timestamp go through equal just like the plain strings and longs.
    return
      equal(getId(), rhs.getId()) &&
      equal(getServerlessWebappUuid(), rhs.getServerlessWebappUuid()) &&
      equal(getStatus(), rhs.getStatus()) &&
      equal(getLastComputedUrlStub(), rhs.getLastComputedUrlStub()) &&
      equal(getLastFullUrl(), rhs.getLastFullUrl()) &&
      equal(getTestUuid(), rhs.getTestUuid()) &&
      equal(getTargetTag(), rhs.getTargetTag()) &&
      equal(getAppliedTag(), rhs.getAppliedTag()) &&
      equal(getMostRecentError(), rhs.getMostRecentError()) &&
      equal(getVersion(), rhs.getVersion()) &&
      equal(getUpdatedTs(), rhs.getUpdatedTs()) &&
      equal(getUpdatedByUsername(), rhs.getUpdatedByUsername()) &&
      equal(getAffectedPrecedentUuid(), rhs.getAffectedPrecedentUuid()) &&
      equal(getAffectedPrecedentType(), rhs.getAffectedPrecedentType()) &&
      equal(getPublishReason(), rhs.getPublishReason());
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T create(IsTypedValue typedValue) {
    // The unchecked cast lets the caller choose T; if the factory builds a different class, the
    // ClassCastException appears where the caller assigns the result, not inside this method.
    return (T) CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
}

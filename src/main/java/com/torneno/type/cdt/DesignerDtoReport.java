/*
 * Wraps a typed value of the datatype named by DesignerDtoReportConstants.QNAME and exposes its
 * nine properties as bean getters and setters. Each accessor reads or writes the value stored
 * under a string key equal to the property name. JAXB marshals through these accessors (PROPERTY
 * access) and writes elements in propOrder sequence, with uuid, name, permissionLevel and viewLink
 * marked required. An instance starts either from an existing typed value or from the datatype the
 * provider resolves for QNAME. hashCode and equals cover the same nine properties in the same
 * order, so wrappers holding equal values compare equal and hash alike.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DesignerDtoReportConstants;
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
 * Every propOrder entry must match a property name JAXB derives from an accessor pair, and it must
 * match the key string used in setProperty and getProperty.
 */
@XmlRootElement(
    name = "designerDtoReport",
    namespace = "http://www.talsatra.com/ae/types/2009"
)
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(
    name = "DesignerDtoReport",
    namespace = "http://www.talsatra.com/ae/types/2009",
    factoryClass = ObjectFactory.class,
    factoryMethod = "createDesignerDtoReport",
    propOrder = {
        "description",
        "uiExpr",
        "urlStub",
        "id",
        "uuid",
        "name",
        "taskReport",
        "permissionLevel",
        "viewLink",
    }
)
@Hidden
public class DesignerDtoReport extends GeneratedCdt {
  public DesignerDtoReport(TypedValue value, ExtendedDataTypeProvider dataTypeProvider) {
    super(value, dataTypeProvider);
  }

  public DesignerDtoReport(IsTypedValue isTypedValue, ExtendedDataTypeProvider dataTypeProvider) {
    super(isTypedValue, dataTypeProvider);
  }

  // Builds an empty instance of the datatype the provider resolves for QNAME, so the provider must
  // know that qualified name.
  public DesignerDtoReport(ExtendedDataTypeProvider dataTypeProvider) {
    super(dataTypeProvider.getTypeByQualifiedName(DesignerDtoReportConstants.QNAME), dataTypeProvider);
  }

  // Protected so that a subclass can pass its own datatype instead of this class's QNAME.
  protected DesignerDtoReport(Datatype datatype, ExtendedDataTypeProvider dataTypeProvider) {
    super(datatype, dataTypeProvider);
  }

  public void setDescription(String description) {
    this.setProperty("description", description);
  }

  public String getDescription() {
    return this.getStringProperty("description");
  }

  public void setUiExpr(String uiExpr) {
    this.setProperty("uiExpr", uiExpr);
  }

  public String getUiExpr() {
    return this.getStringProperty("uiExpr");
  }

  public void setUrlStub(String urlStub) {
    this.setProperty("urlStub", urlStub);
  }

  public String getUrlStub() {
    return this.getStringProperty("urlStub");
  }

  public void setId(long id) {
    this.setProperty("id", id);
  }

  public long getId() {
    // Long 0 is handed to getProperty as the default, and the result is read through Number, so a
    // stored Integer and a stored Long both yield a long.
    return ((Number)this.getProperty("id", Long.valueOf(0L))).longValue();
  }

  public void setUuid(String uuid) {
    this.setProperty("uuid", uuid);
  }

  @XmlElement(
      required = true
  )
  public String getUuid() {
    return this.getStringProperty("uuid");
  }

  public void setName(String name) {
    this.setProperty("name", name);
  }

  @XmlElement(
      required = true
  )
  public String getName() {
    return this.getStringProperty("name");
  }

  public void setTaskReport(Boolean taskReport) {
    this.setProperty("taskReport", taskReport);
  }

  public Boolean isTaskReport() {
    // No default is supplied here, unlike getId, so the Boolean wrapper is returned as stored and
    // callers that unbox it must handle a missing value.
    return (Boolean)this.getProperty("taskReport");
  }

  public void setPermissionLevel(String permissionLevel) {
    this.setProperty("permissionLevel", permissionLevel);
  }

  @XmlElement(
      required = true
  )
  public String getPermissionLevel() {
    return this.getStringProperty("permissionLevel");
  }

  public void setViewLink(SafeLink viewLink) {
    this.setProperty("viewLink", viewLink);
  }

  @XmlElement(
      required = true
  )
  public SafeLink getViewLink() {
    return (SafeLink)this.getProperty("viewLink");
  }

  public int hashCode() {
    // Hashes the same nine properties that equals compares; the primitive id is boxed to join the
    // varargs list, so any new property must be added here and in equals together.
    return this.hash(this.getDescription(), this.getUiExpr(), this.getUrlStub(), Long.valueOf(this.getId()), this.getUuid(), this.getName(), this.isTaskReport(), this.getPermissionLevel(), this.getViewLink());
  }

  public boolean equals(Object obj) {
    // The instanceof test also rejects null and accepts subclasses, and the identity check after
    // it skips the property walk when both references are the same object.
    if (!(obj instanceof DesignerDtoReport)) {
      return false;
    } else if (this == obj) {
      return true;
    } else {
      DesignerDtoReport other = (DesignerDtoReport)obj;
      // Compares the properties one by one in hash order and stops at the first mismatch.
      return this.equal(this.getDescription(), other.getDescription()) && this.equal(this.getUiExpr(), other.getUiExpr()) && this.equal(this.getUrlStub(), other.getUrlStub()) && this.equal(Long.valueOf(this.getId()), Long.valueOf(other.getId())) && this.equal(this.getUuid(), other.getUuid()) && this.equal(this.getName(), other.getName()) && this.equal(this.isTaskReport(), other.isTaskReport()) && this.equal(this.getPermissionLevel(), other.getPermissionLevel()) && this.equal(this.getViewLink(), other.getViewLink());
    }
  }

  // Builds a model object for another typed value with this instance's provider; T is fixed by the
  // caller's assignment and is not checked here.
  public <T> T create(IsTypedValue value) {
    return CdtModelFactory.create(value, this.getDatatypeProvider());
  }
}

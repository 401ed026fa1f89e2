/*
 * Wraps a typed value of the datatype named by DesignerDtoRuleFolderConstants.QNAME and exposes
 * six properties whose getters and setters read and write values keyed by the property name. id
 * and parent both hold RuleFolderRef references, and canEdit is a primitive boolean. uuid, name
 * and parent are required in the XML form, and JAXB writes the properties in propOrder sequence
 * through the accessors. hashCode and equals cover all six properties.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DesignerDtoRuleFolderConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;
import com.torneno.type.refs.RuleFolderRef;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(
    name = "designerDtoRuleFolder",
    namespace = "http://www.talsatra.com/ae/types/2009"
)
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(
    name = "DesignerDtoRuleFolder",
    namespace = "http://www.talsatra.com/ae/types/2009",
    factoryClass = ObjectFactory.class,
    factoryMethod = "createDesignerDtoRuleFolder",
    propOrder = {
        "description",
        "id",
        "uuid",
        "name",
        "parent",
        "canEdit",
    }
)
@Hidden
public class DesignerDtoRuleFolder extends GeneratedCdt {
  public DesignerDtoRuleFolder(TypedValue value, ExtendedDataTypeProvider dataTypeProvider) {
    super(value, dataTypeProvider);
  }

  public DesignerDtoRuleFolder(IsTypedValue isTypedValue, ExtendedDataTypeProvider dataTypeProvider) {
    super(isTypedValue, dataTypeProvider);
  }

  // Builds an empty instance of the datatype the provider resolves for QNAME, so the provider must
  // know that name.
  public DesignerDtoRuleFolder(ExtendedDataTypeProvider dataTypeProvider) {
    super(dataTypeProvider.getTypeByQualifiedName(DesignerDtoRuleFolderConstants.QNAME), dataTypeProvider);
  }

  protected DesignerDtoRuleFolder(Datatype datatype, ExtendedDataTypeProvider dataTypeProvider) {
    super(datatype, dataTypeProvider);
  }

  public void setDescription(String description) {
    this.setProperty("description", description);
  }

  public String getDescription() {
    return this.getStringProperty("description");
  }

  // id holds a RuleFolderRef, the same type as parent, not a number as in the report wrapper.
  public void setId(RuleFolderRef id) {
    this.setProperty("id", id);
  }

  public RuleFolderRef getId() {
    return (RuleFolderRef)this.getProperty("id");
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

  public void setParent(RuleFolderRef parent) {
    this.setProperty("parent", parent);
  }

  @XmlElement(
      required = true
  )
  public RuleFolderRef getParent() {
    return (RuleFolderRef)this.getProperty("parent");
  }

  public void setCanEdit(boolean canEdit) {
    // The primitive argument is boxed when stored, so the stored value is a Boolean.
    this.setProperty("canEdit", canEdit);
  }

  public boolean isCanEdit() {
    // Passes false as the default; the two-argument getProperty returns the default's type,
    // Boolean here, so the result unboxes without a cast.
    return this.getProperty("canEdit", Boolean.valueOf(false)).booleanValue();
  }

  public int hashCode() {
    // canEdit is boxed to join the varargs hash; this list must stay in step with the properties
    // equals compares.
    return this.hash(this.getDescription(), this.getId(), this.getUuid(), this.getName(), this.getParent(), Boolean.valueOf(this.isCanEdit()));
  }

  public boolean equals(Object obj) {
    // The instanceof test also rejects null, and the identity check then skips the property
    // comparison for the same object.
    if (!(obj instanceof DesignerDtoRuleFolder)) {
      return false;
    } else if (this == obj) {
      return true;
    } else {
      DesignerDtoRuleFolder other = (DesignerDtoRuleFolder)obj;
      return this.equal(this.getDescription(), other.getDescription()) && this.equal(this.getId(), other.getId()) && this.equal(this.getUuid(), other.getUuid()) && this.equal(this.getName(), other.getName()) && this.equal(this.getParent(), other.getParent()) && this.equal(Boolean.valueOf(this.isCanEdit()), Boolean.valueOf(other.isCanEdit()));
    }
  }

  // Delegates to CdtModelFactory with this instance's provider; T comes from the caller's target
  // type.
  public <T> T create(IsTypedValue value) {
    return CdtModelFactory.create(value, this.getDatatypeProvider());
  }
}

/*
 * Models one node of a hierarchy field as a typed record. Every field is read and written by key
 * through the inherited property accessors, so the class holds no Java fields of its own. Nodes
 * nest through the children list. JAXB with property access serializes the getters in the declared
 * propOrder. equals and hashCode compare the same eleven getters, and create hands a typed value
 * to CdtModelFactory together with this node's datatype provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasLink;
import com.torneno.core.expr.portable.cdt.HierarchyFieldNodeConstants;
import com.torneno.core.expr.portable.cdt.ProducesValue;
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
 * The XML element and type names, the namespace and the property order fix the serialized form.
 * JAXB calls the named ObjectFactory method to build instances when unmarshalling.
 */
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name="hierarchyFieldNode", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name="HierarchyFieldNode", propOrder={"id","name","description","image","children","link","badge","details","value","typedValue","saveInto","actions"}, namespace = "http://www.talsatra.com/ae/types/2009", factoryMethod="createHierarchyFieldNode", factoryClass=ObjectFactory.class)
@Hidden
public class HierarchyFieldNode extends Component implements HasLink, ProducesValue<String> {
  public HierarchyFieldNode(TypedValue typedValue,
                            ExtendedDataTypeProvider datatypeProvider) {
    super(typedValue, datatypeProvider);
  }

  public HierarchyFieldNode(IsTypedValue isTypedValue,
                            ExtendedDataTypeProvider datatypeProvider) {
    super(isTypedValue, datatypeProvider);
  }

  public HierarchyFieldNode(ExtendedDataTypeProvider datatypeProvider) {
    // Looks up the node datatype by its qualified name constant, so callers need only the
    // provider. The looked-up datatype goes straight to the superclass.
    super(datatypeProvider.getTypeByQualifiedName(HierarchyFieldNodeConstants.QNAME), datatypeProvider);
  }

  // The Datatype parameter is named datatypeProvider but carries the datatype itself, while
  // typeService is the provider.
  protected HierarchyFieldNode (
      final Datatype datatypeProvider,
      final ExtendedDataTypeProvider typeService) {
    super(datatypeProvider, typeService);
  }

  // id ---------------------------------------------
  public void setId(String id) {
    setProperty("id", id);
  }

  public String getId() {
    return getStringProperty("id");
  }

  // name ---------------------------------------------
  public void setName(String name) {
    setProperty("name", name);
  }

  public String getName() {
    return getStringProperty("name");
  }

  // description ---------------------------------------------
  public void setDescription(String description) {
    setProperty("description", description);
  }

  public String getDescription() {
    return getStringProperty("description");
  }

  // image ---------------------------------------------
  public void setImage(Object image) {
    setProperty("image", image);
  }

  // image is untyped, as is link, so callers must check the returned object's type themselves.
  public Object getImage() {
    return getProperty("image");
  }

  // children ---------------------------------------------
  public void setChildren(List<HierarchyFieldNode> children) {
    setProperty("children", children);
  }

  // nillable=false keeps the children element from being written as nil. Each child is itself a
  // HierarchyFieldNode, which is how the tree nests to any depth.
  @XmlElement(name="children",nillable=false)
  public List<HierarchyFieldNode> getChildren() {
    return getListProperty("children");
  }

  // link ---------------------------------------------
  public void setLink(Object link) {
    setProperty("link", link);
  }

  @Override
  public Object getLink() {
    return getProperty("link");
  }

  // badge ---------------------------------------------
  public void setBadge(String badge) {
    setProperty("badge", badge);
  }

  public String getBadge() {
    return getStringProperty("badge");
  }

  // details ---------------------------------------------
  public void setDetails(String details) {
    setProperty("details", details);
  }

  public String getDetails() {
    return getStringProperty("details");
  }

  // value ---------------------------------------------
  public void setValue(String value) {
    setProperty("value", value);
  }

  // Satisfies ProducesValue<String>. The value is the plain string stored under value and is kept
  // apart from the typedValue property.
  @Override
  public String getValue() {
    return getStringProperty("value");
  }

  // typedValue ---------------------------------------------
  public void setTypedValue(TypedValue typedValue) {
    setProperty("typedValue", typedValue);
  }

  public TypedValue getTypedValue() {
    return getTypedValueProperty("typedValue");
  }

  // saveInto ---------------------------------------------
  public void setSaveInto(List<String> saveInto) {
    setProperty("saveInto", saveInto);
  }

  // Unlike children and actions, this list is nillable, and the schema types it as Save.
  @Override
  @XmlElement(name="saveInto",nillable=true)
  @XmlSchemaType(name="Save", namespace="http://www.talsatra.com/ae/types/2009")
  public List<String> getSaveInto() {
    return getListProperty("saveInto");
  }

  // actions ---------------------------------------------
  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }

  @Override
  @XmlElement(name="actions",nillable=false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  // Hashes the same eleven getters that equals compares. saveInto is in neither, so nodes that
  // differ only in saveInto hash and compare alike. Children are hashed through the list's own
  // hashCode, so the cost grows with the size of the subtree.
  @Override
  public int hashCode() {
    return hash(getId(),getName(),getDescription(),getImage(),getChildren(),getLink(),getBadge(),getDetails(),getValue(),getTypedValue(),getActions());
  }

  @Override
  public boolean equals(Object o) {
    // instanceof also rejects null, so the identity check that follows is only a shortcut.
    if (!(o instanceof HierarchyFieldNode)) {
        return false;
    }
    if (this == o) { return true; }
    HierarchyFieldNode x = (HierarchyFieldNode) o;
    return equal(getId(),x.getId())&&equal(getName(),x.getName())&&equal(getDescription(),x.getDescription())&&equal(getImage(),x.getImage())&&equal(getChildren(),x.getChildren())&&equal(getLink(),x.getLink())&&equal(getBadge(),x.getBadge())&&equal(getDetails(),x.getDetails())&&equal(getValue(),x.getValue())&&equal(getTypedValue(),x.getTypedValue())&&equal(getActions(),x.getActions());
  }
  // Builds the object for a typed value through CdtModelFactory using this node's provider. The
  // caller picks the result type T, and nothing here checks it.
  @Override
  public <T> T create(final IsTypedValue isTypedValue) {
    return CdtModelFactory.create(isTypedValue, getDatatypeProvider());
  }
}

/*
 * Extends DiffConfigItem with an ordered contents list and an alwaysShow flag, stored as
 * properties of a typed value of the datatype named by DiffConfigContainerConstants.QNAME.
 * contents holds TypedValue entries read through getTypedValueListProperty, so entries are not
 * bound to one wrapper class. XmlSeeAlso registers DiffConfigIteration and DiffConfigSection with
 * the JAXB context whenever this class is bound. hashCode and equals here compare contents and
 * alwaysShow.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DiffConfigContainerConstants;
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
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * XmlSeeAlso lets JAXB handle the two listed subclasses when only this class is given to the
 * context.
 */
@XmlRootElement(
    name = "diffConfigContainer",
    namespace = "http://www.talsatra.com/ae/types/2009"
)
@XmlSeeAlso({DiffConfigIteration.class, DiffConfigSection.class})
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(
    name = "DiffConfigContainer",
    namespace = "http://www.talsatra.com/ae/types/2009",
    factoryClass = ObjectFactory.class,
    factoryMethod = "createDiffConfigContainer",
    propOrder = {
        "contents",
        "alwaysShow",
    }
)
@Hidden
public class DiffConfigContainer extends DiffConfigItem {
  public DiffConfigContainer(TypedValue value, ExtendedDataTypeProvider dataTypeProvider) {
    super(value, dataTypeProvider);
  }

  public DiffConfigContainer(IsTypedValue isTypedValue, ExtendedDataTypeProvider dataTypeProvider) {
    super(isTypedValue, dataTypeProvider);
  }

  // Resolves this class's QNAME through the provider and passes the resulting datatype up to
  // DiffConfigItem.
  public DiffConfigContainer(ExtendedDataTypeProvider dataTypeProvider) {
    super(dataTypeProvider.getTypeByQualifiedName(DiffConfigContainerConstants.QNAME), dataTypeProvider);
  }

  protected DiffConfigContainer(Datatype datatype, ExtendedDataTypeProvider dataTypeProvider) {
    super(datatype, dataTypeProvider);
  }

  public void setContents(List<TypedValue> contents) {
    this.setProperty("contents", contents);
  }

  // contents is both required and non-nillable, so the schema demands the element, and a null list
  // is not written as nil.
  @XmlElement(
      nillable = false,
      required = true
  )
  public List<TypedValue> getContents() {
    return this.getTypedValueListProperty("contents");
  }

  public void setAlwaysShow(Boolean alwaysShow) {
    this.setProperty("alwaysShow", alwaysShow);
  }

  public Boolean isAlwaysShow() {
    return (Boolean)this.getProperty("alwaysShow");
  }

  public int hashCode() {
    // Hashes only the two properties that equals compares.
    return this.hash(this.getContents(), this.isAlwaysShow());
  }

  public boolean equals(Object obj) {
    // The instanceof test also rejects null and accepts the XmlSeeAlso subclasses if they extend
    // this class.
    if (!(obj instanceof DiffConfigContainer)) {
      return false;
    } else if (this == obj) {
      return true;
    } else {
      DiffConfigContainer other = (DiffConfigContainer)obj;
      return this.equal(this.getContents(), other.getContents()) && this.equal(this.isAlwaysShow(), other.isAlwaysShow());
    }
  }

  // Delegates to CdtModelFactory with this instance's provider; T comes from the caller's target
  // type.
  public <T> T create(IsTypedValue value) {
    return CdtModelFactory.create(value, this.getDatatypeProvider());
  }
}

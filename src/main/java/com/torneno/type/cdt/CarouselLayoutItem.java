/*
 * Wraps a typed value as a carousel item whose four properties (actions, contents, itemIdx,
 * totalItemCount) are stored and read by name through Component's inherited property accessors.
 * Every getter reads from that shared store, so hashCode and equals compare exactly what the
 * getters return, and JAXB serializes those getters in the propOrder given. The constructors
 * differ only in where the datatype comes from, and create hands a typed value to CdtModelFactory
 * with this item's datatype provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.CarouselLayoutItemConstants;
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
import javax.xml.bind.annotation.XmlType;

/**
 * Structure for a carousel item
 */
@XmlRootElement(name="carouselLayoutItem", namespace="http://www.talsatra.com/ae/types/2009")
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name="CarouselLayoutItem", namespace="http://www.talsatra.com/ae/types/2009",
  factoryClass=ObjectFactory.class, factoryMethod="createCarouselLayoutItem",
  propOrder={ "actions", "contents", "itemIdx", "totalItemCount" })
@Hidden
public class CarouselLayoutItem extends Component implements HasContents {

  public CarouselLayoutItem(TypedValue typedValue, ExtendedDataTypeProvider datatypeProvider) {
    super(typedValue, datatypeProvider);
  }

  public CarouselLayoutItem(IsTypedValue typedValue, ExtendedDataTypeProvider datatypeProvider) {
    super(typedValue, datatypeProvider);
  }

  public CarouselLayoutItem(ExtendedDataTypeProvider datatypeProvider) {
    // Resolves the datatype from the qualified name constant, so this form needs a provider that
    // knows that name.
    super(datatypeProvider.getTypeByQualifiedName(CarouselLayoutItemConstants.QNAME), datatypeProvider);
  }

  protected CarouselLayoutItem(Datatype datatype, ExtendedDataTypeProvider datatypeProvider) {
    super(datatype, datatypeProvider);
  }

  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }

  /**
   * Actions to run in rules or expressions
   */
  @Override
  @XmlElement(nillable=false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  /**
   * Set CarouselLayoutItem contents.
   *
   * @param contents the contents
   */
  @Override
  public void setContents(List<Object> contents) {
    setProperty("contents", contents);
  }

  /**
   * Get CarouselLayoutItem contents.
   */
  @Override
  @XmlElement(nillable=false)
  public List<Object> getContents() {
    return getListProperty("contents");
  }

  public void setItemIdx(int itemIdx) {
    setProperty("itemIdx", itemIdx);
  }

  public int getItemIdx() {
    // Falls back to 0 when unset; casting to Number rather than Integer lets any stored numeric
    // type read back, e.g. a stored 3L yields 3.
    return ((Number)getProperty("itemIdx", Integer.valueOf(0))).intValue();
  }

  public void setTotalItemCount(int totalItemCount) {
    setProperty("totalItemCount", totalItemCount);
  }

  public int getTotalItemCount() {
    // Same default of 0 and the same numeric widening as getItemIdx.
    return ((Number)getProperty("totalItemCount", Integer.valueOf(0))).intValue();
  }

  @Override
  public int hashCode() {
    // Hashes the same four values that equals compares, so equal items get equal hash codes.
    return hash(
      getActions(),
      getContents(),
      getItemIdx(),
      getTotalItemCount()
    );
  }

  @Override
  public boolean equals(Object obj) {
    // The instanceof test also rejects null, before the identity shortcut is reached.
    if (! (obj instanceof CarouselLayoutItem)) {
      return false;
    }
    if (this == obj) {
      return true;
    }

    CarouselLayoutItem rhs = (CarouselLayoutItem)obj;

    return equal(getActions(), rhs.getActions()) && equal(getContents(), rhs.getContents())
      && equal(getItemIdx(), rhs.getItemIdx())
      && equal(getTotalItemCount(), rhs.getTotalItemCount())
    ;
  }

  @Override
  public <T> T create(IsTypedValue typedValue) {
    // Delegates to the factory with this item's provider, so the created value resolves types the
    // same way.
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
}

/*
 * Wraps one image column of a grid as a typed property bag. Setters store values under fixed
 * property names through Component, getters read and convert them back, and JAXB uses the same
 * accessors in propOrder sequence. The style enum is kept as its name string and parsed back with
 * no fallback, so an unset style reads as null. Equality and hashing cover the same seven
 * properties.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.GridImageColumnConstants;
import com.torneno.core.expr.portable.cdt.ImageStyle;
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

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name="GridImageColumn", namespace="http://www.talsatra.com/ae/types/2009", factoryClass=ObjectFactory.class, factoryMethod="createGridImageColumn", propOrder={"label","field","data","size","actions","isThumbnail","style"})
@XmlRootElement(name="gridImageColumn", namespace="http://www.talsatra.com/ae/types/2009")
public class GridImageColumn extends Component implements GridColumn
{
  public GridImageColumn(TypedValue typedValue,ExtendedDataTypeProvider dtp) {super(typedValue,dtp);}
  public GridImageColumn(IsTypedValue value,ExtendedDataTypeProvider dtp){super(value,dtp);}
  // Creates an empty column by resolving the image-column datatype from the provider by its
  // qualified name.
  public GridImageColumn(ExtendedDataTypeProvider dtp) { super(dtp.getTypeByQualifiedName(GridImageColumnConstants.QNAME),dtp); }
  protected GridImageColumn(Datatype dt,ExtendedDataTypeProvider dtp) {super(dt,dtp);}

  public void setLabel(String label) {setProperty("label", label);}
  public String getLabel() {return getStringProperty("label");}

  public void setField(String field) {setProperty("field", field);}
  public String getField() {return getStringProperty("field");}

  public void setData(List<Object> data) {setProperty("data", data);}
  @XmlElement(nillable=true) 
  public List<Object> getData() {return (List<Object>) getListProperty("data");}

  public void setSize(String size) {setProperty("size", size);}
  public String getSize() {return getStringProperty("size");}

  public void setActions(List<Object> actions) {setProperty("actions", actions);}
  @XmlElement(nillable=false) 
  public List<Object> getActions() {return (List<Object>) getListProperty("actions");}

  public void setIsThumbnail(boolean isThumbnail) {setProperty("isThumbnail", isThumbnail);}
  // Passes false as the fallback, so an unset isThumbnail reads as false.
  public boolean isIsThumbnail() {return getProperty("isThumbnail", false);}

  public void setStyle(ImageStyle style)
  {
    setProperty("style", style != null? style.name():null);
  }

  public ImageStyle getStyle()
  {
    String v = getStringProperty("style");
    // An empty stored string also reads as null; a name that is not an ImageStyle constant makes
    // valueOf throw IllegalArgumentException.
    return isNullOrEmpty(v)? null: ImageStyle.valueOf(v);
  }

  public int hashCode()
  {
    // Hashes all seven getter results, the same set and order that equals compares.
    return hash(getLabel(),getField(),getData(),getSize(),getActions(),isIsThumbnail(),getStyle());
  }

  public boolean equals(Object obj)
  {
    // The instanceof test runs first and also rejects null.
    if(!(obj instanceof GridImageColumn)) return false;
    if(this == obj) return true;
    GridImageColumn c = (GridImageColumn)obj;
    return equal(getLabel(),c.getLabel()) && equal(getField(),c.getField()) && equal(getData(),c.getData()) && equal(getSize(),c.getSize()) && equal(getActions(),c.getActions()) && equal(isIsThumbnail(),c.isIsThumbnail()) && equal(getStyle(),c.getStyle());
  }  
  
  // Delegates to CdtModelFactory with this column's datatype provider, the same way GridField
  // does.
  public <T> T create(IsTypedValue value)
  {
    return CdtModelFactory.create(value, getDatatypeProvider());
  }
}

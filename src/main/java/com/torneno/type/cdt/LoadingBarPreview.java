/*
 * Models a component whose only property is an actions list, kept under the "actions" key in the
 * Component superclass. The setter and getter share that key, JAXB maps it as the single propOrder
 * entry, and both equality and hashing depend on that list alone. create passes a typed value and
 * this object's datatype provider to CdtModelFactory.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.LoadingBarPreviewConstants;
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
 * Class representing the concrete type {@code LoadingBarPreview}.
 *
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "loadingBarPreview", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "LoadingBarPreview", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createLoadingBarPreview", propOrder = { "actions"})
public class LoadingBarPreview extends Component {

  public LoadingBarPreview(TypedValue tv, ExtendedDataTypeProvider datatypes) {
    super(tv, datatypes);
  }

  public LoadingBarPreview(IsTypedValue itv, ExtendedDataTypeProvider datatypes) {
    super(itv, datatypes);
  }

  public LoadingBarPreview(ExtendedDataTypeProvider datatypes) {
    // Looks up the datatype under LoadingBarPreviewConstants.QNAME in the given provider before
    // passing it to the superclass.
    super(datatypes.getTypeByQualifiedName(LoadingBarPreviewConstants.QNAME), datatypes);
  }

  // Protected, so subclasses and this package can supply their own datatype.
  protected LoadingBarPreview(Datatype datatype, ExtendedDataTypeProvider datatypes) {
    super(datatype, datatypes);
  }

  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }

  // nillable = false tells JAXB to leave the element out when the list is null rather than write a
  // nil element.
  @Override
  @XmlElement(nillable = false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  // Only the actions list takes part, so two previews with equal action lists hash alike.
  @Override
  public int hashCode() {
    return hash(
        getActions()
    );
  }

  @Override
  public boolean equals(Object obj) {
    // Returns false for null and non-LoadingBarPreview objects; a subclass instance passes and is
    // compared on actions only.
    if(!(obj instanceof LoadingBarPreview)) {
      return false;
    }
    if(this == obj) {
      return true;
    }
    LoadingBarPreview rhs = (LoadingBarPreview) obj;
    return equal(getActions(), rhs.getActions());
  }

  @Override
  public <T> T create(IsTypedValue val) {
    return CdtModelFactory.create(val, getDatatypeProvider());
  }

}

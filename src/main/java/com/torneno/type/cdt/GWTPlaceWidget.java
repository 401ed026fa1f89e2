/*
 * Wraps a typed value as a place widget with two properties, a URI string and a list of actions,
 * kept through the property accessors inherited from Component under the keys "uri" and "actions".
 * JAXB reads and writes it through its getter and setter pairs, with uri before actions, and
 * builds new instances through the ObjectFactory method named in the type annotation, since the
 * class has no no-argument constructor. Equality and hashing both use only these two properties,
 * so the two agree.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.GWTPlaceWidgetConstants;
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
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createGWTPlaceWidget", name = "GWTPlaceWidget", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
      "uri",
      "actions"
})
@XmlRootElement(name = "gWTPlaceWidget", namespace = "http://www.talsatra.com/ae/types/2009")
public class GWTPlaceWidget
    extends Component
{

  public GWTPlaceWidget(TypedValue typedValue, ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(typedValue, extendedDataTypeProvider);
  }

  public GWTPlaceWidget(IsTypedValue typedVal, ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(typedVal, extendedDataTypeProvider);
  }

  // Resolves the datatype from the provider by the place widget's qualified-name constant, so
  // callers need not supply a type themselves.
  public GWTPlaceWidget(ExtendedDataTypeProvider extendedDataTypeProvider) {
      super(extendedDataTypeProvider.getTypeByQualifiedName(GWTPlaceWidgetConstants.QNAME),
          extendedDataTypeProvider);
  }

  protected GWTPlaceWidget(Datatype type, ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(type, extendedDataTypeProvider);
  }

  public void setUri(String uri) {
    setProperty("uri", uri);
  }

  @XmlElement(required = true)
  public String getUri() {
    return getStringProperty("uri");
  }

  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }

  // The override means Component already declares this getter; here it is bound as an XML element
  // that must not be written as nil.
  @Override
  @XmlElement(nillable = false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  @Override
  public int hashCode() {
    return hash(getUri(), getActions());
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof GWTPlaceWidget)) {
      return false;
    }
    if (this == obj) {
      return true;
    }

    GWTPlaceWidget rhs = ((GWTPlaceWidget) obj);

    return (equal(this.getUri(), rhs.getUri()) && equal(this.getActions(), rhs.getActions()));
  }

  @Override
  public <T extends Object>T create(IsTypedValue typedValue) {
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
}

/*
 * Models an empty-state widget as a typed value with a required message, a templates value of
 * unrestricted type and a list of actions. Each setter stores under a property name and each
 * getter reads it back; JAXB binds the pairs in propOrder sequence, and hashCode and equals cover
 * all three properties.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.EmptyLiveViewWidgetConstants;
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

@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(
    name = "EmptyLiveViewWidget",
    namespace = "http://www.talsatra.com/ae/types/2009",
    factoryClass = ObjectFactory.class,
    factoryMethod = "createEmptyLiveViewWidget",
    propOrder = {
        "message", "templates", "actions"
    }
)
@XmlRootElement(name = "emptyLiveViewWidget", namespace = "http://www.talsatra.com/ae/types/2009")
@Hidden
public class EmptyLiveViewWidget extends Component {
  public EmptyLiveViewWidget(final TypedValue backingData, final ExtendedDataTypeProvider datatypeProvider) {
    super(backingData, datatypeProvider);
  }

  public EmptyLiveViewWidget(final IsTypedValue backingData, final ExtendedDataTypeProvider datatypeProvider) {
    super(backingData, datatypeProvider);
  }

  // Resolves the widget datatype from EmptyLiveViewWidgetConstants.QNAME, so the provider must
  // know that name.
  public EmptyLiveViewWidget(final ExtendedDataTypeProvider datatypeProvider) {
    super(datatypeProvider.getTypeByQualifiedName(EmptyLiveViewWidgetConstants.QNAME), datatypeProvider);
  }

  protected EmptyLiveViewWidget(final Datatype cdt, final ExtendedDataTypeProvider datatypeProvider) {
    super(cdt, datatypeProvider);
  }

  public void setMessage(final String message) {
    setProperty("message", message);
  }

  // required=true makes message mandatory in the schema; the getter returns whatever
  // getStringProperty finds and does not itself enforce it.
  @XmlElement(required = true)
  public String getMessage() {
    return getStringProperty("message");
  }

  // templates is typed Object, so any value passes in and getProperty hands it back through its
  // generic return; equality on it then rests on the stored object's own equals.
  public void setTemplates(final Object templates) {
    setProperty("templates", templates);
  }

  public Object getTemplates() {
    return getProperty("templates");
  }

  public void setActions(final List<Object> actions) {
    setProperty("actions", actions);
  }

  @Override
  @XmlElement(nillable = false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  @Override
  public int hashCode() {
    // All three properties feed the hash, matching the fields compared in equals.
    return hash(getMessage(), getTemplates(), getActions());
  }

  @Override
  public boolean equals(final Object obj) {
    if (!(obj instanceof EmptyLiveViewWidget)) {
      return false;
    }
    if (this == obj) {
      return true;
    }

    final EmptyLiveViewWidget that = (EmptyLiveViewWidget) obj;
    return equal(getMessage(), that.getMessage()) &&
        equal(getTemplates(), that.getTemplates()) &&
        equal(getActions(), that.getActions());
  }

  @Override
  public <T> T create(final IsTypedValue value) {
    // Delegates to CdtModelFactory with this widget's provider.
    return CdtModelFactory.create(value, getDatatypeProvider());
  }
}

/*
 * Wraps a typed value as a tasks-tab link with a label, a view and a list of actions. Each of
 * these is kept as a named property in the Component base and is reached only through setProperty
 * and the typed getters. JAXB binds the object through those getters in the order label, view,
 * actions, and builds new instances with the createTempoTasksTabLink factory method. Equality and
 * hashing use the same three getters, so both see the view fallback when no view is stored.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.core.expr.portable.cdt.TempoTasksTabLinkConstants;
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
@XmlAccessorType(value = XmlAccessType.PROPERTY)
@XmlRootElement(name = "tempoTasksTabLink", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "TempoTasksTabLink", namespace = "http://www.talsatra.com/ae/types/2009",
    factoryClass = ObjectFactory.class, factoryMethod = "createTempoTasksTabLink",
    propOrder = {
        "label",
        "view",
        "actions"
    })
public class TempoTasksTabLink extends Component implements HasLabel
{
  public TempoTasksTabLink(TypedValue tv, ExtendedDataTypeProvider edtp)
  {
    super(tv, edtp);
  }

  public TempoTasksTabLink(IsTypedValue tv, ExtendedDataTypeProvider edtp)
  {
    super(tv, edtp);
  }

  public TempoTasksTabLink(ExtendedDataTypeProvider edtp)
  {
    // Looks up the datatype on the provider by its qualified name and passes it on, so the
    // provider must know that name.
    super(edtp.getTypeByQualifiedName(TempoTasksTabLinkConstants.QNAME), edtp);
  }

  protected TempoTasksTabLink(Datatype datatype, ExtendedDataTypeProvider edtp)
  {
    super(datatype, edtp);
  }

  public void setLabel(String label)
  {
    setProperty("label", label);
  }

  @Override
  public String getLabel()
  {
    return getStringProperty("label");
  }

  public void setView(String view)
  {
    setProperty("view", view);
  }

  @XmlElement(required = true, defaultValue = "ASSIGNED_TO_ME")
  public String getView()
  {
    // Passes ASSIGNED_TO_ME as the fallback, matching the XML default, so equals and hashCode
    // compare that fallback rather than an absent value.
    return getStringProperty("view", "ASSIGNED_TO_ME");
  }

  public void setActions(List<Object> value)
  {
    setProperty("actions", value);
  }

  @XmlElement(required = false, nillable = false)
  @Override
  public List<Object> getActions()
  {
    return getListProperty("actions");
  }

  @Override
  public int hashCode()
  {
    return hash(this.getLabel(), this.getView(), this.getActions()
    );
  }

  @Override
  public boolean equals(Object obj)
  {
    // A null or unrelated argument fails the instanceof test and returns false before the cast;
    // instances of subclasses pass it.
    if (!(obj instanceof TempoTasksTabLink))
    {
      return false;
    }
    final TempoTasksTabLink o = (TempoTasksTabLink) obj;
    if (this == o)
    {
      return true;
    }
    return equal(this.getLabel(), o.getLabel())
        && equal(this.getView(), o.getView())
        && equal(this.getActions(), o.getActions())
    ;

  }

  @Override
  public <T> T create(IsTypedValue obj)
  {
    return CdtModelFactory.create(obj, getDatatypeProvider());
  }

}

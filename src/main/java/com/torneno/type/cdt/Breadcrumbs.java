/*
 * Represents a breadcrumb trail as a list of Link values plus an actions list, both stored in the
 * superclass under string keys. Each getter reads back the key its setter writes, and JAXB
 * serializes through these accessors in the order breadcrumbs, actions. equals and hashCode are
 * built from the same two getters so that equal trails hash the same. create passes values to
 * CdtModelFactory with this instance's datatype provider, so they share that provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.BreadcrumbsConstants;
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

@XmlRootElement(name = "breadcrumbs", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "Breadcrumbs", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createBreadcrumbs", propOrder = { "breadcrumbs", "actions" })
@Hidden
public class Breadcrumbs extends Component
{
  public Breadcrumbs(TypedValue tv, ExtendedDataTypeProvider edtp)
  {
    super(tv, edtp);
  }

  public Breadcrumbs(IsTypedValue itv, ExtendedDataTypeProvider edtp)
  {
    super(itv, edtp);
  }

  public Breadcrumbs(final ExtendedDataTypeProvider typeService) {
    // The type is found by its constant qualified name, so this constructor only needs the
    // provider.
    super(typeService.getTypeByQualifiedName(BreadcrumbsConstants.QNAME), typeService);
  }

  protected Breadcrumbs(final Datatype dt, final ExtendedDataTypeProvider typeService) {
    super(dt, typeService);
  }

    public void setBreadcrumbs(final List<Link> breadcrumbs)
    {
      setProperty("breadcrumbs", breadcrumbs);
    }

    // nillable=true lets JAXB write an explicit nil element when the list is null, unlike actions
    // below.
    @XmlElement(nillable = true)
    public List<Link> getBreadcrumbs()
    {
      return getListProperty("breadcrumbs");
    }

    public void setActions(final List<Object> actions)
    {
      setProperty("actions", actions);
    }

    @Override
    @XmlElement(nillable = false)
    public List<Object> getActions()
    {
      return getListProperty("actions");
    }

  // Hashcode & equals
  /////////////////////

  @Override
  public int hashCode()
  {
    return hash(getBreadcrumbs(), getActions());
  }

  @Override
  public boolean equals(final Object obj)
  {
    // instanceof rejects null and other types before the identity shortcut and the cast.
    if(!(obj instanceof Breadcrumbs))
    {
    return  false;
    }
    else if(this == obj)
    {
      return true;
    }

    final Breadcrumbs other = (Breadcrumbs) obj;
    return equal(getBreadcrumbs(), other.getBreadcrumbs())
    && equal(getActions(), other.getActions())
    ;
  }

  // Factory pass-through
  ////////////////////////

  @Override
  public <T> T create(final IsTypedValue itv)
  {
    return CdtModelFactory.create(itv, getDatatypeProvider());
  }
}

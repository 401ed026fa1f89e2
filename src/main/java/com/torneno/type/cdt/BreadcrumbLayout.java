/*
 * Holds a breadcrumb layout as three properties kept in the superclass by string key: a path list,
 * a single active location of any type, and an actions list. Each setter and getter pair shares
 * one key string, and JAXB binds through these accessors in the order path, activeLocation,
 * actions. The path element may be written as nil, while actions may not. hashCode and equals read
 * the same three getters, so any property added must be added to both to keep equal objects
 * hashing alike.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.BreadcrumbLayoutConstants;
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

@XmlRootElement(name = "breadcrumbLayout", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "BreadcrumbLayout", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createBreadcrumbLayout", propOrder = { "path", "activeLocation", "actions" })
@Hidden
public class BreadcrumbLayout extends Component
{
  public BreadcrumbLayout(TypedValue tv, ExtendedDataTypeProvider edtp)
  {
    super(tv, edtp);
  }

  public BreadcrumbLayout(IsTypedValue itv, ExtendedDataTypeProvider edtp)
  {
    super(itv, edtp);
  }

  public BreadcrumbLayout(final ExtendedDataTypeProvider typeService) {
    // Resolves the datatype from the constant qualified name before the superclass stores it
    // alongside the provider.
    super(typeService.getTypeByQualifiedName(BreadcrumbLayoutConstants.QNAME), typeService);
  }

  protected BreadcrumbLayout(final Datatype dt, final ExtendedDataTypeProvider typeService) {
    super(dt, typeService);
  }

    public void setPath(final List<Object> path)
    {
      setProperty("path", path);
    }

    @XmlElement(nillable = true)
    public List<Object> getPath()
    {
      return getListProperty("path");
    }

    public void setActiveLocation(final Object activeLocation)
    {
      setProperty("activeLocation", activeLocation);
    }

    public Object getActiveLocation()
    {
      // Untyped, matching the setter, which accepts any Object.
      return getProperty("activeLocation");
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
    return hash(getPath(), getActiveLocation(), getActions());
  }

  @Override
  public boolean equals(final Object obj)
  {
    // A null argument fails instanceof and returns false.
    if(!(obj instanceof BreadcrumbLayout))
    {
    return  false;
    }
    else if(this == obj)
    {
      return true;
    }

    final BreadcrumbLayout other = (BreadcrumbLayout) obj;
    // Comparison stops at the first differing property; path is checked first, then the active
    // location, then actions.
    return equal(getPath(), other.getPath())
    && equal(getActiveLocation(), other.getActiveLocation())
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

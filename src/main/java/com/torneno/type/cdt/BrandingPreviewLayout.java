/*
 * Wraps a layout whose state is two list properties, actions and contents, kept in the superclass
 * under string keys. Each setter writes a key and its getter reads the same key back, so the two
 * strings must stay identical. JAXB binds through these getters and setters because access is by
 * property, and propOrder puts actions before contents in the XML. Equality and hashing read the
 * same two getters, and create hands values to CdtModelFactory with this object's datatype
 * provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.BrandingPreviewLayoutConstants;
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

@XmlRootElement(name = "brandingPreviewLayout", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "BrandingPreviewLayout", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createBrandingPreviewLayout", propOrder = { "actions", "contents" })
@Hidden
public class BrandingPreviewLayout extends Component implements HasContents, IsLayout
{
  public BrandingPreviewLayout(TypedValue tv, ExtendedDataTypeProvider edtp)
  {
    super(tv, edtp);
  }

  public BrandingPreviewLayout(IsTypedValue itv, ExtendedDataTypeProvider edtp)
  {
    super(itv, edtp);
  }

  public BrandingPreviewLayout(final ExtendedDataTypeProvider typeService) {
    // Looks the datatype up by the constant qualified name, so a new instance starts from the
    // registered BrandingPreviewLayout type and keeps the same provider for later lookups.
    super(typeService.getTypeByQualifiedName(BrandingPreviewLayoutConstants.QNAME), typeService);
  }

  protected BrandingPreviewLayout(final Datatype dt, final ExtendedDataTypeProvider typeService) {
    super(dt, typeService);
  }

    public void setActions(final List<Object> actions)
    {
      setProperty("actions", actions);
    }

    @Override
    @XmlElement(nillable = false)
    public List<Object> getActions()
    {
      // nillable=false on both lists means JAXB omits a null list rather than writing an explicit
      // nil element.
      return getListProperty("actions");
    }

    @Override
    public void setContents(final List<Object> contents)
    {
      setProperty("contents", contents);
    }

    @Override
    @XmlElement(nillable = false)
    public List<Object> getContents()
    {
      return getListProperty("contents");
    }

  // Hashcode & equals
  /////////////////////

  @Override
  public int hashCode()
  {
    return hash(getActions(), getContents());
  }

  @Override
  public boolean equals(final Object obj)
  {
    // The instanceof test runs first, so a null argument returns false before the identity check
    // and the cast below.
    if(!(obj instanceof BrandingPreviewLayout))
    {
    return  false;
    }
    else if(this == obj)
    {
      return true;
    }

    final BrandingPreviewLayout other = (BrandingPreviewLayout) obj;
    return equal(getActions(), other.getActions())
    && equal(getContents(), other.getContents())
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

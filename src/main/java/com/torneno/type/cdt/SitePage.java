/*
 * Binds a site page record (name, description, URL stub, target object type and UUID, icon and
 * page width) to JAXB XML. It keeps every value in the typed-value property store inherited from
 * GeneratedCdt rather than in fields. Each setter writes under a string key and the matching
 * getter reads the same key back, so the keys, the propOrder list and the getters must stay in
 * step. hashCode and equals are built from those same getters, and create hands conversion of
 * other typed values to CdtModelFactory with this page's datatype provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.SitePageConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "sitePage", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "SitePage", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {"name", "description", "urlStub", "objectType", "objectUuid", "icon", "pageWidth"}, factoryClass = ObjectFactory.class, factoryMethod = "createSitePage")
public class SitePage extends GeneratedCdt
{
  public SitePage(final TypedValue typedValue,
                ExtendedDataTypeProvider datatypeProvider)
  {
    super(typedValue, datatypeProvider);
  }

  public SitePage(final IsTypedValue typedValue,
                ExtendedDataTypeProvider datatypeProvider)
  {
    super(typedValue, datatypeProvider);
  }

  // Used when building an empty page: the datatype is looked up by SitePageConstants.QNAME from
  // the given provider, so the provider must know that type.
  public SitePage(final ExtendedDataTypeProvider datatypeProvider)
  {
    super(datatypeProvider.getTypeByQualifiedName(SitePageConstants.QNAME), datatypeProvider);
  }

  protected SitePage(final Datatype datatype,
                ExtendedDataTypeProvider datatypeProvider)
  {
    super(datatype, datatypeProvider);
  }

  // Overridden only to carry @XmlAnyAttribute, which makes JAXB collect XML attributes not bound
  // to any property into this map on read and write them back out.
  @Override
  @XmlAnyAttribute
  public Map<QName, String> getForeignAttributes()
  {
    return super.getForeignAttributes();
  }

  // Each key string must match the one in its getter and the propOrder entry; a typo would store
  // the value under a key nothing reads.
  public void setName(String name)
  {
    setProperty("name", name);
  }

  public String getName()
  {
    return getStringProperty("name");
  }

  public void setDescription(String description)
  {
    setProperty("description", description);
  }

  public String getDescription()
  {
    return getStringProperty("description");
  }

  public void setUrlStub(String urlStub)
  {
    setProperty("urlStub", urlStub);
  }

  public String getUrlStub()
  {
    return getStringProperty("urlStub");
  }

  public void setObjectType(String objectType)
  {
    setProperty("objectType", objectType);
  }

  public String getObjectType()
  {
    return getStringProperty("objectType");
  }

  public void setObjectUuid(String objectUuid)
  {
    setProperty("objectUuid", objectUuid);
  }

  public String getObjectUuid()
  {
    return getStringProperty("objectUuid");
  }

  public void setIcon(String icon)
  {
    setProperty("icon", icon);
  }

  public String getIcon()
  {
    return getStringProperty("icon");
  }

  public void setPageWidth(String pageWidth)
  {
    setProperty("pageWidth", pageWidth);
  }

  // Passes STANDARD as the fallback to getStringProperty, the same value the XmlElement annotation
  // declares as the schema default.
  @XmlElement(defaultValue = "STANDARD", required = true)
  public String getPageWidth()
  {
    return getStringProperty("pageWidth", "STANDARD");
  }

  // Hashes the same seven getter values that equals compares, in the same order, so equal pages
  // get equal hash codes; adding a property means adding it to both.
  @Override
  public int hashCode()
  {
    return hash(new Object[] { getName(), getDescription(), getUrlStub(), getObjectType(), getObjectUuid(), getIcon(), getPageWidth() });
  }

  @Override
  public boolean equals(Object obj)
  {
    // The instanceof test also returns false for null, and it runs before the identity shortcut.
    if (!(obj instanceof SitePage))
      return false;
    if (this == obj)
      return true;
    SitePage that = (SitePage)obj;
    return (equal(getName(), that.getName())) && (equal(getDescription(), that.getDescription())) && (equal(getUrlStub(), that.getUrlStub())) && (equal(getObjectType(), that.getObjectType())) && (equal(getObjectUuid(), that.getObjectUuid())) && (equal(getIcon(), that.getIcon())) && (equal(getPageWidth(), that.getPageWidth()));
  }

  // Delegates to CdtModelFactory with this object's provider, so the created model resolves types
  // through the same provider.
  @Override
  public <T> T create(IsTypedValue value)
  {
    return CdtModelFactory.create(value, getDatatypeProvider());
  }
}

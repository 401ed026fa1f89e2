/*
 * Describes a site preview for JAXB and the typed-value model. It covers the preview pages,
 * actions, the site's display name, description and object name, a link, a header button, typeface
 * and theme data, the last render time and the primary navigation layout. It extends Component and
 * satisfies HasLink through getLink. Values live in the inherited property store under string keys
 * shared by each setter and getter. The navigation layout is the only property converted on the
 * way in and out, between the enum and its name. hashCode and equals use the same twelve getters,
 * and create defers to CdtModelFactory.
 */
package com.torneno.type.cdt;

import com.torneno.common.xml.TimestampAdapter;
import com.torneno.core.expr.portable.cdt.HasLink;
import com.torneno.core.expr.portable.cdt.NavigationLayoutType;
import com.torneno.core.expr.portable.cdt.SitePreviewConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import java.sql.Timestamp;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "sitePreview", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "SitePreview", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {"sitePreviewPages", "actions", "siteDisplayName", "siteDescription", "siteObjectName", "link", "headerButton", "typefaceName", "typefaceConfigs", "themeData", "lastRenderTs", "sitePrimaryNavLayoutType"}, factoryClass = ObjectFactory.class, factoryMethod = "createSitePreview")
public class SitePreview extends Component
  implements HasLink
{
  public SitePreview(final TypedValue typedValue,
                ExtendedDataTypeProvider datatypeProvider)
  {
    super(typedValue, datatypeProvider);
  }

  public SitePreview(final IsTypedValue typedValue,
                ExtendedDataTypeProvider datatypeProvider)
  {
    super(typedValue, datatypeProvider);
  }

  // Looks up the datatype by SitePreviewConstants.QNAME, so the provider must know that type.
  public SitePreview(final ExtendedDataTypeProvider datatypeProvider)
  {
    super(datatypeProvider.getTypeByQualifiedName(SitePreviewConstants.QNAME), datatypeProvider);
  }

  protected SitePreview(final Datatype datatype,
                ExtendedDataTypeProvider datatypeProvider)
  {
    super(datatype, datatypeProvider);
  }

  public void setSitePreviewPages(List<SitePreviewPage> sitePreviewPages)
  {
    setProperty("sitePreviewPages", sitePreviewPages);
  }

  @XmlElement(nillable = false)
  public List<SitePreviewPage> getSitePreviewPages()
  {
    return getListProperty("sitePreviewPages");
  }

  public void setActions(List<Object> actions)
  {
    setProperty("actions", actions);
  }

  // Overrides the supertype's actions accessor. nillable false means JAXB leaves the element out
  // for a null list instead of writing a nil marker.
  @Override
  @XmlElement(nillable = false)
  public List<Object> getActions()
  {
    return getListProperty("actions");
  }

  public void setSiteDisplayName(String siteDisplayName)
  {
    setProperty("siteDisplayName", siteDisplayName);
  }

  public String getSiteDisplayName()
  {
    return getStringProperty("siteDisplayName");
  }

  public void setSiteDescription(String siteDescription)
  {
    setProperty("siteDescription", siteDescription);
  }

  public String getSiteDescription()
  {
    return getStringProperty("siteDescription");
  }

  public void setSiteObjectName(String siteObjectName)
  {
    setProperty("siteObjectName", siteObjectName);
  }

  public String getSiteObjectName()
  {
    return getStringProperty("siteObjectName");
  }

  public void setLink(SafeLink link)
  {
    setProperty("link", link);
  }

  // Declared nillable, so a null link is written as an element marked xsi:nil rather than being
  // omitted.
  @Override
  @XmlElement(nillable = true)
  public SafeLink getLink()
  {
    return (SafeLink)getProperty("link");
  }

  public void setHeaderButton(Object headerButton)
  {
    setProperty("headerButton", headerButton);
  }

  // Typed as Object, so any value can be stored here; like the link, it is written as a nil
  // element when null.
  @XmlElement(nillable = true)
  public Object getHeaderButton()
  {
    return getProperty("headerButton");
  }

  public void setTypefaceName(String typefaceName)
  {
    setProperty("typefaceName", typefaceName);
  }

  public String getTypefaceName()
  {
    return getStringProperty("typefaceName");
  }

  public void setTypefaceConfigs(String typefaceConfigs)
  {
    setProperty("typefaceConfigs", typefaceConfigs);
  }

  public String getTypefaceConfigs()
  {
    return getStringProperty("typefaceConfigs");
  }

  public void setThemeData(Object themeData)
  {
    setProperty("themeData", themeData);
  }

  public Object getThemeData()
  {
    return getProperty("themeData");
  }

  public void setLastRenderTs(Timestamp lastRenderTs)
  {
    setProperty("lastRenderTs", lastRenderTs);
  }

  // TimestampAdapter converts between the Timestamp and the XML dateTime text declared by
  // XmlSchemaType.
  @XmlElement
  @XmlSchemaType(name = "dateTime")
  @XmlJavaTypeAdapter(TimestampAdapter.class)
  public Timestamp getLastRenderTs()
  {
    return (Timestamp)getProperty("lastRenderTs");
  }

  // The parameter shares its name with the enum type, so inside this method NavigationLayoutType
  // refers to the parameter. The enum is stored as its constant name, so a constant X becomes the
  // string "X", and null clears the property.
  public void setSitePrimaryNavLayoutType(NavigationLayoutType NavigationLayoutType)
  {
    setProperty("sitePrimaryNavLayoutType", NavigationLayoutType != null ? NavigationLayoutType.name() : null);
  }

  public NavigationLayoutType getSitePrimaryNavLayoutType()
  {
    // Reads the stored name back. Null or empty gives null; anything else goes through
    // Enum.valueOf, which throws IllegalArgumentException for a name that is not a constant.
    String value = getStringProperty("sitePrimaryNavLayoutType");
    return isNullOrEmpty(value) ? null : NavigationLayoutType.valueOf(value);
  }

  // Hashes the twelve getter values that equals compares, in the same order, so the two stay
  // consistent.
  @Override
  public int hashCode()
  {
    return hash(new Object[] { getSitePreviewPages(), getActions(), getSiteDisplayName(), getSiteDescription(), getSiteObjectName(), getLink(), getHeaderButton(), getTypefaceName(), getTypefaceConfigs(), getThemeData(), getLastRenderTs(), getSitePrimaryNavLayoutType() });
  }

  @Override
  public boolean equals(Object obj)
  {
    // A null argument fails the instanceof test and returns false.
    if (!(obj instanceof SitePreview))
      return false;
    if (this == obj)
      return true;
    SitePreview that = (SitePreview)obj;
    return (equal(getSitePreviewPages(), that.getSitePreviewPages())) && (equal(getActions(), that.getActions())) && (equal(getSiteDisplayName(), that.getSiteDisplayName())) && (equal(getSiteDescription(), that.getSiteDescription())) && (equal(getSiteObjectName(), that.getSiteObjectName())) && (equal(getLink(), that.getLink())) && (equal(getHeaderButton(), that.getHeaderButton())) && (equal(getTypefaceName(), that.getTypefaceName())) && (equal(getTypefaceConfigs(), that.getTypefaceConfigs())) && (equal(getThemeData(), that.getThemeData())) && (equal(getLastRenderTs(), that.getLastRenderTs())) && (equal(getSitePrimaryNavLayoutType(), that.getSitePrimaryNavLayoutType()));
  }

  // Delegates to CdtModelFactory with this preview's datatype provider.
  @Override
  public <T> T create(IsTypedValue value)
  {
    return CdtModelFactory.create(value, getDatatypeProvider());
  }
}

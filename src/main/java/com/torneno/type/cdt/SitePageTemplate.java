/*
 * Holds the editable definition of a site page as a JAXB-bound typed value, kept in the property
 * store inherited from GeneratedCdt. It covers display text, name and visibility expressions, the
 * target object and page width, plus a tree of child templates and a list of page inputs. Setters
 * and getters pair on string keys that must also match the propOrder list. Boolean and numeric
 * getters normalise what the store holds: some return null when unset, others supply a default.
 * hashCode and equals cover all seventeen properties through those getters, including the child
 * and input lists, and create defers to CdtModelFactory.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.SitePageTemplateConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import java.util.List;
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
@XmlRootElement(name = "sitePageTemplate", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "SitePageTemplate", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {"nameExpr", "description", "urlStub", "objectType", "objectUuid", "icon", "visibilityExpr", "staticName", "pageWidth", "id", "exprsAreEvaluable", "children", "uuid", "isGroup", "objectInputs", "areUrlParamsEncrypted", "autoContextUpdateEnabled"}, factoryClass = ObjectFactory.class, factoryMethod = "createSitePageTemplate")
public class SitePageTemplate extends GeneratedCdt
{
  public SitePageTemplate(final TypedValue typedValue,
                ExtendedDataTypeProvider datatypeProvider)
  {
    super(typedValue, datatypeProvider);
  }

  public SitePageTemplate(final IsTypedValue typedValue,
                ExtendedDataTypeProvider datatypeProvider)
  {
    super(typedValue, datatypeProvider);
  }

  // Creates an empty template whose datatype is found by SitePageTemplateConstants.QNAME, so the
  // provider must have that type registered.
  public SitePageTemplate(final ExtendedDataTypeProvider datatypeProvider)
  {
    super(datatypeProvider.getTypeByQualifiedName(SitePageTemplateConstants.QNAME), datatypeProvider);
  }

  protected SitePageTemplate(final Datatype datatype,
                ExtendedDataTypeProvider datatypeProvider)
  {
    super(datatype, datatypeProvider);
  }

  // Overridden only to attach @XmlAnyAttribute, so JAXB round-trips XML attributes that no
  // property binds.
  @Override
  @XmlAnyAttribute
  public Map<QName, String> getForeignAttributes()
  {
    return super.getForeignAttributes();
  }

  public void setNameExpr(String nameExpr)
  {
    setProperty("nameExpr", nameExpr);
  }

  public String getNameExpr()
  {
    return getStringProperty("nameExpr");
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

  public void setVisibilityExpr(String visibilityExpr)
  {
    setProperty("visibilityExpr", visibilityExpr);
  }

  public String getVisibilityExpr()
  {
    return getStringProperty("visibilityExpr");
  }

  public void setStaticName(Boolean staticName)
  {
    setProperty("staticName", staticName);
  }

  // Casts without a fallback, so an unset staticName comes back as null rather than false; callers
  // must handle null before unboxing.
  public Boolean isStaticName()
  {
    return (Boolean)getProperty("staticName");
  }

  public void setPageWidth(String pageWidth)
  {
    setProperty("pageWidth", pageWidth);
  }

  // Uses STANDARD as the fallback, matching the declared XML default value.
  @XmlElement(defaultValue = "STANDARD", required = true)
  public String getPageWidth()
  {
    return getStringProperty("pageWidth", "STANDARD");
  }

  public void setId(Long id)
  {
    setProperty("id", id);
  }

  // Accepts any Number in the store and widens it. An Integer 42 becomes Long 42 through
  // longValue, a Long is returned as is, and null stays null. A non-numeric stored value fails the
  // cast with ClassCastException.
  public Long getId()
  {
    Number num = (Number)getProperty("id");
    if (num == null)
      return null;
    if ((num instanceof Long))
      return (Long)num;
    return Long.valueOf(num.longValue());
  }

  // Stored as a boxed Boolean; the primitive parameter means this setter can never clear the
  // property to null.
  public void setExprsAreEvaluable(boolean exprsAreEvaluable)
  {
    setProperty("exprsAreEvaluable", Boolean.valueOf(exprsAreEvaluable));
  }

  // Asks for Boolean.FALSE as the fallback and unboxes it, so callers see false when the value was
  // never set.
  public boolean isExprsAreEvaluable()
  {
    return getProperty("exprsAreEvaluable", Boolean.FALSE).booleanValue();
  }

  // Children are themselves templates, so templates form a tree. hashCode and equals include this
  // list, so their cost grows with the size of the subtree.
  public void setChildren(List<SitePageTemplate> children)
  {
    setProperty("children", children);
  }

  @XmlElement(nillable = false)
  public List<SitePageTemplate> getChildren()
  {
    return getListProperty("children");
  }

  public void setUuid(String uuid)
  {
    setProperty("uuid", uuid);
  }

  public String getUuid()
  {
    return getStringProperty("uuid");
  }

  public void setIsGroup(Boolean isGroup)
  {
    setProperty("isGroup", isGroup);
  }

  // Like isStaticName, this has no fallback and returns null when unset.
  public Boolean isIsGroup()
  {
    return (Boolean)getProperty("isGroup");
  }

  public void setObjectInputs(List<SitePageInput> objectInputs)
  {
    setProperty("objectInputs", objectInputs);
  }

  @XmlElement(nillable = false)
  public List<SitePageInput> getObjectInputs()
  {
    return getListProperty("objectInputs");
  }

  public void setAreUrlParamsEncrypted(Boolean areUrlParamsEncrypted)
  {
    setProperty("areUrlParamsEncrypted", areUrlParamsEncrypted);
  }

  // Unlike the other Boolean getters, this one falls back to true, matching the declared XML
  // default.
  @XmlElement(defaultValue = "true")
  public Boolean isAreUrlParamsEncrypted()
  {
    return getProperty("areUrlParamsEncrypted", Boolean.TRUE);
  }

  public void setAutoContextUpdateEnabled(Boolean autoContextUpdateEnabled)
  {
    setProperty("autoContextUpdateEnabled", autoContextUpdateEnabled);
  }

  // Falls back to false, matching its declared XML default.
  @XmlElement(defaultValue = "false")
public Boolean isAutoContextUpdateEnabled()
  {
    return getProperty("autoContextUpdateEnabled", Boolean.FALSE);
  }

  // Wraps the primitive exprsAreEvaluable in a Boolean for the hash array. The seventeen values
  // are the same ones equals compares, in the same order.
  @Override
  public int hashCode()
  {
    return hash(new Object[] { getNameExpr(), getDescription(), getUrlStub(), getObjectType(), getObjectUuid(), getIcon(), getVisibilityExpr(), isStaticName(), getPageWidth(), getId(), Boolean.valueOf(isExprsAreEvaluable()), getChildren(), getUuid(), isIsGroup(), getObjectInputs(), isAreUrlParamsEncrypted(), isAutoContextUpdateEnabled() });
  }

  @Override
  public boolean equals(Object obj)
  {
    // A null argument fails the instanceof test and returns false.
    if (!(obj instanceof SitePageTemplate))
      return false;
    if (this == obj)
      return true;
    SitePageTemplate that = (SitePageTemplate)obj;
    return (equal(getNameExpr(), that.getNameExpr())) && (equal(getDescription(), that.getDescription())) && (equal(getUrlStub(), that.getUrlStub())) && (equal(getObjectType(), that.getObjectType())) && (equal(getObjectUuid(), that.getObjectUuid())) && (equal(getIcon(), that.getIcon())) && (equal(getVisibilityExpr(), that.getVisibilityExpr())) && (equal(isStaticName(), that.isStaticName())) && (equal(getPageWidth(), that.getPageWidth())) && (equal(getId(), that.getId())) && (equal(Boolean.valueOf(isExprsAreEvaluable()), Boolean.valueOf(that.isExprsAreEvaluable()))) && (equal(getChildren(), that.getChildren())) && (equal(getUuid(), that.getUuid())) && (equal(isIsGroup(), that.isIsGroup())) && (equal(getObjectInputs(), that.getObjectInputs())) && (equal(isAreUrlParamsEncrypted(), that.isAreUrlParamsEncrypted())) && (equal(isAutoContextUpdateEnabled(), that.isAutoContextUpdateEnabled()));
  }

  // Delegates to CdtModelFactory, passing this template's provider.
  @Override
  public <T> T create(IsTypedValue value)
  {
    return CdtModelFactory.create(value, getDatatypeProvider());
  }
}

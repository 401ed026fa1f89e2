/*
 * Models a site link as a JAXB-bound typed value that extends Component and implements HasLabel
 * and LinkKind. It carries a label, three separate URL stubs (its own, a page stub and a
 * record-type stub), a search term and a list of actions. Each value is stored in the inherited
 * property store under a key shared by its setter and getter. hashCode and equals use the six
 * getters, and create defers to CdtModelFactory.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.core.expr.portable.cdt.SiteRecordTypeLinkConstants;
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
@XmlRootElement(name = "siteRecordTypeLink", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "SiteRecordTypeLink", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {"label", "urlStub", "pageUrlStub", "recordTypeUrlStub", "searchTerm", "actions"}, factoryClass = ObjectFactory.class, factoryMethod = "createSiteRecordTypeLink")
public class SiteRecordTypeLink extends Component
  implements HasLabel, LinkKind
{
  public SiteRecordTypeLink(final TypedValue typedValue,
                ExtendedDataTypeProvider datatypeProvider)
  {
    super(typedValue, datatypeProvider);
  }

  public SiteRecordTypeLink(final IsTypedValue typedValue,
                ExtendedDataTypeProvider datatypeProvider)
  {
    super(typedValue, datatypeProvider);
  }

  // Looks up the datatype by SiteRecordTypeLinkConstants.QNAME, so the provider must have that
  // type registered.
  public SiteRecordTypeLink(final ExtendedDataTypeProvider datatypeProvider)
  {
    super(datatypeProvider.getTypeByQualifiedName(SiteRecordTypeLinkConstants.QNAME), datatypeProvider);
  }

  protected SiteRecordTypeLink(final Datatype datatype,
                ExtendedDataTypeProvider datatypeProvider)
  {
    super(datatype, datatypeProvider);
  }

  public void setLabel(String label)
  {
    setProperty("label", label);
  }

  // Satisfies HasLabel by reading the same key that setLabel writes.
  @Override
  public String getLabel()
  {
    return getStringProperty("label");
  }

  public void setUrlStub(String urlStub)
  {
    setProperty("urlStub", urlStub);
  }

  public String getUrlStub()
  {
    return getStringProperty("urlStub");
  }

  // Each of the three stubs has its own key, so setting one never changes the others.
  public void setPageUrlStub(String pageUrlStub)
  {
    setProperty("pageUrlStub", pageUrlStub);
  }

  public String getPageUrlStub()
  {
    return getStringProperty("pageUrlStub");
  }

  public void setRecordTypeUrlStub(String recordTypeUrlStub)
  {
    setProperty("recordTypeUrlStub", recordTypeUrlStub);
  }

  public String getRecordTypeUrlStub()
  {
    return getStringProperty("recordTypeUrlStub");
  }

  public void setSearchTerm(String searchTerm)
  {
    setProperty("searchTerm", searchTerm);
  }

  public String getSearchTerm()
  {
    return getStringProperty("searchTerm");
  }

  public void setActions(List<Object> actions)
  {
    setProperty("actions", actions);
  }

  // Overrides the supertype's actions accessor; a null list is left out of the XML, not written as
  // nil.
  @Override
  @XmlElement(nillable = false)
  public List<Object> getActions()
  {
    return getListProperty("actions");
  }

  // Hashes the six values that equals compares, in the same order; a new property must be added to
  // both.
  @Override
  public int hashCode()
  {
    return hash(new Object[] { getLabel(), getUrlStub(), getPageUrlStub(), getRecordTypeUrlStub(), getSearchTerm(), getActions() });
  }

  @Override
  public boolean equals(Object obj)
  {
    // A null argument fails the instanceof test and returns false.
    if (!(obj instanceof SiteRecordTypeLink))
      return false;
    if (this == obj)
      return true;
    SiteRecordTypeLink that = (SiteRecordTypeLink)obj;
    return (equal(getLabel(), that.getLabel())) && (equal(getUrlStub(), that.getUrlStub())) && (equal(getPageUrlStub(), that.getPageUrlStub())) && (equal(getRecordTypeUrlStub(), that.getRecordTypeUrlStub())) && (equal(getSearchTerm(), that.getSearchTerm())) && (equal(getActions(), that.getActions()));
  }

  // Delegates to CdtModelFactory, passing this link's datatype provider.
  @Override
  public <T> T create(IsTypedValue value)
  {
    return CdtModelFactory.create(value, getDatatypeProvider());
  }
}

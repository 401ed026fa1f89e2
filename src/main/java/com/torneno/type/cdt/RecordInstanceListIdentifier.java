/*
 * Identifies a record list by five optional strings (a URL stub, site URL stub, page URL stub,
 * view and view data), kept as named properties on the inherited typed-value base. Every getter is
 * marked nillable, so JAXB writes a null value as an element flagged xsi:nil rather than dropping
 * it. Equality and hashing cover all five getters in propOrder order, and create passes values to
 * CdtModelFactory.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.RecordInstanceListIdentifierConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB creates instances through ObjectFactory.createRecordInstanceListIdentifier, and propOrder
 * must name every bound property.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(
  name = "recordInstanceListIdentifier",
  namespace = "http://www.talsatra.com/ae/types/2009"
)
@XmlType(
  factoryClass = ObjectFactory.class,
  factoryMethod = "createRecordInstanceListIdentifier",
  name = "RecordInstanceListIdentifier",
  namespace = "http://www.talsatra.com/ae/types/2009",
  propOrder = { "urlStub", "siteUrlStub", "pageUrlStub", "view", "viewData" }
  )
public class RecordInstanceListIdentifier extends GeneratedCdt  {



  public RecordInstanceListIdentifier(TypedValue typedValue, ExtendedDataTypeProvider edtp)  {
    super(typedValue, edtp);
  }

  public RecordInstanceListIdentifier(IsTypedValue instance, ExtendedDataTypeProvider edtp) {
    super(instance, edtp);
  }

  // Looks up the datatype by the qualified name in RecordInstanceListIdentifierConstants, through
  // the provider.
  public RecordInstanceListIdentifier(ExtendedDataTypeProvider edtp) {
      super(edtp.getTypeByQualifiedName(RecordInstanceListIdentifierConstants.QNAME) , edtp);
  }

  protected RecordInstanceListIdentifier(Datatype datatype, ExtendedDataTypeProvider edtp) {
      super(datatype, edtp);
  }

  public void setUrlStub(String  urlStub)  {
    setProperty("urlStub", urlStub);
  }

  // With nillable = true, a null return still produces the element, carrying xsi:nil. The same
  // holds for the four getters below.
  @XmlElement(nillable = true)
  public String  getUrlStub()  {
    return getStringProperty("urlStub");
  }

  public void setSiteUrlStub(String  siteUrlStub)  {
    setProperty("siteUrlStub", siteUrlStub);
  }

  @XmlElement(nillable = true)
  public String  getSiteUrlStub()  {
    return getStringProperty("siteUrlStub");
  }

  public void setPageUrlStub(String  pageUrlStub)  {
    setProperty("pageUrlStub", pageUrlStub);
  }

  @XmlElement(nillable = true)
  public String  getPageUrlStub()  {
    return getStringProperty("pageUrlStub");
  }

  public void setView(String  view)  {
    setProperty("view", view);
  }

  @XmlElement(nillable = true)
  public String  getView()  {
    return getStringProperty("view");
  }

  public void setViewData(String  viewData)  {
    setProperty("viewData", viewData);
  }

  @XmlElement(nillable = true)
  public String  getViewData()  {
    return getStringProperty("viewData");
  }

  // The hash inputs match the equals comparisons one for one, so equal identifiers give equal hash
  // inputs.
  @Override
  public int hashCode() {
        return hash(
     getUrlStub(), 
     getSiteUrlStub(), 
     getPageUrlStub(), 
     getView(), 
     getViewData());
  }

  @Override
  public boolean equals(Object obj) {
        // Null and foreign types are rejected by instanceof before the identity check. For
        // example, two identifiers with the same urlStub but different views stop at the view
        // comparison and return false.
        if (!(obj instanceof RecordInstanceListIdentifier)) {
            return false;
        }
        if (this == obj) {
          return true;
        }
                    RecordInstanceListIdentifier other = (RecordInstanceListIdentifier)obj;

        return true &&
                equal(getUrlStub(), other.getUrlStub()) &&
                equal(getSiteUrlStub(), other.getSiteUrlStub()) &&
                equal(getPageUrlStub(), other.getPageUrlStub()) &&
                equal(getView(), other.getView()) &&
                equal(getViewData(), other.getViewData());
    }

    // Delegates to CdtModelFactory with this identifier's datatype provider, and the caller picks
    // T.
    @Override
    public <T> T create(IsTypedValue value) {
      return CdtModelFactory.create(value, getDatatypeProvider());
    }
  }

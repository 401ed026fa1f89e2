/*
 * Wraps a typed value as a clickable link made of a label, three string stubs, a view name and a
 * list of actions. Each of these is stored under a string key by its setter and read back by its
 * getter. JAXB binds the link through these pairs in the propOrder sequence, and the four string
 * getters marked required = true become mandatory elements in a generated schema. hashCode and
 * equals cover the same six getters, and create delegates to CdtModelFactory.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.core.expr.portable.cdt.RecordListLinkConstants;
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

/**
 * Represents a link that a user can click within a record list layout to navigate to a
 * specific, predefined location -- a site page or a record list view.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "recordListLink", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "RecordListLink", factoryClass = ObjectFactory.class, factoryMethod = "createRecordListLink", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = { "label",
        "urlstub", "siteUrlStub", "sitePageUrlStub", "view", "actions" })
public class RecordListLink extends Component
        implements HasLabel {
    
    public RecordListLink(TypedValue typedValue, ExtendedDataTypeProvider datatypeProvider) {
    super(typedValue, datatypeProvider);
    }
    
    public RecordListLink(IsTypedValue typedValue, ExtendedDataTypeProvider datatypeProvider) {
    super(typedValue, datatypeProvider);
    }
    
    public RecordListLink(ExtendedDataTypeProvider datatypeProvider) {
    // With no value to wrap, the datatype is found by looking up RecordListLinkConstants.QNAME in
    // the given provider, which is also passed to the superclass.
    super(datatypeProvider.getTypeByQualifiedName(RecordListLinkConstants.QNAME), datatypeProvider);
    }
    
    protected RecordListLink(Datatype type, ExtendedDataTypeProvider datatypeProvider) {
    // Lets a subclass supply its own datatype rather than the QNAME lookup.
    super(type, datatypeProvider);
    }

    public void setLabel(String label) {
    setProperty("label", label);
    }

    
    /* 
    A user-friendly label for the link
     */ 
    @Override
    public String getLabel() {
    return getStringProperty("label");
    }
    public void setUrlstub(String urlstub) {
    // The key "urlstub" has a lowercase s, unlike "siteUrlStub". JAXB derives the property name
    // urlstub from getUrlstub, which is why propOrder spells it the same way, so the key, the
    // accessor names and the propOrder entry must keep this spelling together.
    setProperty("urlstub", urlstub);
    }

    /* 
    The name of the record type to show in this RecordListLink's target
     */ 
    @XmlElement(required = true)
    public String getUrlstub() {
    // required = true only shapes the JAXB schema; the getter itself does no check and returns
    // whatever getStringProperty yields.
    return getStringProperty("urlstub");
    }
    public void setSiteUrlStub(String siteUrlStub) {
    setProperty("siteUrlStub", siteUrlStub);
    }

    /* 
    A stub name for the site on which the target site page appears
     */ 
    @XmlElement(required = true)
    public String getSiteUrlStub() {
    return getStringProperty("siteUrlStub");
    }
    public void setSitePageUrlStub(String sitePageUrlStub) {
    setProperty("sitePageUrlStub", sitePageUrlStub);
    }

    /* 
    The name of the page to navigate to
     */ 
    @XmlElement(required = true)
    public String getSitePageUrlStub() {
    return getStringProperty("sitePageUrlStub");
    }
    public void setView(String view) {
    setProperty("view", view);
    }

    /* 
    Which view should be shown in the linked-to list view.
     */ 
    @XmlElement(required = true)
    public String getView() {
    return getStringProperty("view");
    }
    public void setActions(List<Object> actions) {
    setProperty("actions", actions);
    }

    /* 
    Actions to execute when clicked.
     */ 
    @Override
    @XmlElement(nillable = false)
    public List<Object> getActions() {
    // nillable = false makes JAXB omit an absent action list instead of writing a nil element.
    return getListProperty("actions");
    }

    
    @Override
    public int hashCode() {
    // Uses exactly the six getters that equals compares, keeping equal links at equal hash codes.
    return hash(
                    getLabel(),
                    getUrlstub(),
                    getSiteUrlStub(),
                    getSitePageUrlStub(),
                    getView(),
                    getActions());
    }

    @Override
    public boolean equals(Object obj) {
    // Checking instanceof before identity means a null argument returns false without reaching the
    // cast.
    if (!(obj instanceof RecordListLink)) return false;
    if (this == obj) return true;
    RecordListLink that = (RecordListLink) obj;
    return 
                equal(getLabel(), that.getLabel()) &&
                equal(getUrlstub(), that.getUrlstub()) &&
                equal(getSiteUrlStub(), that.getSiteUrlStub()) &&
                equal(getSitePageUrlStub(), that.getSitePageUrlStub()) &&
                equal(getView(), that.getView()) &&
                equal(getActions(), that.getActions());
    }
    
    @Override 
    public <T> T create(IsTypedValue typedValue) {
        // The caller's context fixes T; the link's own datatype provider goes to CdtModelFactory
        // along with the value.
        return CdtModelFactory.create(typedValue, getDatatypeProvider());
    }
}

/*
 * SiteInterfaceLink is a Component holding a label, two URL stub strings and a list of actions,
 * each read and written by name through the inherited property store and mapped to XML in
 * propOrder order. getLabel fulfils HasLabel. equals and hashCode both compare the same four
 * getter results, and create routes other typed values through CdtModelFactory.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.core.expr.portable.cdt.SiteInterfaceLinkConstants;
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

@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(namespace="http://www.talsatra.com/ae/types/2009",name="SiteInterfaceLink",factoryMethod="createSiteInterfaceLink",factoryClass=ObjectFactory.class,propOrder={
	 "label",
	 "urlStub",
	 "pageUrlStub",
	 "actions"
})
@Hidden
@XmlRootElement(namespace="http://www.talsatra.com/ae/types/2009",name="siteInterfaceLink")
public class SiteInterfaceLink extends Component implements HasLabel, LinkKind {
	public SiteInterfaceLink(TypedValue instance, ExtendedDataTypeProvider edtp) { super(instance, edtp); }
	public SiteInterfaceLink(IsTypedValue instance, ExtendedDataTypeProvider edtp) { super(instance, edtp); }
	// Creates an empty link whose datatype is looked up under SiteInterfaceLinkConstants.QNAME.
	public SiteInterfaceLink(ExtendedDataTypeProvider edtp) { super(edtp.getTypeByQualifiedName(SiteInterfaceLinkConstants.QNAME), edtp); }
	protected SiteInterfaceLink(Datatype datatype, ExtendedDataTypeProvider edtp) { super (datatype, edtp); }

	public void setLabel(String label) {
		setProperty("label", label);
	}

	@Override
	public String getLabel() {
		return getStringProperty("label");
	}

	public void setUrlStub(String urlStub) {
		setProperty("urlStub", urlStub);
	}

	public String getUrlStub() {
		return getStringProperty("urlStub");
	}

	public void setPageUrlStub(String pageUrlStub) {
		setProperty("pageUrlStub", pageUrlStub);
	}

	public String getPageUrlStub() {
		return getStringProperty("pageUrlStub");
	}

	public void setActions(List<Object> actions) {
		setProperty("actions", actions);
	}

	// The elements are typed Object, so whatever the store holds under "actions" is returned
	// without any per-element check. A null list is omitted from the XML rather than written as
	// nil.
	@Override
	@XmlElement(nillable=false)
	public List<Object> getActions() {
		return getListProperty("actions");
	}

	@Override
	public int hashCode() {
		// Uses the same four getters as equals, so objects that are equal hash alike.
		return hash(
			getLabel(),
			getUrlStub(),
			getPageUrlStub(),
			getActions()
		);
	}

	@Override
	public boolean equals(Object o) {
		// Rejects null and other types before the identity shortcut; instances of
		// SiteInterfaceLink subclasses also pass.
		if (!(o instanceof SiteInterfaceLink)) { return false; }
		if(this == o) { return true; }
		SiteInterfaceLink other = (SiteInterfaceLink)o;
		return equal(getLabel(), other.getLabel())
			&& equal(getUrlStub(), other.getUrlStub())
			&& equal(getPageUrlStub(), other.getPageUrlStub())
			&& equal(getActions(), other.getActions());
	}

	@Override
	@SuppressWarnings("unchecked") // Casting is delegated to the return type
	public <T> T create(IsTypedValue instance) {
		// Builds the model object with this link's datatype provider; the unchecked cast fails
		// only where the caller assigns the result.
		return (T) CdtModelFactory.create(instance, getDatatypeProvider());
	}
}

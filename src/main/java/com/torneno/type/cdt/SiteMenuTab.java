/*
 * SiteMenuTab is a Component holding icon identifiers, a SitePageLink target, a status flag, a
 * page width, an optional skin and a list of actions, all kept by name in the inherited property
 * store. Getters supply fallbacks (false for status, "STANDARD" for page width) and turn the
 * stored skin name back into a SiteMenuTabSkin. getLink fulfils HasLink. equals and hashCode
 * compare the converted getter results, and create routes other typed values through
 * CdtModelFactory.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasLink;
import com.torneno.core.expr.portable.cdt.SiteMenuTabConstants;
import com.torneno.core.expr.portable.cdt.SiteMenuTabSkin;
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
@XmlType(namespace="http://www.talsatra.com/ae/types/2009",name="SiteMenuTab",factoryMethod="createSiteMenuTab",factoryClass=ObjectFactory.class,propOrder={
	 "fontAwesomeIconId",
	 "iconFriendlyName",
	 "link",
	 "status",
	 "pageWidth",
	 "skinName",
	 "actions"
})
@Hidden
@XmlRootElement(namespace="http://www.talsatra.com/ae/types/2009",name="siteMenuTab")
public class SiteMenuTab extends Component implements HasLink, IsLayout {
	public SiteMenuTab(TypedValue instance, ExtendedDataTypeProvider edtp) { super(instance, edtp); }
	public SiteMenuTab(IsTypedValue instance, ExtendedDataTypeProvider edtp) { super(instance, edtp); }
	public SiteMenuTab(ExtendedDataTypeProvider edtp) { super(edtp.getTypeByQualifiedName(SiteMenuTabConstants.QNAME), edtp); }
	protected SiteMenuTab(Datatype datatype, ExtendedDataTypeProvider edtp) { super (datatype, edtp); }

	public void setFontAwesomeIconId(String fontAwesomeIconId) {
		setProperty("fontAwesomeIconId", fontAwesomeIconId);
	}

	// required=true affects only the XML schema; neither icon getter passes a fallback.
	@XmlElement(required=true)
	public String getFontAwesomeIconId() {
		return getStringProperty("fontAwesomeIconId");
	}

	public void setIconFriendlyName(String iconFriendlyName) {
		setProperty("iconFriendlyName", iconFriendlyName);
	}

	@XmlElement(required=true)
	public String getIconFriendlyName() {
		return getStringProperty("iconFriendlyName");
	}

	public void setLink(SitePageLink link) {
		setProperty("link", link);
	}

	@Override
	@XmlElement(required=true)
	public SitePageLink getLink() {
		// The stored value must be a SitePageLink or null, or the cast throws ClassCastException.
		return (SitePageLink) getProperty("link");
	}

	// Unlike Site's Boolean flags, status is a primitive boolean, with false passed as the
	// fallback and no XML default declared.
	public void setStatus(boolean status) {
		setProperty("status", status);
	}

	public boolean isStatus() {
		return getProperty("status", false);
	}

	public void setPageWidth(String pageWidth) {
		setProperty("pageWidth", pageWidth);
	}

	@XmlElement(defaultValue="STANDARD",required=true)
	public String getPageWidth() {
		return getStringProperty("pageWidth","STANDARD");
	}

	public void setSkinName(SiteMenuTabSkin skinName) {
		// Stores the skin constant's name as a String, or null when none is given.
		setProperty("skinName", skinName != null ? skinName.name() : null);
	}

	public SiteMenuTabSkin getSkinName() {
		// No fallback is passed, so a missing or empty name yields null, and a name that matches
		// no SiteMenuTabSkin constant makes valueOf throw IllegalArgumentException.
		String str = getStringProperty("skinName");
		return isNullOrEmpty(str) ? null : SiteMenuTabSkin.valueOf(str);
	}

	public void setActions(List<Object> actions) {
		setProperty("actions", actions);
	}

	@Override
	@XmlElement(nillable=false)
	public List<Object> getActions() {
		return getListProperty("actions");
	}

	@Override
	public int hashCode() {
		// Hashes the same seven getter results that equals compares, keeping the two methods
		// consistent.
		return hash(
			getFontAwesomeIconId(),
			getIconFriendlyName(),
			getLink(),
			isStatus(),
			getPageWidth(),
			getSkinName(),
			getActions()
		);
	}

	@Override
	public boolean equals(Object o) {
		// instanceof rejects null as well as other types, so the cast below cannot fail.
		if (!(o instanceof SiteMenuTab)) { return false; }
		if(this == o) { return true; }
		SiteMenuTab other = (SiteMenuTab)o;
		// Compares the skin as the enum returned by getSkinName rather than as the stored string,
		// and the link through SitePageLink's own equals.
		return equal(getFontAwesomeIconId(), other.getFontAwesomeIconId())
			&& equal(getIconFriendlyName(), other.getIconFriendlyName())
			&& equal(getLink(), other.getLink())
			&& equal(isStatus(), other.isStatus())
			&& equal(getPageWidth(), other.getPageWidth())
			&& equal(getSkinName(), other.getSkinName())
			&& equal(getActions(), other.getActions());
	}

	@Override
	@SuppressWarnings("unchecked") // Casting is delegated to the return type
	public <T> T create(IsTypedValue instance) {
		// Builds the model object with this tab's datatype provider; the unchecked cast fails only
		// where the caller assigns the result.
		return (T) CdtModelFactory.create(instance, getDatatypeProvider());
	}
}

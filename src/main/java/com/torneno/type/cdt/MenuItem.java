/*
 * Models a menu entry as a typed value with eleven properties, kept under string keys in the
 * inherited property store. JAXB binds them to XML through the getter and setter pairs named in
 * propOrder. The children property holds further MenuItem values, so one item can describe a
 * nested submenu. The primitive flags read false when unset. equals and hashCode walk the same
 * eleven getter results in the same order, which keeps them consistent.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasDisabled;
import com.torneno.core.expr.portable.cdt.HasLink;
import com.torneno.core.expr.portable.cdt.MenuItemConstants;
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
@XmlType(name = "MenuItem", factoryClass = ObjectFactory.class, factoryMethod = "createMenuItem", namespace = "http://www.talsatra.com/ae/types/2009",
	propOrder = { "primaryText", "secondaryText", "tooltip", "icon", "link", "disabled", "children", "actions", "disabledHelpText", "addIconPadding",
			"useDarkModeStyling" })
@XmlRootElement(name = "menuItem", namespace = "http://www.talsatra.com/ae/types/2009")
public class MenuItem extends Component implements HasDisabled, HasLink {

	public MenuItem(final TypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) { super(typedValue, dataTypeProvider); }

	public MenuItem(final IsTypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) { super(typedValue, dataTypeProvider); }

	// Creates an empty item by resolving its datatype from the provider with the MenuItemConstants
	// qualified name, so the provider must know that type.
	public MenuItem(final ExtendedDataTypeProvider dataTypeProvider) {
		super(dataTypeProvider.getTypeByQualifiedName(MenuItemConstants.QNAME), dataTypeProvider);
	}

	protected MenuItem(final Datatype datatype, final ExtendedDataTypeProvider dataTypeProvider) {
		super(datatype, dataTypeProvider);
	}

	public void setPrimaryText(final String value) { setProperty("primaryText", value); }

	@XmlElement(required = true)
	public String getPrimaryText() { return getStringProperty("primaryText"); }

	public void setSecondaryText(final String value) { setProperty("secondaryText", value); }

	@XmlElement(required = true)
	public String getSecondaryText() { return getStringProperty("secondaryText"); }

	public void setTooltip(final String value) { setProperty("tooltip", value); }

	@XmlElement(required = true)
	public String getTooltip() { return getStringProperty("tooltip"); }

	public void setIcon(final Object value) { setProperty("icon", value); }

	// Icon is untyped: whatever object was stored is returned as is, with no conversion or check.
	@XmlElement(required = true)
	@SuppressWarnings("unchecked")
	public Object getIcon() { return getProperty("icon"); }

	public void setLink(final Object value) { setProperty("link", value); }

	@Override
	@XmlElement(required = true)
	@SuppressWarnings("unchecked")
	public Object getLink() {
		return getProperty("link");
	}

	public void setDisabled(final boolean value) { setProperty("disabled", value); }

	@Override
	public boolean isDisabled() { return getProperty("disabled", Boolean.valueOf(false)).booleanValue(); }

	public void setChildren(final List<MenuItem> value) { setProperty("children", value); }

	// Each element is a nested MenuItem, so an item's children can carry their own children in
	// turn.
	@XmlElement
	public List<MenuItem> getChildren() {
		return getListProperty("children");
	}

	public void setActions(final List<Object> value) { setProperty("actions", value); }

	@XmlElement
	@Override
	@SuppressWarnings("unchecked")
	public List<Object> getActions() { return (List<Object>) getListProperty("actions"); }

	public void setDisabledHelpText(final String value) { setProperty("disabledHelpText", value); }

	@XmlElement(required = true)
	public String getDisabledHelpText() { return getStringProperty("disabledHelpText"); }

	public void setAddIconPadding(final boolean value) { setProperty("addIconPadding", value); }

	// addIconPadding, useDarkModeStyling and disabled have no @XmlElement, but all three are in
	// propOrder. PROPERTY access still binds them through their getter and setter pairs, and each
	// falls back to false.
	public boolean isAddIconPadding() { return getProperty("addIconPadding", Boolean.valueOf(false)).booleanValue(); }

	public void setUseDarkModeStyling(final boolean value) { setProperty("useDarkModeStyling", value); }

	public boolean isUseDarkModeStyling() { return getProperty("useDarkModeStyling", Boolean.valueOf(false)).booleanValue(); }

	@Override
	public int hashCode() {
		// The primitive flags are autoboxed into the hash arguments. The argument order matches
		// the comparison order in equals.
		return hash(getPrimaryText(), getSecondaryText(), getTooltip(), getIcon(), getLink(), (isDisabled()), getChildren(), getActions(),
				getDisabledHelpText(), (isAddIconPadding()), (isUseDarkModeStyling()));
	}

	@Override
	public boolean equals(final Object obj) {
		// The type check comes before the identity check, so null is rejected and subclass
		// instances are still compared by property.
		if (!(obj instanceof MenuItem)) {
			return false;
		} else if (this == obj) {
			return true;
		}

		final MenuItem rhs = (MenuItem) obj;
		// The flags are boxed with Boolean.valueOf so one equal helper compares every property.
		// The chain stops at the first mismatch, starting with primaryText.
		return equal(getPrimaryText(), rhs.getPrimaryText()) && equal(getSecondaryText(), rhs.getSecondaryText()) &&
				equal(getTooltip(), rhs.getTooltip()) && equal(getIcon(), rhs.getIcon()) && equal(getLink(), rhs.getLink()) &&
				equal(Boolean.valueOf(isDisabled()), Boolean.valueOf(rhs.isDisabled())) && equal(getChildren(), rhs.getChildren())
				&& equal(getActions(), rhs.getActions()) && equal(getDisabledHelpText(), rhs.getDisabledHelpText())
				&& equal(Boolean.valueOf(isAddIconPadding()), Boolean.valueOf(rhs.isAddIconPadding()))
				&& equal(Boolean.valueOf(isUseDarkModeStyling()), Boolean.valueOf(rhs.isUseDarkModeStyling()));
	}

    @Override
	@SuppressWarnings("unchecked")
	public <T> T create(final IsTypedValue typedValue) { return CdtModelFactory.create(typedValue, getDatatypeProvider()); }
}

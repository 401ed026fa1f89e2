/*
 * Models a menu layout component as a typed value with twenty-one properties kept under string
 * keys in the inherited property store. They cover header, styling, contents, actions, divider
 * positions, menu behaviour and highlighted entries. Each property is bound to XML through its
 * getter and setter pair in propOrder order. Enum-valued properties are stored as constant names
 * and decoded on every read, some with a fallback name and some with none. The boolean flags
 * default to false except hasPulldown, which defaults to true. equals and hashCode compare all
 * twenty-one decoded getter results.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ButtonSkin;
import com.torneno.core.expr.portable.cdt.ButtonWidgetWidth;
import com.torneno.core.expr.portable.cdt.HasColor;
import com.torneno.core.expr.portable.cdt.HasDisabled;
import com.torneno.core.expr.portable.cdt.MenuLayoutAlignment;
import com.torneno.core.expr.portable.cdt.MenuLayoutConstants;
import com.torneno.core.expr.portable.cdt.MenuLayoutHeight;
import com.torneno.core.expr.portable.cdt.MenuLayoutSize;
import com.torneno.core.expr.portable.cdt.MenuLayoutTooltipStyle;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;
import com.torneno.type.refs.SafeUri;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "MenuLayout", factoryClass = ObjectFactory.class, factoryMethod = "createMenuLayout", namespace = "http://www.talsatra.com/ae/types/2009",
		propOrder = { "headerImageUrl", "headerText", "icon", "style", "color", "size", "tooltip", "ariaLabel", "contents", "actions",
				"insertDividerAfter", "hasPulldown", "menuAlignment", "buttonSkinName", "tooltipStyle", "menuHeight", "disabled",
				"width", "closeOnOptionSelect", "highlightMenuItems", "highlightedIndices" })
@XmlRootElement(name = "menuLayout", namespace = "http://www.talsatra.com/ae/types/2009")
public class MenuLayout extends Component implements HasColor, HasDisabled, HasContents, IsLayout {

	public MenuLayout(final TypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) { super(typedValue, dataTypeProvider); }

	public MenuLayout(final IsTypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) { super(typedValue, dataTypeProvider); }

	// Creates an empty layout by resolving its datatype from the provider with the
	// MenuLayoutConstants qualified name.
	public MenuLayout(final ExtendedDataTypeProvider dataTypeProvider) {
		super(dataTypeProvider.getTypeByQualifiedName(MenuLayoutConstants.QNAME), dataTypeProvider);
	}

	protected MenuLayout(final Datatype datatype, final ExtendedDataTypeProvider dataTypeProvider) {
		super(datatype, dataTypeProvider);
	}

	public void setHeaderImageUrl(final SafeUri value) { setProperty("headerImageUrl", value); }

	@XmlElement(required = true)
	public SafeUri getHeaderImageUrl() { return (SafeUri) getProperty("headerImageUrl"); }

	public void setHeaderText(final String value) { setProperty("headerText", value); }

	@XmlElement(required = true)
	public String getHeaderText() { return getStringProperty("headerText"); }

	public void setIcon(final String value) { setProperty("icon", value); }

	@XmlElement(required = true)
	public String getIcon() { return getStringProperty("icon"); }

	public void setStyle(final String value) { setProperty("style", value); }

	@XmlElement(required = true, defaultValue = "STANDARD")
	public String getStyle() { return getStringProperty("style", "STANDARD"); }

	public void setColor(final String value) { setProperty("color", value); }

	@Override
	@XmlElement(required = true)
	public String getColor() { return getStringProperty("color"); }

	public void setSize(final MenuLayoutSize value) { setProperty("size", (value != null) ? value.name() : null); }

	@XmlElement(required = true, defaultValue = "STANDARD")
	public MenuLayoutSize getSize() {
		// For an unset size the lookup falls back to "STANDARD", which valueOf turns into
		// MenuLayoutSize.STANDARD. A stored null or empty string gives null instead.
		final String value = getStringProperty("size", MenuLayoutSize.STANDARD.name());
		return isNullOrEmpty(value) ? null : MenuLayoutSize.valueOf(value);
	}

	public void setTooltip(final String value) { setProperty("tooltip", value); }

	@XmlElement(required = true)
	public String getTooltip() { return getStringProperty("tooltip"); }

	public void setAriaLabel(final String value) { setProperty("ariaLabel", value); }

	@XmlElement(required = true)
	public String getAriaLabel() { return getStringProperty("ariaLabel"); }

	@Override
	public void setContents(final List<Object> value) { setProperty("contents", value); }

    @XmlElement(required = true)
	@Override
	@SuppressWarnings("unchecked")
	public List<Object> getContents() { return (List<Object>) getListProperty("contents"); }

	public void setActions(final List<Object> value) { setProperty("actions", value); }

	@XmlElement
	@Override
	@SuppressWarnings("unchecked")
	public List<Object> getActions() { return (List<Object>) getListProperty("actions"); }

	// Stores the Integer list as given. The getter returns it from getListProperty, and
	// @XmlElement(type = Integer.class) tells JAXB the element type.
	public void setInsertDividerAfter(final List<Integer> value) { setProperty("insertDividerAfter", value); }


    @XmlElement(type = Integer.class)
    public List<Integer> getInsertDividerAfter() {
        return getListProperty("insertDividerAfter");
    }

	public void setHasPulldown(final boolean value) { setProperty("hasPulldown", value); }

	@XmlElement(defaultValue = "true")
	public boolean isHasPulldown() { return getProperty("hasPulldown", Boolean.valueOf(true)).booleanValue(); }

	public void setMenuAlignment(final MenuLayoutAlignment value) { setProperty("menuAlignment", (value != null) ? value.name() : null); }

	@XmlElement(defaultValue = "START", required = true)
	public MenuLayoutAlignment getMenuAlignment() {
		// The fallback is START's name, so an unset alignment decodes to
		// MenuLayoutAlignment.START.
		final String value = getStringProperty("menuAlignment", MenuLayoutAlignment.START.name());
		return isNullOrEmpty(value) ? null : MenuLayoutAlignment.valueOf(value);
	}

	public void setButtonSkinName(final ButtonSkin value) { setProperty("buttonSkinName", (value != null) ? value.name() : null); }

	// No fallback is given, so an unset or empty skin returns null. Although the name ends in
	// Name, the getter returns the decoded ButtonSkin constant. It has no @XmlElement and is bound
	// through the getter and setter pair.
	public ButtonSkin getButtonSkinName() {
		final String value = getStringProperty("buttonSkinName");
		return isNullOrEmpty(value) ? null : ButtonSkin.valueOf(value);
	}

	public void setTooltipStyle(final MenuLayoutTooltipStyle value) { setProperty("tooltipStyle", (value != null) ? value.name() : null); }

	public MenuLayoutTooltipStyle getTooltipStyle() {
		// Like the button skin, tooltipStyle has no fallback, so it reads null until set. An
		// unknown stored name makes valueOf throw IllegalArgumentException.
		final String value = getStringProperty("tooltipStyle");
		return isNullOrEmpty(value) ? null : MenuLayoutTooltipStyle.valueOf(value);
	}

	public void setMenuHeight(final MenuLayoutHeight value) { setProperty("menuHeight", (value != null) ? value.name() : null); }

	@XmlElement(required = true, defaultValue = "MEDIUM")
	public MenuLayoutHeight getMenuHeight() {
		// The fallback is MEDIUM's name, so an unset height decodes to MenuLayoutHeight.MEDIUM.
		final String value = getStringProperty("menuHeight", MenuLayoutHeight.MEDIUM.name());
		return isNullOrEmpty(value) ? null : MenuLayoutHeight.valueOf(value);
	}

	public void setDisabled(final boolean value) { setProperty("disabled", value); }

	@Override
	public boolean isDisabled() { return getProperty("disabled", Boolean.valueOf(false)).booleanValue(); }

	public void setWidth(final ButtonWidgetWidth value) { setProperty("width", (value != null) ? value.name() : null); }

	@XmlElement(required = true)
	public ButtonWidgetWidth getWidth() {
		// Width is marked required for XML but has no fallback, so the getter returns null while
		// the property is unset.
		final String value = getStringProperty("width");
		return isNullOrEmpty(value) ? null : ButtonWidgetWidth.valueOf(value);
	}

	public void setCloseOnOptionSelect(final boolean value) { setProperty("closeOnOptionSelect", value); }

	// closeOnOptionSelect and highlightMenuItems both fall back to false when unset.
	public boolean isCloseOnOptionSelect() { return getProperty("closeOnOptionSelect", Boolean.valueOf(false)).booleanValue(); }

	public void setHighlightMenuItems(final boolean value) { setProperty("highlightMenuItems", value); }

	public boolean isHighlightMenuItems() { return getProperty("highlightMenuItems", Boolean.valueOf(false)).booleanValue(); }

	public void setHighlightedIndices(final List<Integer> value) { setProperty("highlightedIndices", value); }


    @XmlElement(type = Integer.class)
    public List<Integer> getHighlightedIndices() {
        // Returns the highlighted indices from getListProperty, with Integer as the bound element
        // type, as for insertDividerAfter.
        return getListProperty("highlightedIndices");
    }

	@Override
	public int hashCode() {
		// The hash uses the same twenty-one getters as equals, with the flags autoboxed. Decoded
		// enums and fallbacks take part, so an unset size and an explicit STANDARD hash alike.
		return hash(getHeaderImageUrl(), getHeaderText(), getIcon(), getStyle(), getColor(), getSize(), getTooltip(), getAriaLabel(), getContents(),
				getActions(), getInsertDividerAfter(), (isHasPulldown()), getMenuAlignment(), getButtonSkinName(), getTooltipStyle(), getMenuHeight(),
				(isDisabled()), getWidth(), (isCloseOnOptionSelect()), (isHighlightMenuItems()), getHighlightedIndices());
	}

	@Override
	public boolean equals(final Object obj) {
		// The type check comes before the identity check, so null is rejected and subclass
		// instances are compared by property.
		if (!(obj instanceof MenuLayout)) {
			return false;
		} else if (this == obj) {
			return true;
		}

		final MenuLayout rhs = (MenuLayout) obj;
		// Compares decoded values, so an unset alignment equals an explicit START. The flags are
		// boxed so the one equal helper handles every property.
		return equal(getHeaderImageUrl(), rhs.getHeaderImageUrl()) && equal(getHeaderText(), rhs.getHeaderText()) && equal(getIcon(), rhs.getIcon())
				&& equal(getStyle(), rhs.getStyle()) && equal(getColor(), rhs.getColor()) && equal(getSize(), rhs.getSize())
				&& equal(getTooltip(), rhs.getTooltip()) && equal(getAriaLabel(), rhs.getAriaLabel()) && equal(getContents(), rhs.getContents())
				&& equal(getActions(), rhs.getActions()) && equal(getInsertDividerAfter(), rhs.getInsertDividerAfter())
				&& equal(Boolean.valueOf(isHasPulldown()), Boolean.valueOf(rhs.isHasPulldown()))
				&& equal(getMenuAlignment(), rhs.getMenuAlignment()) && equal(getButtonSkinName(), rhs.getButtonSkinName())
				&& equal(getTooltipStyle(), rhs.getTooltipStyle()) && equal(getMenuHeight(), rhs.getMenuHeight())
				&& equal(Boolean.valueOf(isDisabled()), Boolean.valueOf(rhs.isDisabled())) && equal(getWidth(), rhs.getWidth())
				&& equal(Boolean.valueOf(isCloseOnOptionSelect()), Boolean.valueOf(rhs.isCloseOnOptionSelect()))
				&& equal(Boolean.valueOf(isHighlightMenuItems()), Boolean.valueOf(rhs.isHighlightMenuItems()))
				&& equal(getHighlightedIndices(), rhs.getHighlightedIndices());
	}

    @Override
	@SuppressWarnings("unchecked")
	public <T> T create(final IsTypedValue typedValue) { return CdtModelFactory.create(typedValue, getDatatypeProvider()); }
}

/*
 * Models a menu divider as a typed value with two properties, style and actions. Both are kept in
 * the inherited property store under string keys, and JAXB binds them to XML through their getter
 * and setter pairs. Style is stored as an enum constant name and decoded on every read. equals and
 * hashCode compare the same decoded getter results, so the two stay consistent.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.MenuDividerConstants;
import com.torneno.core.expr.portable.cdt.MenuDividerStyle;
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
@XmlType(name = "MenuDivider", factoryClass = ObjectFactory.class, factoryMethod = "createMenuDivider", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = { "style", "actions" })
@XmlRootElement(name = "menuDivider", namespace = "http://www.talsatra.com/ae/types/2009")
public class MenuDivider extends Component {

	public MenuDivider(final TypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) { super(typedValue, dataTypeProvider); }

	public MenuDivider(final IsTypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) { super(typedValue, dataTypeProvider); }

	public MenuDivider(final ExtendedDataTypeProvider dataTypeProvider) {
		super(dataTypeProvider.getTypeByQualifiedName(MenuDividerConstants.QNAME), dataTypeProvider);
	}

	protected MenuDivider(final Datatype datatype, final ExtendedDataTypeProvider dataTypeProvider) {
		super(datatype, dataTypeProvider);
	}

	// A null style is stored as null; otherwise only the constant's name() string is kept, so
	// STANDARD is stored as "STANDARD".
	public void setStyle(final MenuDividerStyle value) { setProperty("style", (value != null) ? value.name() : null); }

	@XmlElement(required = true, defaultValue = "STANDARD")
	public MenuDividerStyle getStyle() {
		// STANDARD's name is passed as the lookup fallback. A null or empty result still gives
		// null below, and a name that matches no constant makes valueOf throw
		// IllegalArgumentException.
		final String value = getStringProperty("style", MenuDividerStyle.STANDARD.name());
		return isNullOrEmpty(value) ? null : MenuDividerStyle.valueOf(value);
	}

	public void setActions(final List<Object> value) { setProperty("actions", value); }

	@XmlElement
	@Override
	@SuppressWarnings("unchecked")
	public List<Object> getActions() { return (List<Object>) getListProperty("actions"); }

	@Override
	public int hashCode() { return hash(getStyle(), getActions()); }

	@Override
	public boolean equals(final Object obj) {
		// The type check runs before the identity check, so it rejects null and still lets a
		// subclass instance compare equal.
		if (!(obj instanceof MenuDivider)) {
			return false;
		} else if (this == obj) {
			return true;
		}

		final MenuDivider rhs = (MenuDivider) obj;
		return equal(getStyle(), rhs.getStyle()) && equal(getActions(), rhs.getActions());
	}

    @Override
	@SuppressWarnings("unchecked")
	public <T> T create(final IsTypedValue typedValue) { return CdtModelFactory.create(typedValue, getDatatypeProvider()); }
}

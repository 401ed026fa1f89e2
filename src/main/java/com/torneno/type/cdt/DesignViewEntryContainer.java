/*
 * Models a view container with a title, a content list, an action list, an action toolbar and a
 * style, all kept as named properties on the underlying typed value. The style is stored as the
 * enum constant's name string and turned back into DesignViewEntryContainerStyle on read, with
 * ID_LIGHT as the default. JAXB writes the five properties in propOrder, and equals and hashCode
 * compare all five.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DesignViewEntryContainerConstants;
import com.torneno.core.expr.portable.cdt.DesignViewEntryContainerStyle;
import com.torneno.core.expr.portable.cdt.HasStyle;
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
@XmlRootElement(name = "designViewEntryContainer", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "DesignViewEntryContainer", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createDesignViewEntryContainer", propOrder = {
    "title",
    "contents",
    "style",
    "actions",
    "actionToolbar"
})
public class DesignViewEntryContainer extends Component implements HasStyle<DesignViewEntryContainerStyle>, HasContents, IsLayout {
    public DesignViewEntryContainer(TypedValue tv, ExtendedDataTypeProvider edtp) {
        super(tv, edtp);
    }

    public DesignViewEntryContainer(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
        super(tv, edtp);
    }

    public DesignViewEntryContainer(ExtendedDataTypeProvider edtp) {
        super(edtp.getTypeByQualifiedName(DesignViewEntryContainerConstants.QNAME), edtp);
    }

    protected DesignViewEntryContainer(Datatype dtype, ExtendedDataTypeProvider edtp) {
        super(dtype, edtp);
    }

    public void setTitle(String newTitle) {
        setProperty("title", newTitle);
    }

    public String getTitle() {
        return getStringProperty("title");
    }

    @Override
    public void setContents(List<Object> newContents) {
        setProperty("contents", newContents);
    }

    @Override
    @XmlElement(nillable = false)
    public List<Object> getContents() {
        return getListProperty("contents");
    }

    public void setStyle(DesignViewEntryContainerStyle newStyle) {
        // Stores the constant's name rather than the enum itself; for example setStyle(ID_LIGHT)
        // stores the string ID_LIGHT, and null stores null.
        setProperty("style", newStyle != null ? newStyle.name() : null);
    }

    @Override
    @XmlElement(defaultValue = "ID_LIGHT")
    public DesignViewEntryContainerStyle getStyle() {
        // ID_LIGHT's name is passed as the fallback for the read, matching the XML default
        // declared above.
        String tmp = getStringProperty("style", DesignViewEntryContainerStyle.ID_LIGHT.name());
        // A null or empty stored string yields null rather than a constant; any other string must
        // match a constant name exactly, or valueOf throws IllegalArgumentException.
        return isNullOrEmpty(tmp) ? null : DesignViewEntryContainerStyle.valueOf(tmp);
    }

    public void setActions(List<Object> newActions) {
        setProperty("actions", newActions);
    }

    @Override
    @XmlElement(nillable = false)
    public List<Object> getActions() {
        return getListProperty("actions");
    }

    // Accepts any object; the toolbar is stored and compared as is, with no type check.
    public void setActionToolbar(Object newActionToolbar) {
        setProperty("actionToolbar", newActionToolbar);
    }

    public Object getActionToolbar() {
        return getProperty("actionToolbar");
    }

    @Override
    public int hashCode() {
        // Hashes the style as the parsed enum, so an unknown stored style name throws here as well
        // as in equals.
        return hash(getTitle(), getContents(), getStyle(), getActions(), getActionToolbar());
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof DesignViewEntryContainer)) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        DesignViewEntryContainer rhs = (DesignViewEntryContainer) obj;
        // Fields are compared in propOrder and the check stops at the first difference; the
        // trailing true does not affect the result.
        return (
                equal(getTitle(), rhs.getTitle()) &&
                equal(getContents(), rhs.getContents()) &&
                equal(getStyle(), rhs.getStyle()) &&
                equal(getActions(), rhs.getActions()) &&
                equal(getActionToolbar(), rhs.getActionToolbar()) &&
        true);
    }

    @Override
    public <T> T create(IsTypedValue src) {
        return CdtModelFactory.create(src, getDatatypeProvider());
    }
}

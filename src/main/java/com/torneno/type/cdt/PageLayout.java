/*
 * Wraps a typed value as a page layout component holding contents, a width, actions, a form factor
 * string and a rotation flag, each kept in the inherited property store by key. It implements
 * HasContents and IsLayout, so callers can reach its contents through those interfaces. Width is
 * stored as the enum constant's name and turned back into a PageLayoutWidth on read, with STANDARD
 * as the requested default. JAXB maps the properties in propOrder sequence, and equality and
 * hashing cover all five.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.PageLayoutConstants;
import com.torneno.core.expr.portable.cdt.PageLayoutWidth;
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
@XmlType(name = "PageLayout", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
    "contents",
    "width",
    "actions",
    "formFactor",
    "mobileFormFactorIsRotated"
}, factoryClass = ObjectFactory.class, factoryMethod = "createPageLayout")
@XmlRootElement(name = "pageLayout", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlAccessorType(XmlAccessType.PROPERTY)
public class PageLayout extends Component implements HasContents , IsLayout{

    public PageLayout(TypedValue tv, ExtendedDataTypeProvider edtp) {
        super(tv, edtp);
    }

    public PageLayout(IsTypedValue itv, ExtendedDataTypeProvider edtp) {
        super(itv, edtp);
    }

    public PageLayout(ExtendedDataTypeProvider edtp) {
        super(edtp.getTypeByQualifiedName(PageLayoutConstants.QNAME),
            edtp);
    }

    protected PageLayout(Datatype datatype, ExtendedDataTypeProvider edtp) {
        super(datatype, edtp);
    }

    @Override
    public void setContents(List<Object> contents) {
        setProperty("contents", contents);
    }

    @XmlElement(nillable = false)
    @Override
    public List<Object> getContents() {
        return getListProperty("contents");
    }

    public void setWidth(PageLayoutWidth width) {
        // Stores a plain string, so PageLayoutWidth.STANDARD is saved as "STANDARD"; a null width
        // stores null.
        setProperty("width", width != null ? width.name() : null);
    }

    // The schema default of STANDARD matches the fallback that the getter passes when reading.
    @XmlElement(defaultValue = "STANDARD")
    public PageLayoutWidth getWidth() {
        String widthName = getStringProperty("width", PageLayoutWidth.STANDARD.name());
        // A null or empty string returns null instead of reaching valueOf, which would throw on an
        // empty name.
        if (isNullOrEmpty(widthName)) {
            return null;
        }
        // valueOf maps "STANDARD" back to PageLayoutWidth.STANDARD and throws
        // IllegalArgumentException for any string that names no constant.
        return PageLayoutWidth.valueOf(widthName);
    }

    public void setActions(List<Object> actions) {
        setProperty("actions", actions);
    }

    @XmlElement(nillable = false)
    @Override
    public List<Object> getActions() {
        return getListProperty("actions");
    }

    public void setFormFactor(String formFactor) {
        setProperty("formFactor", formFactor);
    }

    public String getFormFactor() {
        return getStringProperty("formFactor");
    }

    public void setMobileFormFactorIsRotated(Boolean mobileFormFactorIsRotated) {
        setProperty("mobileFormFactorIsRotated", mobileFormFactorIsRotated);
    }

    public Boolean isMobileFormFactorIsRotated() {
        return (Boolean) getProperty("mobileFormFactorIsRotated");
    }

    @Override
    public int hashCode() {
        return hash(getContents(), getWidth(), getActions(), getFormFactor(), isMobileFormFactorIsRotated());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PageLayout)) {
            return false;
        }

        if (this == o) {
            return true;
        }

        PageLayout that = (PageLayout) o;

        // Width is compared as the resolved enum, so two layouts match on width whenever their
        // stored strings decode to the same constant.
        return equal(getContents(), that.getContents()) &&
            equal(getWidth(), that.getWidth()) &&
            equal(getActions(), that.getActions()) &&
            equal(getFormFactor(), that.getFormFactor()) &&
            equal(isMobileFormFactorIsRotated(), that.isMobileFormFactorIsRotated());
    }

    @Override
    public <T> T create(IsTypedValue itv) {
        // Creates the typed model for the given value through the shared factory, using this
        // layout's provider.
        return CdtModelFactory.create(itv, getDatatypeProvider());
    }
}

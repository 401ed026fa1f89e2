/*
 * Models an image component with the same source, alt text, caption, link, background color and
 * actions properties as SafeImage, plus a useTalsatraTooltip flag. Each accessor reads or writes
 * one named key in the Component base's property store. It does not extend SafeImage: both extend
 * Component and implement the same four interfaces, so a change to shared image properties has to
 * be made in each class. JAXB builds instances through ObjectFactory.createSafeImageWidget and
 * marshals the getter/setter pairs by propOrder.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasLink;
import com.torneno.core.expr.portable.cdt.ImageKind;
import com.torneno.core.expr.portable.cdt.SafeImageWidgetConstants;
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

/**
 * Image component with the SafeImage properties plus useTalsatraTooltip. Here backgroundColor comes
 * before actions, so the two types write their elements in different orders.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "safeImageWidget", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "SafeImageWidget", namespace = "http://www.talsatra.com/ae/types/2009",
        factoryClass = ObjectFactory.class, factoryMethod = "createSafeImageWidget",
        propOrder = {
        "source",
        "altText",
        "caption",
        "link",
        "backgroundColor",
        "actions",
        "useTalsatraTooltip"}
)
public class SafeImageWidget extends Component implements HasLink, ImageKind, HasAltText, HasCaption {
    public SafeImageWidget(TypedValue tv, ExtendedDataTypeProvider edtp) {
        super(tv, edtp);
    }

    public SafeImageWidget(IsTypedValue iTv, ExtendedDataTypeProvider edtp) {
        super(iTv, edtp);
    }

    public SafeImageWidget(ExtendedDataTypeProvider edtp) {
        // The datatype comes from the provider by the SafeImageWidgetConstants qualified name, so
        // that type must be registered there.
        super(edtp.getTypeByQualifiedName(SafeImageWidgetConstants.QNAME), edtp);
    }

    protected SafeImageWidget(Datatype datatype, ExtendedDataTypeProvider datatypeProvider) {
        super(datatype, datatypeProvider);
    }

    public void setSource (SafeUri source) {
        this.setProperty("source", source);
    }

    public SafeUri getSource () {
        // Cast to SafeUri; setSource only accepts that type, so a value stored through it reads
        // back without a ClassCastException.
        return (SafeUri)this.getProperty("source");
    }

    public void setAltText (String altText) {
        this.setProperty("altText", altText);
    }

    @Override
    public String getAltText () {
        return this.getStringProperty("altText");
    }

    public void setCaption (String caption) {
        this.setProperty("caption", caption);
    }

    @Override
    public String getCaption () {
        return this.getStringProperty("caption");
    }

    public void setLink (Object link) {
        this.setProperty("link", link);
    }

    @Override
    public Object getLink () {
        // Kept as Object with no cast, matching the untyped setter.
        return this.getProperty("link");
    }

    public void setBackgroundColor (String backgroundColor) {
        this.setProperty("backgroundColor", backgroundColor);
    }

    public String getBackgroundColor() {
        return this.getStringProperty("backgroundColor");
    }

    public void setActions (List<Object> actions) {
        this.setProperty("actions", actions);
    }

    @Override
    @XmlElement(nillable = false, required = false)
    public List<Object> getActions () {
        return this.getListProperty("actions");
    }

    public void setUseTalsatraTooltip (Boolean useTalsatraTooltip) {
        this.setProperty("useTalsatraTooltip", useTalsatraTooltip);
    }

    // Unlike isIsDefault in RuleTestConfig, no fallback is supplied, so an unset flag comes back
    // as whatever the store holds for a missing key rather than false.
    public Boolean isUseTalsatraTooltip () {
        return (Boolean)this.getProperty("useTalsatraTooltip");
    }

    @Override
    public int hashCode() {
        // Includes useTalsatraTooltip along with the six shared properties, so two widgets
        // differing only in that flag compare unequal.
        return hash(this.getSource(), this.getAltText(), this.getCaption(), this.getLink(), this.getBackgroundColor(), this.getActions(), this.isUseTalsatraTooltip());
    }

    @Override
    public boolean equals(Object o) {
        // An object of type SafeImage fails this test even with identical values, since neither
        // class extends the other.
        if(!(o instanceof SafeImageWidget)) {
            return false;
        } else if(this == o) {
            return true;
        } else {
            SafeImageWidget that = (SafeImageWidget)o;
            return equal(this.getSource(), that.getSource()) && equal(this.getAltText(), that.getAltText()) && equal(this.getCaption(), that.getCaption()) && equal(this.getLink(), that.getLink()) && equal(this.getBackgroundColor(), that.getBackgroundColor()) && equal(this.getActions(), that.getActions()) && equal(this.isUseTalsatraTooltip(), that.isUseTalsatraTooltip());
        }
    }

    @Override
    public <T> T create(IsTypedValue iTv) {
        // Delegates to CdtModelFactory with this widget's datatype provider.
        return CdtModelFactory.create(iTv, this.getDatatypeProvider());
    }
}

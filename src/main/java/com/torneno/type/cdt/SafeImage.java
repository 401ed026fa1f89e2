/*
 * Models an image component whose source is a SafeUri, with alt text, caption, an untyped link, a
 * list of actions and a background color. Values live as keyed properties in the Component base
 * rather than in fields, and each accessor reads or writes one key. It implements HasLink,
 * ImageKind, HasAltText and HasCaption, and the @Override getters must keep their signatures to
 * satisfy those inherited declarations. JAXB serializes the six properties in propOrder order and
 * builds instances through ObjectFactory.createSafeImage.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasLink;
import com.torneno.core.expr.portable.cdt.ImageKind;
import com.torneno.core.expr.portable.cdt.SafeImageConstants;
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
@XmlRootElement(name = "safeImage", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "SafeImage", namespace = "http://www.talsatra.com/ae/types/2009",
        factoryClass = ObjectFactory.class, factoryMethod = "createSafeImage",
        propOrder = {
        "source",
        "altText",
        "caption",
        "link",
        "actions",
        "backgroundColor"}
)
public class SafeImage extends Component implements HasLink, ImageKind, HasAltText, HasCaption {
    public SafeImage(TypedValue tv, ExtendedDataTypeProvider edtp) {
        super(tv, edtp);
    }

    public SafeImage(IsTypedValue iTv, ExtendedDataTypeProvider edtp) {
        super(iTv, edtp);
    }

    public SafeImage(ExtendedDataTypeProvider edtp) {
        // Resolves the SafeImage datatype from the provider by its qualified name constant.
        super(edtp.getTypeByQualifiedName(SafeImageConstants.QNAME), edtp);
    }

    protected SafeImage(Datatype datatype, ExtendedDataTypeProvider datatypeProvider) {
        super(datatype, datatypeProvider);
    }

    public void setSource (SafeUri source) {
        this.setProperty("source", source);
    }

    public SafeUri getSource () {
        // No XmlElement annotation, so JAXB applies its defaults for this element; the cast
        // expects a SafeUri under the key.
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
        // Returned as Object without a cast, so a link of any class can be stored and read back.
        return this.getProperty("link");
    }

    public void setActions (List<Object> actions) {
        this.setProperty("actions", actions);
    }

    @Override
    @XmlElement(nillable = false, required = false)
    public List<Object> getActions () {
        return this.getListProperty("actions");
    }

    public void setBackgroundColor (String backgroundColor) {
        this.setProperty("backgroundColor", backgroundColor);
    }

    public String getBackgroundColor() {
        return this.getStringProperty("backgroundColor");
    }

    @Override
    public int hashCode() {
        // Covers the same six getters that equals compares, which keeps equal objects hashing
        // alike.
        return hash(this.getSource(), this.getAltText(), this.getCaption(), this.getLink(), this.getActions(), this.getBackgroundColor());
    }

    @Override
    public boolean equals(Object o) {
        // A null argument fails instanceof and returns false; identity is checked only after the
        // type test.
        if(!(o instanceof SafeImage)) {
            return false;
        } else if(this == o) {
            return true;
        } else {
            SafeImage that = (SafeImage)o;
            return equal(this.getSource(), that.getSource()) && equal(this.getAltText(), that.getAltText()) && equal(this.getCaption(), that.getCaption()) && equal(this.getLink(), that.getLink()) && equal(this.getActions(), that.getActions()) && equal(this.getBackgroundColor(), that.getBackgroundColor());
        }
    }

    @Override
    public <T> T create(IsTypedValue iTv) {
        return CdtModelFactory.create(iTv, this.getDatatypeProvider());
    }
}

/*
 * Models a video component with alt text, a SafeUri source and a list of actions, stored as keyed
 * properties in the Component base. It implements HasAltText and VideoKind, but unlike the image
 * types it has no caption, link or background color. JAXB writes altText before source, the
 * reverse of SafeImage, and creates instances via ObjectFactory.createSafeVideo.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.SafeVideoConstants;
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
@XmlRootElement(name = "safeVideo", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "SafeVideo", namespace = "http://www.talsatra.com/ae/types/2009",
        factoryClass = ObjectFactory.class, factoryMethod = "createSafeVideo",
        propOrder = {
        "altText",
        "source",
        "actions"}
)
public class SafeVideo extends Component implements HasAltText, VideoKind {
    public SafeVideo(TypedValue tv, ExtendedDataTypeProvider edtp) {
        super(tv, edtp);
    }

    public SafeVideo(IsTypedValue iTv, ExtendedDataTypeProvider edtp) {
        super(iTv, edtp);
    }

    public SafeVideo(ExtendedDataTypeProvider edtp) {
        // Looks up the datatype by the SafeVideoConstants qualified name before the base
        // constructor runs.
        super(edtp.getTypeByQualifiedName(SafeVideoConstants.QNAME), edtp);
    }

    protected SafeVideo(Datatype datatype, ExtendedDataTypeProvider datatypeProvider) {
        super(datatype, datatypeProvider);
    }

    public void setAltText (String altText) {
        this.setProperty("altText", altText);
    }

    @Override
    public String getAltText () {
        return this.getStringProperty("altText");
    }

    public void setSource (SafeUri source) {
        this.setProperty("source", source);
    }

    public SafeUri getSource () {
        // The cast requires a SafeUri under the source key; any other stored class throws
        // ClassCastException.
        return (SafeUri)this.getProperty("source");
    }

    public void setActions (List<Object> actions) {
        this.setProperty("actions", actions);
    }

    @Override
    @XmlElement(nillable = false, required = false)
    public List<Object> getActions () {
        return this.getListProperty("actions");
    }

    @Override
    public int hashCode() {
        // Uses the same three getters as equals, in propOrder order.
        return hash(this.getAltText(), this.getSource(), this.getActions());
    }

    @Override
    public boolean equals(Object o) {
        if(!(o instanceof SafeVideo)) {
            return false;
        } else if(this == o) {
            return true;
        } else {
            SafeVideo that = (SafeVideo)o;
            return equal(this.getAltText(), that.getAltText()) && equal(this.getSource(), that.getSource()) && equal(this.getActions(), that.getActions());
        }
    }

    @Override
    public <T> T create(IsTypedValue iTv) {
        // Builds the typed model for the given value through CdtModelFactory, using this video's
        // provider.
        return CdtModelFactory.create(iTv, this.getDatatypeProvider());
    }
}

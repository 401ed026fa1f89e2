/*
 * Holds a news entry's icon as a typed value with an untyped image and a list of actions. Both are
 * kept by property name through the inherited calls and mapped to XML in that order, and equality
 * and hashing compare both through the getters.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.NewsEntryIconWidgetConstants;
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

/**
 * JAXB uses property access and creates instances through ObjectFactory.createNewsEntryIconWidget.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(
    name = "newsEntryIconWidget",
    namespace = "http://www.talsatra.com/ae/types/2009"
)
@XmlType(
    factoryClass = com.torneno.type.cdt.ObjectFactory.class,
    factoryMethod = "createNewsEntryIconWidget",
    name = "NewsEntryIconWidget",
    namespace = "http://www.talsatra.com/ae/types/2009",
    propOrder = {
        "image",
        "actions"
    }
)
public class NewsEntryIconWidget extends Component {

    public NewsEntryIconWidget(TypedValue typedValue, ExtendedDataTypeProvider tp) {
        super(typedValue, tp);
    }

    public NewsEntryIconWidget(IsTypedValue typedValue, ExtendedDataTypeProvider tp) {
        super(typedValue, tp);
    }

    // Creates an empty instance typed by the datatype registered under
    // NewsEntryIconWidgetConstants.QNAME.
    public NewsEntryIconWidget(ExtendedDataTypeProvider tp) {
        super(tp.getTypeByQualifiedName(NewsEntryIconWidgetConstants.QNAME), tp);
    }

    protected NewsEntryIconWidget(Datatype dt, ExtendedDataTypeProvider tp) {
        super(dt, tp);
    }

    public void setImage(Object image) {
        this.setProperty("image", image);
    }

    public Object getImage() {
        // image is a plain Object without a required XML element, so it may be absent and nothing
        // checks its type.
        return this.getProperty("image");
    }

    public void setActions(List<Object> actions) {
        this.setProperty("actions", actions);
    }

    @XmlElement(nillable = false)
    @Override
    public List<Object> getActions() {
        return this.getListProperty("actions");
    }

    @Override
    public int hashCode() {
        // Hash and equals both use image then actions, so any new property must be added to both.
        return hash(this.getImage(), this.getActions());
    }

    @Override
    public boolean equals(Object obj) {
        // A null argument fails instanceof and returns false before the identity check.
        if (!(obj instanceof NewsEntryIconWidget)) {
            return false;
        } else if (this == obj) {
            return true;
        } else {
            NewsEntryIconWidget other = (NewsEntryIconWidget) obj;
            return equal(this.getImage(), other.getImage()) && equal(this.getActions(), other.getActions());
        }
    }

    @Override
    public <T> T create(IsTypedValue input) {
        // Delegates to CdtModelFactory using this widget's datatype provider, so the new value
        // resolves types the same way this one does.
        return CdtModelFactory.create(input, getDatatypeProvider());
    }
}

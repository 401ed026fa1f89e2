package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ApplicationNavigationSectionConstants;
import com.torneno.core.expr.portable.cdt.HasLabel;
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
 * One section of the navigation layout: a label, an icon name, its items and its actions.
 * Implementing HasLabel lets code that only needs a label read it through getLabel.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name="applicationNavigationSection", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(
        factoryClass=ObjectFactory.class, factoryMethod="createApplicationNavigationSection",
        name = "ApplicationNavigationSection", namespace = "http://www.talsatra.com/ae/types/2009",
        propOrder = {
                "label",
                "icon",
                "contents",
                "actions"
        })
public class ApplicationNavigationSection extends Component
        implements HasLabel {

    public ApplicationNavigationSection(final TypedValue tv, ExtendedDataTypeProvider dtp) {
        super(tv, dtp);
    }

    public ApplicationNavigationSection(final IsTypedValue tv, ExtendedDataTypeProvider dtp) {
        super(tv, dtp);
    }

    public ApplicationNavigationSection(ExtendedDataTypeProvider dtp) {
        super(dtp.getTypeByQualifiedName(ApplicationNavigationSectionConstants.QNAME), dtp);
    }
    
    protected ApplicationNavigationSection(Datatype datatype, ExtendedDataTypeProvider dtp) {
        super(datatype, dtp);
    }

    /**
     * <p>the label of the section.</p>
     *
     * @param label the label of the section.
     */
    public void setLabel(String label){
        setProperty("label", label);
    }

    /**
     * <p>the label of the section.</p>
     *
     * @return the label of the section.
     */
    @Override
    public String getLabel(){
        return this.getStringProperty("label");
    }

    /**
     * <p>icon of the section.</p>
     *
     * @param icon icon of the section.
     */
    public void setIcon(String icon){
        setProperty("icon", icon);
    }

    /**
     * <p>icon of the section.</p>
     *
     * @return icon of the section.
     */
    public String getIcon(){
        return this.getStringProperty("icon");
    }

    /**
     * <p>the contents of the section.</p>
     *
     * @param contents the contents of the section.
     */
    public void setContents(List<ApplicationNavigationSectionItem> contents){
        setProperty("contents", contents);
    }

    /**
     * <p>the contents of the section.</p>
     *
     * @return the contents of the section.
     */
    @XmlElement(nillable = false)
    public List<ApplicationNavigationSectionItem> getContents(){
        // Items are typed as ApplicationNavigationSectionItem, and the list is marshalled as a
        // non-nillable element.
        return this.getListProperty("contents");
    }

    /**
     * <p>a:hidden - A list of actions that can be performed on this object.</p>
     *
     * @param actions a:hidden - A list of actions that can be performed on this object.
     */
    public void setActions(List<Object> actions){
        setProperty("actions", actions);
    }

    /**
     * <p>a:hidden - A list of actions that can be performed on this object.</p>
     *
     * @return a:hidden - A list of actions that can be performed on this object.
     */
    @Override
    @XmlElement(nillable = false)
    public List<Object> getActions(){
        return this.getListProperty("actions");
    }

    @Override
    public int hashCode() {
        // Covers all four properties, matching equals. A new property has to be added to both
        // methods.
        return hash(
                getLabel(),
                getIcon(),
                getContents(),
                getActions());
    }

    @Override
    public boolean equals(Object o) {
        // The instanceof test also rejects null. The identity check only skips the field-by-field
        // comparison.
        if(!(o instanceof ApplicationNavigationSection)) {
            return false;
        } else if(this == o) {
            return true;
        }

        ApplicationNavigationSection that = (ApplicationNavigationSection) o;

        return equal(getLabel(), that.getLabel())
                && equal(getIcon(), that.getIcon())
                && equal(getContents(), that.getContents())
                && equal(getActions(), that.getActions());
    }

    @Override
    public <T> T create(IsTypedValue value) {
        // Builds the model for the given value using this instance's own datatype provider.
        return CdtModelFactory.create(value, getDatatypeProvider());
    }
}

package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ApplicationNavigationLayoutConstants;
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
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * Typed view over a navigation layout CDT. It holds a list of sections, the selected item, save
 * targets and actions, each stored under the property name listed in propOrder.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name="applicationNavigationLayout", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(
        factoryClass=ObjectFactory.class, factoryMethod="createApplicationNavigationLayout",
        name = "ApplicationNavigationLayout", namespace = "http://www.talsatra.com/ae/types/2009",
        propOrder = {
                "contents",
                "value",
                "saveInto",
                "actions"
        })
public class ApplicationNavigationLayout extends Component
        implements com.torneno.type.cdt.IsLayout {

    public ApplicationNavigationLayout(final TypedValue tv, ExtendedDataTypeProvider dtp) {
        super(tv, dtp);
    }

    public ApplicationNavigationLayout(final IsTypedValue tv, ExtendedDataTypeProvider dtp) {
        super(tv, dtp);
    }

    public ApplicationNavigationLayout(ExtendedDataTypeProvider dtp) {
        super(dtp.getTypeByQualifiedName(ApplicationNavigationLayoutConstants.QNAME), dtp);
    }
    
    protected ApplicationNavigationLayout(Datatype datatype, ExtendedDataTypeProvider dtp) {
        super(datatype, dtp);
    }

    /**
     * <p>the contents of the navigation by sections.</p>
     *
     * @param contents the contents of the navigation by sections.
     */
    public void setContents(List<ApplicationNavigationSection> contents){
        setProperty("contents", contents);
    }

    /**
     * <p>the contents of the navigation by sections.</p>
     *
     * @return the contents of the navigation by sections.
     */
    @XmlElement(nillable = false)
    public List<ApplicationNavigationSection> getContents(){
        return this.getListProperty("contents");
    }

    /**
     * <p>the selected item.</p>
     *
     * @param value the selected item.
     */
    public void setValue(String value){
        setProperty("value", value);
    }

    /**
     * <p>the selected item.</p>
     *
     * @return the selected item.
     */
    public String getValue(){
        return this.getStringProperty("value");
    }

    /**
     * <p>a:hidden - rule input variables to hold on to selections when saving a merged state of the editable UI.</p>
     *
     * @param saveInto a:hidden - rule input variables to hold on to selections when saving a merged state of the editable UI.
     */
    public void setSaveInto(List<String> saveInto){
        setProperty("saveInto", saveInto);
    }

    /**
     * <p>a:hidden - rule input variables to hold on to selections when saving a merged state of the editable UI.</p>
     *
     * @return a:hidden - rule input variables to hold on to selections when saving a merged state of the editable UI.
     */
    @XmlElement(nillable = true)
    @XmlSchemaType(name="Save", namespace="http://www.talsatra.com/ae/types/2009")
    public List<String> getSaveInto(){
        // Unlike contents and actions, this list is nillable. It is typed in the schema as Save,
        // so its strings are marshalled under that schema type rather than as plain strings.
        return this.getListProperty("saveInto");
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
        // saveInto is left out here and in equals. Two layouts that differ only in their save
        // targets therefore compare equal and share a hash. Keep both methods in step if that
        // changes.
        return hash(
                getContents(),
                getValue(),
                getActions());
    }

    @Override
    public boolean equals(Object o) {
        // The instanceof test also rejects null. The identity check only skips the field-by-field
        // comparison.
        if(!(o instanceof ApplicationNavigationLayout)) {
            return false;
        } else if(this == o) {
            return true;
        }

        ApplicationNavigationLayout that = (ApplicationNavigationLayout) o;

        return equal(getContents(), that.getContents())
                && equal(getValue(), that.getValue())
                && equal(getActions(), that.getActions());
    }

    @Override
    public <T> T create(IsTypedValue value) {
        // Builds the model for the given value using this instance's own datatype provider.
        return CdtModelFactory.create(value, getDatatypeProvider());
    }
}

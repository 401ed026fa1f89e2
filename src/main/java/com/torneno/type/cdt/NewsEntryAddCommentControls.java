/*
 * Holds the controls of an add-comment form as a typed value: a success flag, the comment text, an
 * upload control, a button control, actions and saveInto targets. Each is kept by property name
 * through the inherited calls, and JAXB maps them in propOrder order. Equality and hashing cover
 * the first five and leave saveInto out.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.NewsEntryAddCommentControlsConstants;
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
 * JAXB uses property access and creates instances through
 * ObjectFactory.createNewsEntryAddCommentControls; value and both controls are required XML
 * elements.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(
    name = "newsEntryAddCommentControls",
    namespace = "http://www.talsatra.com/ae/types/2009"
)
@XmlType(
    factoryClass = com.torneno.type.cdt.ObjectFactory.class,
    factoryMethod = "createNewsEntryAddCommentControls",
    name = "NewsEntryAddCommentControls",
    namespace = "http://www.talsatra.com/ae/types/2009",
    propOrder = {
        "addCommentSuccess",
        "value",
        "fileUploadControl",
        "buttonControl",
        "actions",
        "saveInto"
    }
)
public class NewsEntryAddCommentControls extends Component {

    public NewsEntryAddCommentControls(TypedValue typedValue, ExtendedDataTypeProvider tp) {
        super(typedValue, tp);
    }

    public NewsEntryAddCommentControls(IsTypedValue typedValue, ExtendedDataTypeProvider tp) {
        super(typedValue, tp);
    }

    // Creates an empty instance typed by the datatype registered under
    // NewsEntryAddCommentControlsConstants.QNAME.
    public NewsEntryAddCommentControls(ExtendedDataTypeProvider tp) {
        super(tp.getTypeByQualifiedName(NewsEntryAddCommentControlsConstants.QNAME), tp);
    }

    protected NewsEntryAddCommentControls(Datatype dt, ExtendedDataTypeProvider tp) {
        super(dt, tp);
    }

    public void setAddCommentSuccess(boolean addCommentSuccess) {
        this.setProperty("addCommentSuccess", addCommentSuccess);
    }

    public boolean isAddCommentSuccess() {
        // Falls back to false; the setter takes a primitive, so null cannot be stored through this
        // class.
        return this.getProperty("addCommentSuccess", false);
    }

    public void setValue(String value) {
        this.setProperty("value", value);
    }

    @XmlElement(required = true)
    public String getValue() {
        return this.getStringProperty("value");
    }

    public void setFileUploadControl(Object fileUploadControl) {
        this.setProperty("fileUploadControl", fileUploadControl);
    }

    @XmlElement(required = true)
    public Object getFileUploadControl() {
        // Both controls are held as plain Object, so no type is checked on set or get and callers
        // cast as they need.
        return this.getProperty("fileUploadControl");
    }

    public void setButtonControl(Object buttonControl) {
        this.setProperty("buttonControl", buttonControl);
    }

    @XmlElement(required = true)
    public Object getButtonControl() {
        return this.getProperty("buttonControl");
    }

    public void setActions(List<Object> actions) {
        this.setProperty("actions", actions);
    }

    @XmlElement(nillable = false)
    @Override
    public List<Object> getActions() {
        return this.getListProperty("actions");
    }

    public void setSaveInto(List<String> saveInto) {
        this.setProperty("saveInto", saveInto);
    }

    // Unlike actions, saveInto is nillable and typed as Save in the schema, while in Java it is a
    // list of strings.
    @XmlElement(nillable = true)
    @XmlSchemaType(
        name = "Save",
        namespace = "http://www.talsatra.com/ae/types/2009"
    )
    public List<String> getSaveInto() {
        return this.getListProperty("saveInto");
    }

    @Override
    public int hashCode() {
        // saveInto is not part of the hash, and equals leaves it out too, so two instances that
        // differ only in saveInto compare equal; keep both methods on the same five properties.
        return hash(this.isAddCommentSuccess(), this.getValue(), this.getFileUploadControl(), this.getButtonControl(), this.getActions());
    }

    @Override
    public boolean equals(Object obj) {
        // A null argument fails instanceof and yields false before the identity check.
        if (!(obj instanceof NewsEntryAddCommentControls)) {
            return false;
        } else if (this == obj) {
            return true;
        } else {
            NewsEntryAddCommentControls other = (NewsEntryAddCommentControls) obj;
            return equal(this.isAddCommentSuccess(), other.isAddCommentSuccess()) && equal(this.getValue(), other.getValue()) && equal(this.getFileUploadControl(), other.getFileUploadControl()) && equal(this.getButtonControl(), other.getButtonControl()) && equal(this.getActions(), other.getActions());
        }
    }

    @Override
    public <T> T create(IsTypedValue input) {
        return CdtModelFactory.create(input, getDatatypeProvider());
    }
}

/*
 * Wraps a typed value as a number range widget component, exposing value, saveInto, inlineLabel,
 * isInteger and actions as bean properties that read and write the inherited property store by
 * string key. JAXB marshals the widget through these getters and setters in propOrder sequence and
 * creates instances through the named ObjectFactory method. Equality and hashing compare every
 * property except saveInto.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.NumberRangeWidgetConstants;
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

@Hidden
@XmlType(name = "NumberRangeWidget", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
        "value",
        "saveInto",
        "inlineLabel",
        "isInteger",
        "actions"
}, factoryClass = ObjectFactory.class, factoryMethod = "createNumberRangeWidget")
@XmlRootElement(name = "numberRangeWidget", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlAccessorType(XmlAccessType.PROPERTY)
public class NumberRangeWidget extends Component {

    public NumberRangeWidget(TypedValue tv, ExtendedDataTypeProvider edtp) {
        super(tv, edtp);
    }

    public NumberRangeWidget(IsTypedValue itv, ExtendedDataTypeProvider edtp) {
        super(itv, edtp);
    }

    // Looks up the widget's datatype by its qualified name constant, so the provider must already
    // know that type.
    public NumberRangeWidget(ExtendedDataTypeProvider edtp) {
        super(edtp.getTypeByQualifiedName(NumberRangeWidgetConstants.QNAME),
            edtp);
    }

    protected NumberRangeWidget(Datatype datatype, ExtendedDataTypeProvider edtp) {
        super(datatype, edtp);
    }

    public void setValue(Object value) {
        setProperty("value", value);
    }

    public Object getValue() {
        return getProperty("value");
    }
    public void setSaveInto(List<String> saveInto) {
        setProperty("saveInto", saveInto);
    }

    // nillable lets a null list be written as an xsi:nil element rather than left out, and the
    // list is declared with the schema type Save.
    @XmlElement(nillable = true)
    @XmlSchemaType(name = "Save", namespace = "http://www.talsatra.com/ae/types/2009")
    public List<String> getSaveInto() {
        return getListProperty("saveInto");
    }

    public void setInlineLabel(String inlineLabel) {
        setProperty("inlineLabel", inlineLabel);
    }

    @XmlElement(nillable = true)
    public String getInlineLabel() {
        return getStringProperty("inlineLabel");
    }

    public void setIsInteger(Boolean isInteger) {
        setProperty("isInteger", isInteger);
    }

    public Boolean isIsInteger() {
        return (Boolean) getProperty("isInteger");
    }

    public void setActions(List<Object> actions) {
        setProperty("actions", actions);
    }

    @XmlElement(nillable = false)
    @Override
    public List<Object> getActions() {
        return getListProperty("actions");
    }

    @Override
    public int hashCode() {
        // saveInto is left out here, as it is in equals, so two widgets that differ only in where
        // they save still match and hash alike.
        return hash(getValue(), getInlineLabel(), isIsInteger(), getActions() );
    }

    @Override
    public boolean equals(Object o) {
        // The type check runs before the identity check and also rejects null, and subclass
        // instances pass it.
        if (!(o instanceof NumberRangeWidget)) {
            return false;
        }

        if (this == o) {
            return true;
        }

        NumberRangeWidget that = (NumberRangeWidget) o;

        return equal(getValue(), that.getValue())
            && equal(getInlineLabel(), that.getInlineLabel())
            && equal(isIsInteger(), that.isIsInteger())
            && equal(getActions(), that.getActions() );
    }

    @Override
    public <T> T create(IsTypedValue itv) {
        // Builds the model object for the given typed value through the shared factory, using this
        // widget's datatype provider; the caller's T decides the result type.
        return CdtModelFactory.create(itv, getDatatypeProvider());
    }
}

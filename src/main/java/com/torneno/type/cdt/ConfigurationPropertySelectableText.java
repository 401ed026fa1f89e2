/*
 * Extends the text configuration property with a list of SelectionChoice values, giving a text
 * entry a set of options to pick from. Its equals and hashCode defer first to
 * ConfigurationPropertyText, which in turn defers to ConfigurationProperty, and then add the
 * choices list.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ConfigurationPropertySelectableTextConstants;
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
@XmlType(name = "ConfigurationPropertySelectableText", 
         namespace = "http://www.talsatra.com/ae/types/2009",
         factoryClass = ObjectFactory.class,
         factoryMethod = "createConfigurationPropertySelectableText",
         propOrder = {
             "choices",
         })
@XmlRootElement(name = "configurationPropertySelectableText", namespace = "http://www.talsatra.com/ae/types/2009")
public class ConfigurationPropertySelectableText extends ConfigurationPropertyText {

    public ConfigurationPropertySelectableText(final TypedValue typedValue, final ExtendedDataTypeProvider typeProvider) {
        super(typedValue, typeProvider);
    }

    public ConfigurationPropertySelectableText(final IsTypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
        super(typedValue, dataTypeProvider);
    }

    public ConfigurationPropertySelectableText(final ExtendedDataTypeProvider dataTypeProvider) {
        // Looks up the selectable-text datatype by its qualified-name constant and passes it up
        // through ConfigurationPropertyText's protected Datatype constructor, so the entry carries
        // this subtype's datatype rather than the parent's.
        super(dataTypeProvider.getTypeByQualifiedName(ConfigurationPropertySelectableTextConstants.QNAME), dataTypeProvider);
    }

    protected ConfigurationPropertySelectableText(final Datatype datatype, final ExtendedDataTypeProvider dataTypeProvider) {
        super(datatype, dataTypeProvider);
    }

    public void setChoices(final List<SelectionChoice> choices) {
        // Stores the list object passed in; the getter returns what is stored under the same key.
        setProperty("choices", choices);
    }

    // nillable = false keeps JAXB from writing the choices list as a nil element.
    @XmlElement(nillable = false)
    public List<SelectionChoice> getChoices() {
        return (List<SelectionChoice>) getListProperty("choices");
    }

    // The hash nests three levels. For example, if ConfigurationProperty's hash is 2 and
    // hash(instruction, label) is 5, ConfigurationPropertyText gives 31*2+5 = 67; with
    // hash(choices) of 3, the result is 31*67+3 = 2080.
    @Override
    public int hashCode() {
        // Hash and equality here combine choices with the inherited properties.
        return 31 * super.hashCode() + hash(getChoices());
    }

    @Override
    public boolean equals(Object o) {
        // Rejects null and any plain ConfigurationPropertyText, which lacks choices.
        if (!(o instanceof ConfigurationPropertySelectableText)) {
            return false;
        }
        if (this == o) {
            return true;
        }
        final ConfigurationPropertySelectableText _this = this;
        // super.equals runs the parent's comparisons first, so choices are compared only when key,
        // values, flag, instruction and label already match.
        final ConfigurationPropertySelectableText that = (ConfigurationPropertySelectableText) o;
        // Compares the inherited properties and the choices lists, including their order and elements.
        return super.equals(o) && equal(_this.getChoices(), that.getChoices());
    }

    @Override
    public <T> T create(IsTypedValue value) {
        // The cast to T is unchecked; the caller's expected type is not verified here.
        return (T)CdtModelFactory.create(value, getDatatypeProvider());
    }

}

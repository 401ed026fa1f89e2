/*
 * Adds an instruction and a label to ConfigurationProperty, with the label also serving the
 * HasLabel interface through getLabel. It is the middle of the property chain:
 * ConfigurationPropertySelectableText extends it, which is why XmlSeeAlso names that subclass. Its
 * equals and hashCode combine the inherited key, values and updated flag with the two new strings.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ConfigurationPropertyTextConstants;
import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "ConfigurationPropertyText", 
         namespace = "http://www.talsatra.com/ae/types/2009",
         factoryClass = ObjectFactory.class,
         factoryMethod = "createConfigurationPropertyText",
         propOrder = {
             "instruction",
             "label",
         })
@XmlRootElement(name = "configurationPropertyText", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlSeeAlso({
             ConfigurationPropertySelectableText.class,
         })
public class ConfigurationPropertyText extends ConfigurationProperty implements HasLabel {

    public ConfigurationPropertyText(final TypedValue typedValue, final ExtendedDataTypeProvider typeProvider) {
        super(typedValue, typeProvider);
    }

    public ConfigurationPropertyText(final IsTypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
        super(typedValue, dataTypeProvider);
    }

    public ConfigurationPropertyText(final ExtendedDataTypeProvider dataTypeProvider) {
        // Looks up the text datatype by its qualified-name constant and passes it to
        // ConfigurationProperty's protected Datatype constructor.
        super(dataTypeProvider.getTypeByQualifiedName(ConfigurationPropertyTextConstants.QNAME), dataTypeProvider);
    }

    // Used by ConfigurationPropertySelectableText to pass its own datatype up through this class.
    protected ConfigurationPropertyText(final Datatype datatype, final ExtendedDataTypeProvider dataTypeProvider) {
        super(datatype, dataTypeProvider);
    }

    public void setInstruction(final String instruction) {
        setProperty("instruction", instruction);
    }

    public String getInstruction() {
        return getStringProperty("instruction");
    }

    public void setLabel(final String label) {
        setProperty("label", label);
    }

    // Implements HasLabel, so code holding only a HasLabel reads this same label property.
    @Override
    public String getLabel() {
        return getStringProperty("label");
    }

    @Override
    public int hashCode() {
        // Hash and equality here combine instruction and label with the inherited properties.
        return 31 * super.hashCode() + hash(getInstruction(), getLabel());
    }

    @Override
    public boolean equals(Object o) {
        // Because this is an instanceof check, a ConfigurationPropertySelectableText also passes
        // it and is compared without its choices.
        if (!(o instanceof ConfigurationPropertyText)) {
            return false;
        }
        // Reached only after instanceof has passed, so null has already been rejected.
        if (this == o) {
            return true;
        }
        final ConfigurationPropertyText _this = this;
        final ConfigurationPropertyText that = (ConfigurationPropertyText) o;
        // The inherited comparison runs first and short-circuits, so instruction and label are
        // compared only when key, values and updated flag match.
        return super.equals(o) && equal(_this.getInstruction(), that.getInstruction()) &&
                equal(_this.getLabel(), that.getLabel());
    }

    @Override
    public <T> T create(IsTypedValue value) {
        // The cast to T is unchecked; a mismatch surfaces at the caller.
        return (T)CdtModelFactory.create(value, getDatatypeProvider());
    }
}

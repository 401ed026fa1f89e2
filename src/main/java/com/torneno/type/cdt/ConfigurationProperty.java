/*
 * Defines a keyed configuration entry holding a key, a current value, a default value, a disabled
 * value and an updated flag as named properties, bound to XML through its accessors. The three
 * values are TypedValue objects read back with getTypedValueProperty. It heads a subclass chain:
 * ConfigurationPropertyText adds an instruction and a label, and
 * ConfigurationPropertySelectableText adds choices. Each level's equals and hashCode build on the
 * level above.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ConfigurationPropertyConstants;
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

/**
 * XmlSeeAlso makes JAXB bind the listed subclasses together with this type, so their elements can
 * be read and written where this base type is declared.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "ConfigurationProperty", 
         namespace = "http://www.talsatra.com/ae/types/2009",
         factoryClass = ObjectFactory.class,
         factoryMethod = "createConfigurationProperty",
         propOrder = {
             "key",
             "value",
             "defaultValue",
             "disabledValue",
             "updated",
         })
@XmlRootElement(name = "configurationProperty", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlSeeAlso({
             ConfigurationPropertyText.class,
             ConfigurationPropertyImageDocument.class,
         })
public class ConfigurationProperty extends GeneratedCdt {

    public ConfigurationProperty(final TypedValue typedValue, final ExtendedDataTypeProvider typeProvider) {
        super(typedValue, typeProvider);
    }

    public ConfigurationProperty(final IsTypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
        super(typedValue, dataTypeProvider);
    }

    public ConfigurationProperty(final ExtendedDataTypeProvider dataTypeProvider) {
        // Looks up the datatype registered under the ConfigurationPropertyConstants qualified name
        // and passes it to the protected Datatype constructor below.
        super(dataTypeProvider.getTypeByQualifiedName(ConfigurationPropertyConstants.QNAME), dataTypeProvider);
    }

    // Reached by ConfigurationPropertyText's Datatype constructor, which lets each subtype pass
    // its own looked-up datatype up the chain.
    protected ConfigurationProperty(final Datatype datatype, final ExtendedDataTypeProvider dataTypeProvider) {
        super(datatype, dataTypeProvider);
    }

    public void setKey(final String key) {
        setProperty("key", key);
    }

    public String getKey() {
        return getStringProperty("key");
    }

    // The value, defaultValue and disabledValue setters take the same TypedValue type but use
    // distinct keys, so the compiler cannot catch a value written under the wrong key.
    public void setValue(final TypedValue value) {
        setProperty("value", value);
    }

    public TypedValue getValue() {
        return getTypedValueProperty("value");
    }

    public void setDefaultValue(final TypedValue defaultValue) {
        setProperty("defaultValue", defaultValue);
    }

    public TypedValue getDefaultValue() {
        return getTypedValueProperty("defaultValue");
    }

    public void setDisabledValue(final TypedValue disabledValue) {
        setProperty("disabledValue", disabledValue);
    }

    public TypedValue getDisabledValue() {
        return getTypedValueProperty("disabledValue");
    }

    public void setUpdated(final boolean updated) {
        setProperty("updated", updated);
    }

    public boolean isUpdated() {
        // Unboxes the stored value to a primitive boolean. The false argument gives the result for
        // an entry whose updated flag was never set.
        return (boolean) getProperty("updated", false);
    }

    @Override
    public int hashCode() {
        // The updated flag is part of both hash and equality, so an entry marked updated is not
        // equal to an otherwise identical unmarked one. ConfigurationPropertyText multiplies this
        // result by 31 before adding its own fields.
        return hash(getKey(), getValue(), getDefaultValue(), getDisabledValue(), isUpdated());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ConfigurationProperty)) {
            return false;
        }
        if (this == o) {
            return true;
        }
        final ConfigurationProperty _this = this;
        final ConfigurationProperty that = (ConfigurationProperty) o;
        // The five properties are compared in order, stopping at the first difference.
        return equal(_this.getKey(), that.getKey()) &&
                equal(_this.getValue(), that.getValue()) &&
                equal(_this.getDefaultValue(), that.getDefaultValue()) &&
                equal(_this.getDisabledValue(), that.getDisabledValue()) &&
                equal(_this.isUpdated(), that.isUpdated());
    }

    @Override
    public <T> T create(IsTypedValue value) {
        // The cast to T is unchecked; a mismatch shows up as ClassCastException at the caller.
        return (T)CdtModelFactory.create(value, getDatatypeProvider());
    }
}

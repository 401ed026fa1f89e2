/*
 * Wraps a typed value as an XML-bindable component with three properties: values, color and
 * actions. Each setter stores its argument under a string key through setProperty, and the
 * matching getter reads that same key back. The keys must therefore stay identical to the
 * propOrder names. Equality and hashing are built from the same three getters, and create passes a
 * typed value to CdtModelFactory together with this object's datatype provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ColorTextConstants;
import com.torneno.core.expr.portable.cdt.HasColor;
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
@XmlRootElement(name = "colorText", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = ObjectFactory.class, 
factoryMethod = "createColorText", 
name = "ColorText", 
namespace = "http://www.talsatra.com/ae/types/2009", 
propOrder = {
        "values", 
        "color", 
        "actions", 
})
public class ColorText extends Component 
implements HasColor, Formattable 
{

    public ColorText(TypedValue tv, ExtendedDataTypeProvider datatypeProvider) {
        super(tv, datatypeProvider);
    }

    public ColorText(IsTypedValue isTypedValue, ExtendedDataTypeProvider edtp) {
        super(isTypedValue, edtp);
    }

    public ColorText(ExtendedDataTypeProvider edtp) {
        // Looks up the datatype registered under ColorTextConstants.QNAME and chains to the
        // protected datatype constructor, so the provider must already know that type name.
        this(edtp.getTypeByQualifiedName(ColorTextConstants.QNAME), edtp);
    }

    protected ColorText(Datatype datatype, ExtendedDataTypeProvider edtp) {
        super(datatype, edtp);
    }

    
    public void setValues(List<Object> value) {
        setProperty("values", value);
    }

    
    @XmlElement(nillable = false)
    public List<Object> getValues() {
        return getListProperty("values");
    }

    
    public void setColor(String value) {
        setProperty("color", value);
    }

    
    @Override
    public String getColor() {
        return getStringProperty("color");
    }

    
    public void setActions(List<Object> value) {
        setProperty("actions", value);
    }

    
    @Override
    @XmlElement(nillable = false)
    public List<Object> getActions() {
        return getListProperty("actions");
    }
    
    @Override 
    public int hashCode() {
        // Hashes exactly the three properties that equals compares, so objects that are equal
        // under equals feed the same values into hash.
        return hash(getValues(), getColor(), getActions());
    }
    
    @Override
    public boolean equals(Object o) {
        // The instanceof test runs before the identity check, so a null argument or an object of
        // another type returns false before any getter is called.
        if (!(o instanceof ColorText)) {
            return false;
        }
        if (this == o) {
            return true;
        }
        ColorText that = (ColorText) o;
        return equal(getValues(), that.getValues())
            && equal(getColor(), that.getColor())
            && equal(getActions(), that.getActions());
    }
    
    @Override
    public <T> T create(final IsTypedValue isTypedValue) {
        // Hands construction of the model object to CdtModelFactory and reuses this instance's
        // datatype provider, so the new object resolves types through the same provider.
        return CdtModelFactory.create(isTypedValue, this.getDatatypeProvider());
    }
}

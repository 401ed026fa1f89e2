/*
 * Holds a list of values to be formatted plus a list of actions, both stored as named list
 * properties in the base component's store and reached through paired accessors. The values list
 * accepts any objects, and JAXB writes the values before the actions, following the declared
 * order. Equality and hashing use exactly these two lists. create passes raw typed values to
 * CdtModelFactory with this component's datatype provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.MediumPlusTextConstants;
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
 * Component whose values can be formatted.
 */
@Hidden
@XmlType(name="MediumPlusText", namespace="http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createMediumPlusText", 
        propOrder={ 
            "values", 
            "actions" 
        })
@XmlRootElement(name="mediumPlusText", namespace="http://www.talsatra.com/ae/types/2009")
@XmlAccessorType(XmlAccessType.PROPERTY)
public class MediumPlusText extends Component implements Formattable {


    public MediumPlusText(TypedValue instance, ExtendedDataTypeProvider datatypeProvider) {
        super(instance, datatypeProvider);
    }

    public MediumPlusText(IsTypedValue instance, ExtendedDataTypeProvider datatypeProvider) {
        super(instance, datatypeProvider);
    }

    public MediumPlusText(ExtendedDataTypeProvider datatypeProvider) {
        // Starts from the datatype that the provider has registered under the constant qualified
        // name.
        super(datatypeProvider.getTypeByQualifiedName(MediumPlusTextConstants.QNAME), datatypeProvider);
    }

    protected MediumPlusText(Datatype datatype, ExtendedDataTypeProvider datatypeProvider) {
        super(datatype, datatypeProvider);
    }


    public void setValues(List<Object> value) {
        // The list is stored as given under "values", and getValues reads it back through the list
        // accessor with the same key.
        setProperty("values", value);
    }


    
     @XmlElement(nillable=false, required=false)
     public List<Object> getValues() {
        return getListProperty("values");
    }


    
    public void setActions(List<Object> value) {
        // Stored under "actions", the key that getActions reads, which also fulfils the actions
        // contract of the base component.
        setProperty("actions", value);
    }


    
     @XmlElement(nillable=false, required=false)
    @Override
     public List<Object> getActions() {
        return getListProperty("actions");
    }


    
    @Override
    public int hashCode() {
        // Uses the same two lists as equals, so equal components also hash alike.
        return hash(
            getValues(),
            getActions()
        );
    }

    @Override
    public boolean equals(Object other) {
        if(other instanceof MediumPlusText) {
            if(this == other) {
                return true;
            }
            MediumPlusText that = (MediumPlusText) other;
            // Compares both lists as returned by the getters, not by the identity of this object.
            return 
                equal(getValues(), that.getValues()) &&
                equal(getActions(), that.getActions());
        }
        return false;
    }

    @Override
    public <T> T create(IsTypedValue instance) {
       // Delegates to CdtModelFactory with this component's datatype provider; the returned T is
       // not checked here.
       return CdtModelFactory.create(instance, getDatatypeProvider());  
    }
}

/*
 * Describes a layout with a master area, a detail area and a list of actions, each held as a named
 * property in the base component's store. Master and detail accept any object and are stored and
 * returned untouched, so callers must know what they put there. Equality and hashing cover all
 * three values. create passes raw typed values on to CdtModelFactory with this layout's datatype
 * provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.MasterDetailLayoutConstants;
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
 * A layout which contains a master and detail area
 */
@Hidden
@XmlType(name="MasterDetailLayout", namespace="http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createMasterDetailLayout", 
        propOrder={ 
            "master", 
            "detail", 
            "actions" 
        })
@XmlRootElement(name="masterDetailLayout", namespace="http://www.talsatra.com/ae/types/2009")
@XmlAccessorType(XmlAccessType.PROPERTY)
public class MasterDetailLayout extends Component implements IsLayout {


    public MasterDetailLayout(TypedValue instance, ExtendedDataTypeProvider datatypeProvider) {
        super(instance, datatypeProvider);
    }

    public MasterDetailLayout(IsTypedValue instance, ExtendedDataTypeProvider datatypeProvider) {
        super(instance, datatypeProvider);
    }

    public MasterDetailLayout(ExtendedDataTypeProvider datatypeProvider) {
        // Looks up the datatype under the constant qualified name, so a new layout starts from the
        // type registered with the provider.
        super(datatypeProvider.getTypeByQualifiedName(MasterDetailLayoutConstants.QNAME), datatypeProvider);
    }

    protected MasterDetailLayout(Datatype datatype, ExtendedDataTypeProvider datatypeProvider) {
        super(datatype, datatypeProvider);
    }


    public void setMaster(Object value) {
        // No type check is made: whatever object is passed becomes the master content.
        setProperty("master", value);
    }


    
    public Object getMaster() {
        // Returns the stored object as is, with no cast, leaving the caller to check its type.
        return getProperty("master");
    }
    
    public void setDetail(Object value) {
        // Like the master, the detail is stored as any object, under its own "detail" key.
        setProperty("detail", value);
    }


    
    public Object getDetail() {
        return getProperty("detail");
    }
    
    public void setActions(List<Object> value) {
        setProperty("actions", value);
    }


    
     @XmlElement(nillable=false, required=false)
    @Override
     public List<Object> getActions() {
        return getListProperty("actions");
    }


    
    @Override
    public int hashCode() {
        // Hashes master, detail and actions, the same values equals compares, so equal layouts
        // also hash alike.
        return hash(
            getMaster(),
            getDetail(),
            getActions()
        );
    }

    @Override
    public boolean equals(Object other) {
        // Subclass instances pass this check too, and are compared on these three values alone.
        if(other instanceof MasterDetailLayout) {
            if(this == other) {
                return true;
            }
            MasterDetailLayout that = (MasterDetailLayout) other;
            return 
                equal(getMaster(), that.getMaster()) &&
                equal(getDetail(), that.getDetail()) &&
                equal(getActions(), that.getActions());
        }
        return false;
    }

    @Override
    public <T> T create(IsTypedValue instance) {
       // Passes the raw value and this layout's datatype provider to CdtModelFactory; the result
       // type T is not checked here.
       return CdtModelFactory.create(instance, getDatatypeProvider());  
    }
}

/*
 * Models a link that carries a label and a list of actions, storing both as named properties in
 * the base component's property store. Its getters fulfil the label and actions contracts of the
 * interfaces it declares. JAXB binds it through those accessors, writing the label before the
 * actions. Equality and hashing look only at those two values, and create passes a raw typed value
 * to CdtModelFactory with this link's datatype provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.core.expr.portable.cdt.LogoutLinkConstants;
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
 * Represents a link that when used to target an action, the action executes and
 *                     then the user is logged out.
 */
@Hidden
@XmlType(name="LogoutLink", namespace="http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createLogoutLink", 
        propOrder={ 
            "label", 
            "actions" 
        })
@XmlRootElement(name="logoutLink", namespace="http://www.talsatra.com/ae/types/2009")
@XmlAccessorType(XmlAccessType.PROPERTY)
public class LogoutLink extends Component implements HasLabel, LinkKind {


    public LogoutLink(TypedValue instance, ExtendedDataTypeProvider datatypeProvider) {
        super(instance, datatypeProvider);
    }

    public LogoutLink(IsTypedValue instance, ExtendedDataTypeProvider datatypeProvider) {
        super(instance, datatypeProvider);
    }

    public LogoutLink(ExtendedDataTypeProvider datatypeProvider) {
        // Resolves the datatype from the provider by the constant qualified name before handing it
        // to the base class, so the provider must have that type registered.
        super(datatypeProvider.getTypeByQualifiedName(LogoutLinkConstants.QNAME), datatypeProvider);
    }

    protected LogoutLink(Datatype datatype, ExtendedDataTypeProvider datatypeProvider) {
        super(datatype, datatypeProvider);
    }


    public void setLabel(String value) {
        // Writes straight into the "label" property, and getLabel reads the same key, so renaming
        // one key requires renaming the other.
        setProperty("label", value);
    }


    
    @Override
    public String getLabel() {
        return getStringProperty("label");
    }
    
    public void setActions(List<Object> value) {
        // Stores the list as given under "actions", the same key getActions reads.
        setProperty("actions", value);
    }


    
     @XmlElement(nillable=false, required=false)
    @Override
     public List<Object> getActions() {
        return getListProperty("actions");
    }


    
    @Override
    public int hashCode() {
        // Uses the same two values as equals, so equal links keep equal hash codes.
        return hash(
            getLabel(),
            getActions()
        );
    }

    @Override
    public boolean equals(Object other) {
        // An instance of any subclass also passes this check, and is then compared by label and
        // actions alone.
        if(other instanceof LogoutLink) {
            if(this == other) {
                return true;
            }
            LogoutLink that = (LogoutLink) other;
            return 
                equal(getLabel(), that.getLabel()) &&
                equal(getActions(), that.getActions());
        }
        return false;
    }

    @Override
    public <T> T create(IsTypedValue instance) {
       return CdtModelFactory.create(instance, getDatatypeProvider());  
    }
}

/*
 * Carries the settings for a remotely hosted design-object component: endpoint URLs, object type
 * and id, user identity fields, a version string, command and action lists, a read-only flag and
 * save targets. Each value is kept as a named property through the setProperty and get*Property
 * helpers inherited from Component, and JAXB reads and writes it through the getter/setter pairs.
 * Each setter and its getter must use the same string key, and that key must match the name in
 * propOrder. hashCode and equals read the same sixteen getters, so they stay consistent with each
 * other, and neither of them reads saveInto.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.RemoteDesignObjectInterfaceConstants;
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
 * With PROPERTY access, JAXB maps each getter/setter pair, and propOrder fixes the order of their
 * elements. A new property must be added to propOrder too, because JAXB rejects a propOrder that
 * leaves out a mapped property. The class has no no-argument constructor, so JAXB creates
 * instances during unmarshalling through the named ObjectFactory method.
 */
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "RemoteDesignObjectInterface",
    namespace = "http://www.talsatra.com/ae/types/2009",
    factoryClass = ObjectFactory.class,
    factoryMethod = "createRemoteDesignObjectInterface",
    propOrder = { "accessTokenUrl", "objectType", "authUrl", "srcUrl", "gainsightKey",
            "userUuid", "talsatraVersion", "gainsightEnabled", "username", "firstName", "lastName", "email", "objectUuid",
            "commands", "readOnly",
            "saveInto", "actions" })
@XmlRootElement(name = "remoteDesignObjectInterface", namespace = "http://www.talsatra.com/ae/types/2009")
@Hidden
public class RemoteDesignObjectInterface extends Component
{    

	// Wraps an existing TypedValue and hands it to Component together with the provider.
	public RemoteDesignObjectInterface(TypedValue typedValue,
			ExtendedDataTypeProvider extendedDataTypeProvider) {
		super(typedValue, extendedDataTypeProvider);
	}

	// Does the same for the IsTypedValue form. Both wrapping constructors leave the content
	// unchanged.
	public RemoteDesignObjectInterface(IsTypedValue isTypedValue,
			ExtendedDataTypeProvider extendedDataTypeProvider) {
		super(isTypedValue, extendedDataTypeProvider);
	}

	// Builds a new instance of this type. The provider resolves the datatype from the
	// qualified-name constant, and that datatype goes to Component just as in the protected
	// constructor below.
	public RemoteDesignObjectInterface(ExtendedDataTypeProvider extendedDataTypeProvider) {
		super(extendedDataTypeProvider.getTypeByQualifiedName(RemoteDesignObjectInterfaceConstants.QNAME), extendedDataTypeProvider);
	}

	// Protected so that a subclass can pass its own Datatype instead of the one looked up by
	// QNAME.
	protected RemoteDesignObjectInterface(Datatype type,
			ExtendedDataTypeProvider extendedDataTypeProvider) {
		super(type, extendedDataTypeProvider);
	}

	
    public void setAccessTokenUrl(String accessTokenUrl)
    {
        // The key string accessTokenUrl is repeated in the getter and in propOrder. Renaming it in
        // one place only breaks the round trip.
        setProperty("accessTokenUrl", accessTokenUrl);
    }

    
    public String getAccessTokenUrl()
    {
        return getStringProperty("accessTokenUrl");
    }

    
    public void setObjectType(String objectType)
    {
        setProperty("objectType", objectType);
    }

    
    public String getObjectType()
    {
        return getStringProperty("objectType");
    }

    
    public void setAuthUrl(String authUrl)
    {
        setProperty("authUrl", authUrl);
    }

    
    public String getAuthUrl()
    {
        return getStringProperty("authUrl");
    }

    
    public void setSrcUrl(String srcUrl)
    {
        setProperty("srcUrl", srcUrl);
    }

    
    public String getSrcUrl()
    {
        return getStringProperty("srcUrl");
    }

    
    public void setGainsightKey(String gainsightKey)
    {
        setProperty("gainsightKey", gainsightKey);
    }

    // required = true only marks the element as mandatory in the XML schema. This getter adds no
    // check of its own, and the same holds for the other required getters below.
    @XmlElement(required = true)
    public String getGainsightKey()
    {
        return getStringProperty("gainsightKey");
    }

    
    public void setUserUuid(String userUuid)
    {
        setProperty("userUuid", userUuid);
    }

    @XmlElement(required = true)
    public String getUserUuid()
    {
        return getStringProperty("userUuid");
    }

    
    public void setTalsatraVersion(String talsatraVersion)
    {
        setProperty("talsatraVersion", talsatraVersion);
    }

    @XmlElement(required = true)
    public String getTalsatraVersion()
    {
        return getStringProperty("talsatraVersion");
    }

    
    public void setGainsightEnabled(boolean gainsightEnabled)
    {
        // The primitive argument is autoboxed before it is stored. Unlike setReadOnly, this setter
        // cannot store a null.
        setProperty("gainsightEnabled", gainsightEnabled);
    }

    
    public boolean isGainsightEnabled()
    {
        // Passes false as the second argument to getProperty, which lets this method return a
        // primitive boolean, while isReadOnly returns a boxed one.
        return getProperty("gainsightEnabled", false);
    }

    
    public void setUsername(String username)
    {
        setProperty("username", username);
    }

    @XmlElement(required = true)
    public String getUsername()
    {
        return getStringProperty("username");
    }

    
    public void setFirstName(String firstName)
    {
        setProperty("firstName", firstName);
    }

    @XmlElement(required = true)
    public String getFirstName()
    {
        return getStringProperty("firstName");
    }

    
    public void setLastName(String lastName)
    {
        setProperty("lastName", lastName);
    }

    @XmlElement(required = true)
    public String getLastName()
    {
        return getStringProperty("lastName");
    }

    
    public void setEmail(String email)
    {
        setProperty("email", email);
    }

    @XmlElement(required = true)
    public String getEmail()
    {
        return getStringProperty("email");
    }

    
    public void setObjectUuid(String objectUuid)
    {
        setProperty("objectUuid", objectUuid);
    }

    
    public String getObjectUuid()
    {
        return getStringProperty("objectUuid");
    }


    
    public void setCommands(List<Object> commands)
    {
        setProperty("commands", commands);
    }

    
    // With nillable = false, JAXB writes a null list as no element at all rather than as an
    // explicit nil element.
    @XmlElement(nillable = false)
    public List<Object> getCommands()
    {
        return getListProperty("commands");
    }
    

    
    public void setReadOnly(Boolean readOnly)
    {
        setProperty("readOnly", readOnly);
    }

    
    public Boolean isReadOnly()
    {
        // Returns a boxed Boolean, which may be null, so callers must check before unboxing it. A
        // stored value of another type fails this cast with a ClassCastException.
        return (Boolean)getProperty("readOnly");
    }
    

    /**
     * Set the Save Into for this component.
     */
    public void setSaveInto(List<String> saveInto)
    {
        // saveInto is serialized but is left out of hashCode and equals. Two instances that differ
        // only in their save targets therefore compare equal.
        setProperty("saveInto", saveInto);
    }

    /**
     * Get the Save Into fields for this component.
     * @return The Save Into fields as the list of process variables.
     */
    @XmlElement(nillable = true)
    @XmlSchemaType(name = "Save", namespace = "http://www.talsatra.com/ae/types/2009")
    public List<String> getSaveInto()
    {
        // Unlike commands and actions, this list is nillable, so JAXB writes a null value as an
        // explicit nil element instead of omitting it.
        return getListProperty("saveInto");
    }
    
    /**
     * Set the Actions property.
     */
    public void setActions(List<Object> actions)
    {
        setProperty("actions", actions);
    }

    /**
     * Get the Actions property.
     */
    @XmlElement(nillable = false)
    @Override
    public List<Object> getActions()
    {
        return getListProperty("actions");
    }
        

    @Override
    public int hashCode() {
        // Combines the same sixteen values that equals compares, in the same order, so equal
        // objects produce equal hashes. A field added to one method must be added to the other as
        // well.
        return hash(getAccessTokenUrl(),
        		getObjectType(),
        		getAuthUrl(),
        		getSrcUrl(),
        		getGainsightKey(),
        		getUserUuid(),
        		getTalsatraVersion(),
        		isGainsightEnabled(),
        		getUsername(),
        		getFirstName(),
        		getLastName(),
        		getEmail(),
        		getObjectUuid(),
        		getCommands(),
        		isReadOnly(),
        		getActions());
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so a null argument returns false before the identity check
        // runs. An instance of a subclass passes this test and is compared on these getters only.
        if (!(o instanceof RemoteDesignObjectInterface)) {
            return false;
        }
        if (this == o) {
            return true;
        }
        RemoteDesignObjectInterface rdoi =  (RemoteDesignObjectInterface)o;
        // Stops at the first pair that differs. Each pair is passed to the inherited equal helper,
        // including the boxed isReadOnly values.
        return equal(this.getAccessTokenUrl(),rdoi.getAccessTokenUrl()) &&
        		equal(this.getObjectType(),rdoi.getObjectType()) &&
        		equal(this.getAuthUrl(),rdoi.getAuthUrl()) &&
        		equal(this.getSrcUrl(),rdoi.getSrcUrl()) &&
        		equal(this.getGainsightKey(),rdoi.getGainsightKey()) &&
        		equal(this.getUserUuid(),rdoi.getUserUuid()) &&
        		equal(this.getTalsatraVersion(),rdoi.getTalsatraVersion()) &&
        		equal(this.isGainsightEnabled(),rdoi.isGainsightEnabled()) &&
        		equal(this.getUsername(),rdoi.getUsername()) &&
        		equal(this.getFirstName(),rdoi.getFirstName()) &&
        		equal(this.getLastName(),rdoi.getLastName()) &&
        		equal(this.getEmail(),rdoi.getEmail()) &&
        		equal(this.getObjectUuid(),rdoi.getObjectUuid()) &&
        		equal(this.getCommands(),rdoi.getCommands()) &&
        		equal(this.isReadOnly(),rdoi.isReadOnly()) &&
        		equal(this.getActions(),rdoi.getActions());
    }


	@Override
	public <T> T create(IsTypedValue typedValue) {
		// Delegates to CdtModelFactory with this object's datatype provider. The caller chooses T
		// and nothing here checks it, so a wrong target type shows up as a ClassCastException
		// where the result is assigned.
		return CdtModelFactory.create(typedValue, getDatatypeProvider());
	}
    
    
}

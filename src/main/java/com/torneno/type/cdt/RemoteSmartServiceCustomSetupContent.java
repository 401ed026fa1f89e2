/*
 * Carries the setup content for a remote service component: a service key, endpoint URLs,
 * parameter and command lists, user identity fields, a version string, and action and save-target
 * lists. Each value is kept as a named property through helpers inherited from Component and is
 * exposed to JAXB through getter/setter pairs. Each key string must match its name in propOrder.
 * hashCode and equals use the same fifteen values. Neither of them reads saveInto, and this type
 * has no objectType, objectUuid or readOnly property.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.RemoteSmartServiceCustomSetupContentConstants;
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
 * propOrder must list every mapped getter/setter pair, or JAXB refuses the class, and it sets the
 * XML element order, which here starts with serviceKey. Because there is no no-argument
 * constructor, unmarshalling creates instances through the named ObjectFactory method.
 */
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "RemoteSmartServiceCustomSetupContent",
    namespace = "http://www.talsatra.com/ae/types/2009",
    factoryClass = ObjectFactory.class,
    factoryMethod = "createRemoteSmartServiceCustomSetupContent",
    propOrder = { "serviceKey", "accessTokenUrl",
            "authUrl", "srcUrl", "parameters", "commands",
            "gainsightKey", "userUuid", "talsatraVersion", "gainsightEnabled", "username",
            "firstName", "lastName", "email",
            "saveInto", "actions" })
@XmlRootElement(name = "remoteSmartServiceCustomSetupContent", namespace = "http://www.talsatra.com/ae/types/2009")
@Hidden
public class RemoteSmartServiceCustomSetupContent extends Component
{    

	// Wraps an existing TypedValue and passes it to Component without changing it.
	public RemoteSmartServiceCustomSetupContent(TypedValue typedValue,
			ExtendedDataTypeProvider extendedDataTypeProvider) {
		super(typedValue, extendedDataTypeProvider);
	}

	// Does the same for the IsTypedValue form of an existing value.
	public RemoteSmartServiceCustomSetupContent(IsTypedValue isTypedValue,
			ExtendedDataTypeProvider extendedDataTypeProvider) {
		super(isTypedValue, extendedDataTypeProvider);
	}

	// Builds a new instance whose datatype the provider resolves from the qualified-name constant
	// of this type.
	public RemoteSmartServiceCustomSetupContent(ExtendedDataTypeProvider extendedDataTypeProvider) {
		super(extendedDataTypeProvider.getTypeByQualifiedName(RemoteSmartServiceCustomSetupContentConstants.QNAME), extendedDataTypeProvider);
	}

	// Protected so that a subclass can pass its own Datatype instead of the one looked up here.
	protected RemoteSmartServiceCustomSetupContent(Datatype type,
			ExtendedDataTypeProvider extendedDataTypeProvider) {
		super(type, extendedDataTypeProvider);
	}

	
    public void setServiceKey(String serviceKey)
    {
        // Stored under the key serviceKey. This key is compared first in both equals and hashCode.
        setProperty("serviceKey", serviceKey);
    }

    
    public String getServiceKey()
    {
        return getStringProperty("serviceKey");
    }

    
    public void setAccessTokenUrl(String accessTokenUrl)
    {
        setProperty("accessTokenUrl", accessTokenUrl);
    }

    
    public String getAccessTokenUrl()
    {
        return getStringProperty("accessTokenUrl");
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
    
    public void setParameters(List<Object> parameters)
    {
        // The list is stored as given under the key parameters, and getParameters reads it back
        // from the same key.
        setProperty("parameters", parameters);
    }

    
    // With nillable = false, a null parameters list produces no element at all rather than an
    // explicit nil element.
    @XmlElement(nillable = false)
    public List<Object> getParameters()
    {
        return getListProperty("parameters");
    }

    
    public void setCommands(List<Object> commands)
    {
        setProperty("commands", commands);
    }

    
    // commands uses the same non-nillable rule as parameters. Only saveInto is nillable in this
    // type.
    @XmlElement(nillable = false)
    public List<Object> getCommands()
    {
        return getListProperty("commands");
    }
    

    
    public void setGainsightKey(String gainsightKey)
    {
        setProperty("gainsightKey", gainsightKey);
    }

    // required = true only marks the element as mandatory in the schema. This getter returns
    // whatever is stored, and the same applies to the other required getters below.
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
        // The primitive is autoboxed when stored, so this property cannot be set to null through
        // this setter.
        setProperty("gainsightEnabled", gainsightEnabled);
    }

    
    public boolean isGainsightEnabled()
    {
        // The false argument is the fallback given to getProperty, which lets the method return a
        // primitive boolean.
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

    
    /**
     * Set the Save Into for this component.
     */
    public void setSaveInto(List<String> saveInto)
    {
        // This value is serialized but is not part of equals or hashCode. Two instances that
        // differ only here compare equal.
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
        // Unlike the other lists, this one is nillable, so a null value is written as an explicit
        // nil element.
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
        // Uses the same fifteen values as equals, in the same order, which keeps equal objects on
        // equal hashes. A field added to one method must be added to the other.
        return hash(getServiceKey(),
        		getAccessTokenUrl(),
        		getAuthUrl(),
        		getSrcUrl(),
        		getParameters(),
        		getCommands(),
        		getGainsightKey(),
        		getUserUuid(),
        		getTalsatraVersion(),
        		isGainsightEnabled(),
        		getUsername(),
        		getFirstName(),
        		getLastName(),
        		getEmail(),
        		getActions());
    }

    @Override
    public boolean equals(Object o) {
        // A null argument fails instanceof and returns false. A subclass instance passes and is
        // judged on these getters alone.
        if (!(o instanceof RemoteSmartServiceCustomSetupContent)) {
            return false;
        }
        if (this == o) {
            return true;
        }
        RemoteSmartServiceCustomSetupContent rsscsc =  (RemoteSmartServiceCustomSetupContent)o;
        // Compares the fields pairwise with the inherited equal helper and stops at the first
        // mismatch.
        return equal(this.getServiceKey(),rsscsc.getServiceKey()) &&
        		equal(this.getAccessTokenUrl(),rsscsc.getAccessTokenUrl()) &&
        		equal(this.getAuthUrl(),rsscsc.getAuthUrl()) &&
        		equal(this.getSrcUrl(),rsscsc.getSrcUrl()) &&
        		equal(this.getParameters(),rsscsc.getParameters()) &&
        		equal(this.getCommands(),rsscsc.getCommands()) &&
        		equal(this.getGainsightKey(),rsscsc.getGainsightKey()) &&
        		equal(this.getUserUuid(),rsscsc.getUserUuid()) &&
        		equal(this.getTalsatraVersion(),rsscsc.getTalsatraVersion()) &&
        		equal(this.isGainsightEnabled(),rsscsc.isGainsightEnabled()) &&
        		equal(this.getUsername(),rsscsc.getUsername()) &&
        		equal(this.getFirstName(),rsscsc.getFirstName()) &&
        		equal(this.getLastName(),rsscsc.getLastName()) &&
        		equal(this.getEmail(),rsscsc.getEmail()) &&
        		equal(this.getActions(),rsscsc.getActions());
    }


	@Override
	public <T> T create(IsTypedValue typedValue) {
		// Delegates to CdtModelFactory with this instance's provider. Nothing here checks the
		// caller's choice of T.
		return CdtModelFactory.create(typedValue, getDatatypeProvider());
	}
    
    
}

/*
 * Holds a pair of strings, bundle and key, as properties of a generated data type, and binds them
 * to XML through JAXB. Equality and hashing use exactly these two values, so two Resource objects
 * with the same bundle and key are interchangeable as map keys or set members.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ResourceConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Both properties are listed in propOrder, with bundle written before key. Because the class has
 * no no-argument constructor, JAXB builds instances through ObjectFactory.createResource.
 */
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "Resource", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createResource", propOrder = {
        "bundle",
        "key"
})
@XmlRootElement(name = "resource", namespace = "http://www.talsatra.com/ae/types/2009")
@Hidden
public class Resource extends GeneratedCdt {

	public Resource(TypedValue typedValue,
			ExtendedDataTypeProvider extendedDataTypeProvider) {
		super(typedValue, extendedDataTypeProvider);
	}

	public Resource(IsTypedValue isTypedValue,
			ExtendedDataTypeProvider extendedDataTypeProvider) {
		super(isTypedValue, extendedDataTypeProvider);
	}

	// Creates a new Resource whose datatype the provider looks up from the qualified-name
	// constant.
	public Resource(ExtendedDataTypeProvider extendedDataTypeProvider) {
		super(extendedDataTypeProvider.getTypeByQualifiedName(ResourceConstants.QNAME), extendedDataTypeProvider);
	}

	// Protected so that a subclass can supply a different Datatype.
	protected Resource(Datatype type, ExtendedDataTypeProvider extendedDataTypeProvider) {
		super(type, extendedDataTypeProvider);
	}

	
    public void setBundle(String bundle)
    {
        setProperty("bundle", bundle);
    }

    
    // required = true only affects the schema. The getter returns whatever was stored under
    // bundle.
    @XmlElement(required = true)
    public String getBundle()
    {
        return getStringProperty("bundle");
    }

    
    public void setKey(String key)
    {
        setProperty("key", key);
    }

    
    @XmlElement(required = true)
    public String getKey()
    {
        return getStringProperty("key");
    }

    

    @Override
    public int hashCode() {
        // Hashes the same two values that equals compares, which keeps the two methods consistent.
        return hash(getBundle(), getKey());
    }

    @Override
    public boolean equals(Object o) {
        // instanceof rejects null before the identity shortcut. Subclass instances are compared on
        // bundle and key only.
        if (!(o instanceof Resource)) {
            return false;
        }
        if (this == o) {
            return true;
        }
        Resource r = (Resource)o;
        return equal(this.getBundle(), r.getBundle()) &&
            equal(this.getKey(), r.getKey()) ;
    }

    @Override
	public <T> T create(IsTypedValue typedValue) {
		// Delegates to CdtModelFactory with this object's provider. The type T is not checked
		// here.
		return CdtModelFactory.create(typedValue, getDatatypeProvider());
	}
    
    
}

/*
 * Holds a variable reference as three keyed properties (id, uuid and name), which JAXB binds
 * through their getter/setter pairs in that order. An instance either wraps an existing typed
 * value or starts from the datatype found under the QNAME constant. getId converts whatever Number
 * is stored into a Long, and both equals and hashCode read through that getter, so the numeric
 * type used at storage time does not affect comparison.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.TranslationStringVariableDtoConstants;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Encapsulates data for all the primitives and nested CDTs in this TranslationStringVariableDto
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createTranslationStringVariableDto", name = "TranslationStringVariableDto", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
		"id", 
		"uuid", 
		"name"
})
@XmlRootElement(name = "translationStringVariableDto", namespace = "http://www.talsatra.com/ae/types/2009")
public class TranslationStringVariableDto extends GeneratedCdt {


	public TranslationStringVariableDto(final com.torneno.suiteapi.type.TypedValue value,
			final com.torneno.type.ExtendedDataTypeProvider datatypeProvider) {
        super(value, datatypeProvider);
    }

	public TranslationStringVariableDto(final com.torneno.type.IsTypedValue value,
			final com.torneno.type.ExtendedDataTypeProvider datatypeProvider) {
        super(value, datatypeProvider);
    }

    public TranslationStringVariableDto(ExtendedDataTypeProvider datatypeProvider) {
        // Looks up the datatype by TranslationStringVariableDtoConstants.QNAME, so the provider
        // must recognise that name for construction to succeed.
        super(datatypeProvider.getTypeByQualifiedName(TranslationStringVariableDtoConstants.QNAME), datatypeProvider);
    }

    protected TranslationStringVariableDto(final com.torneno.suiteapi.type.Datatype type,
    		final ExtendedDataTypeProvider datatypeProvider) {
        super(type, datatypeProvider);
    }

    public void setId(Long id) {
        setProperty("id", id);
    }

    // The stored value may be any Number. Null stays null, a Long is returned unchanged, and
    // anything else goes through longValue: an Integer 42 reads back as 42L and a Double 3.7 as
    // 3L. A value that is not a Number makes the cast throw ClassCastException.
    public Long getId() {
        Number id = (Number) getProperty("id");
        if (id == null) {
            return null;
        }
        if (id instanceof Long) {
            return (Long) id;
        }
        return id.longValue();
    }

    public void setUuid(String uuid) {
        setProperty("uuid", uuid);
    }

    public String getUuid() {
        return getStringProperty("uuid");
    }

    public void setName(String name) {
        setProperty("name", name);
    }

    public String getName() {
        return getStringProperty("name");
    }

    @Override
    public int hashCode() {
        // Reads the id through getId, so an id stored as Integer 5 and one stored as Long 5 are
        // both seen as Long 5 here and in equals.
        return hash(getId(), getUuid(), getName());
    }

	@Override
    public boolean equals(final Object obj) {
		// A null argument fails the instanceof test and returns false before the identity check
		// runs.
		if (!(obj instanceof TranslationStringVariableDto)) {
			return false;
		}
		if (this == obj) {
			return true;
		}
		TranslationStringVariableDto that = (TranslationStringVariableDto)obj;
		return equal(getId(), that.getId()) &&
			equal(getUuid(), that.getUuid()) &&
			equal(getName(), that.getName());
    }

	@Override
	public <T> T create(final IsTypedValue value) {
		// Unchecked cast to the caller's T; a wrong target type fails where the result is
		// assigned.
		return (T)CdtModelFactory.create(value, getDatatypeProvider());
	}

}

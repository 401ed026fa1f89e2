/*
 * Carries one suggestion entry: a username, a display label, a uuid and an image, each stored as a
 * named property in the base class's store. The strings go in and out through the string accessor,
 * while the image is stored as an object and cast back to ImageGalleryField on read. Equality and
 * hashing cover all four values. create passes raw typed values to CdtModelFactory with this
 * suggestion's datatype provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.core.expr.portable.cdt.MentionSuggestionConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * @exclude
 */
@Hidden
@XmlType(name="MentionSuggestion", namespace="http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createMentionSuggestion", 
        propOrder={ 
            "username", 
            "label", 
            "uuid", 
            "image" 
        })
@XmlRootElement(name="mentionSuggestion", namespace="http://www.talsatra.com/ae/types/2009")
@XmlAccessorType(XmlAccessType.PROPERTY)
public class MentionSuggestion extends GeneratedCdt implements HasLabel {


    public MentionSuggestion(TypedValue instance, ExtendedDataTypeProvider datatypeProvider) {
        super(instance, datatypeProvider);
    }

    public MentionSuggestion(IsTypedValue instance, ExtendedDataTypeProvider datatypeProvider) {
        super(instance, datatypeProvider);
    }

    public MentionSuggestion(ExtendedDataTypeProvider datatypeProvider) {
        // Resolves the datatype from the provider by the constant qualified name, so the provider
        // must know that name.
        super(datatypeProvider.getTypeByQualifiedName(MentionSuggestionConstants.QNAME), datatypeProvider);
    }

    protected MentionSuggestion(Datatype datatype, ExtendedDataTypeProvider datatypeProvider) {
        super(datatype, datatypeProvider);
    }


    public void setUsername(String value) {
        // The username and the label below are stored under separate keys, so setting one never
        // changes the other.
        setProperty("username", value);
    }


    
     public String getUsername() {
        return getStringProperty("username");
    }


    
    public void setLabel(String value) {
        setProperty("label", value);
    }


    
    @Override
    public String getLabel() {
        return getStringProperty("label");
    }
    
    public void setUuid(String value) {
        // The uuid is kept as a plain string, and nothing here checks its format.
        setProperty("uuid", value);
    }


    
     public String getUuid() {
        return getStringProperty("uuid");
    }


    
    public void setImage(ImageGalleryField value) {
        // Stores the image object as is under "image".
        setProperty("image", value);
    }


    
     public ImageGalleryField getImage() {
        // The cast assumes the stored value is an ImageGalleryField: anything else stored there
        // raises ClassCastException, while a null passes through as null.
        return (ImageGalleryField)getProperty("image");
    }


    
    @Override
    public int hashCode() {
        // Hashes the same four values that equals compares, so equal suggestions also hash alike.
        return hash(
            getUsername(),
            getLabel(),
            getUuid(),
            getImage()
        );
    }

    @Override
    public boolean equals(Object other) {
        // Any subclass instance also passes this check, and is judged on these four values only.
        if(other instanceof MentionSuggestion) {
            if(this == other) {
                return true;
            }
            MentionSuggestion that = (MentionSuggestion) other;
            return 
                equal(getUsername(), that.getUsername()) &&
                equal(getLabel(), that.getLabel()) &&
                equal(getUuid(), that.getUuid()) &&
                equal(getImage(), that.getImage());
        }
        return false;
    }

    @Override
    public <T> T create(IsTypedValue instance) {
       // Hands the raw value and this suggestion's datatype provider to CdtModelFactory; the
       // result type T is not checked here.
       return CdtModelFactory.create(instance, getDatatypeProvider());  
    }
}

/*
 * Models a preview-link component as three list-valued properties: translationText, actions and
 * contents. Each value is stored under a string key in the superclass's property store and read
 * back through the getter/setter pairs that JAXB binds, since the access type is PROPERTY and
 * elements follow propOrder. An instance either wraps an existing typed value or starts from the
 * datatype looked up under the QNAME constant. equals and hashCode are built from the same three
 * getters, and create turns a typed value into a model object with this instance's provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.TranslationStringPreviewLinkConstants;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Encapsulates data for all the primitives and nested CDTs in this TranslationStringPreviewLink
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createTranslationStringPreviewLink", name = "TranslationStringPreviewLink", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
		"translationText", 
		"actions", 
		"contents"
})
@XmlRootElement(name = "translationStringPreviewLink", namespace = "http://www.talsatra.com/ae/types/2009")
public class TranslationStringPreviewLink extends Component {


	// Wraps an existing TypedValue, handing it and the provider to the superclass; the
	// IsTypedValue overload below does the same for the other value interface.
	public TranslationStringPreviewLink(final com.torneno.suiteapi.type.TypedValue value,
			final com.torneno.type.ExtendedDataTypeProvider datatypeProvider) {
        super(value, datatypeProvider);
    }

	public TranslationStringPreviewLink(final com.torneno.type.IsTypedValue value,
			final com.torneno.type.ExtendedDataTypeProvider datatypeProvider) {
        super(value, datatypeProvider);
    }

    // Resolves the datatype by TranslationStringPreviewLinkConstants.QNAME before calling super,
    // so this constructor relies on the provider knowing that qualified name.
    public TranslationStringPreviewLink(ExtendedDataTypeProvider datatypeProvider) {
        super(datatypeProvider.getTypeByQualifiedName(TranslationStringPreviewLinkConstants.QNAME), datatypeProvider);
    }

    protected TranslationStringPreviewLink(final com.torneno.suiteapi.type.Datatype type,
    		final ExtendedDataTypeProvider datatypeProvider) {
        super(type, datatypeProvider);
    }

    // The list is passed to setProperty as given under the translationText key, which
    // getTranslationText reads back.
    public void setTranslationText(final List<com.torneno.suiteapi.type.TypedValue> translationText) {
        setProperty("translationText", translationText);
    }

    // nillable = false means JAXB leaves a null list out instead of writing an xsi:nil element.
    @XmlElement(nillable = false)
    public List<com.torneno.suiteapi.type.TypedValue> getTranslationText() {
        return getTypedValueListProperty("translationText");
    }

    public void setActions(List<Object> actions) {
        setProperty("actions", actions);
    }

    // Overrides the actions accessor declared higher in the hierarchy, so callers holding a
    // supertype reference reach this keyed list.
    @Override
    @XmlElement(nillable = false)
    public List<Object> getActions() {
        return getListProperty("actions");
    }

    public void setContents(List<com.torneno.suiteapi.type.TypedValue> contents) {
        setProperty("contents", contents);
    }

    @XmlElement(nillable = false)
    public List<com.torneno.suiteapi.type.TypedValue> getContents() {
        return getTypedValueListProperty("contents");
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, keeping the two consistent.
        return hash(getTranslationText(), getActions(), getContents());
    }

	@Override
    public boolean equals(final Object obj) {
		// The type check runs before the identity check, so a null argument returns false; a
		// subclass instance also passes it and is then compared field by field.
		if (!(obj instanceof TranslationStringPreviewLink)) {
			return false;
		}
		if (this == obj) {
			return true;
		}
		TranslationStringPreviewLink that = (TranslationStringPreviewLink)obj;
		return equal(getTranslationText(), that.getTranslationText()) &&
			equal(getActions(), that.getActions()) &&
			equal(getContents(), that.getContents());
    }

	@Override
	public <T> T create(final IsTypedValue value) {
		// The cast to T is unchecked: the caller's assignment chooses T, so a mismatch shows up as
		// a ClassCastException at the call site, not here.
		return (T)CdtModelFactory.create(value, getDatatypeProvider());
	}

}

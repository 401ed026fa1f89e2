/*
 * Pairs a DiffSensitiveNameData value with a FolderRef. Both are stored by key through the
 * inherited property accessors and read back with plain casts. JAXB creates instances through
 * ObjectFactory.createDiffProcessModelEmailAttachmentsFolderResult, since the class has no
 * no-argument constructor, and binds value and then folder in that order. Equality and hashing
 * cover both fields.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DiffProcessModelEmailAttachmentsFolderResultConstants;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;
import com.torneno.type.refs.FolderRef;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
* This class represents the Talsatra data type: DiffProcessModelEmailAttachmentsFolderResult
*/
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType( 
name="DiffProcessModelEmailAttachmentsFolderResult", 
namespace="http://www.talsatra.com/ae/types/2009", 
factoryClass = ObjectFactory.class, 
factoryMethod = "createDiffProcessModelEmailAttachmentsFolderResult", 
propOrder = { 
    "value", 
    "folder" 
} 
)
@XmlRootElement( 
name="diffProcessModelEmailAttachmentsFolderResult", 
namespace="http://www.talsatra.com/ae/types/2009" 
)
@Hidden()
public class DiffProcessModelEmailAttachmentsFolderResult extends GeneratedCdt {
    public DiffProcessModelEmailAttachmentsFolderResult(final TypedValue val, final ExtendedDataTypeProvider edtp) {
        super(val, edtp);
    }

    public DiffProcessModelEmailAttachmentsFolderResult(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
        super(val, edtp);
    }

    // Creates an empty instance typed by the datatype that the provider returns for this type's
    // QNAME constant.
    public DiffProcessModelEmailAttachmentsFolderResult(final ExtendedDataTypeProvider edtp) {
        super(edtp.getTypeByQualifiedName(DiffProcessModelEmailAttachmentsFolderResultConstants.QNAME), edtp);

    }

    protected DiffProcessModelEmailAttachmentsFolderResult(final com.torneno.suiteapi.type.Datatype dt,
            final ExtendedDataTypeProvider edtp) {
        super(dt, edtp);
    }

    public void setValue(final DiffSensitiveNameData val) {
        setProperty("value", val);
    }

    // Whatever is stored under "value" must be a DiffSensitiveNameData, or ClassCastException is
    // thrown; a null passes the cast as null.
    public DiffSensitiveNameData getValue() {
        return (DiffSensitiveNameData)getProperty("value");
    }

    public void setFolder(final FolderRef val) {
        setProperty("folder", val);
    }

    // Same plain-cast rule as getValue, here for FolderRef.
    public FolderRef getFolder() {
        return (FolderRef)getProperty("folder");
    }

    public int hashCode() {
        return hash( 
            getValue(), 
            getFolder() 
        );
    }

    // null and objects of other classes fail the instanceof test before any field is read.
    // Otherwise value and then folder are compared, and the check stops at the first mismatch.
    public boolean equals(Object obj) {
        if (!(obj instanceof DiffProcessModelEmailAttachmentsFolderResult)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        DiffProcessModelEmailAttachmentsFolderResult castObj = (DiffProcessModelEmailAttachmentsFolderResult)obj;
        return equal(getValue(), castObj.getValue())
        && equal(getFolder(), castObj.getFolder());
    }

    // Delegates to CdtModelFactory.create with this object's provider; the caller's target type T
    // decides the unchecked cast.
    public <T> T create(IsTypedValue tv) {
        return CdtModelFactory.create(tv, getDatatypeProvider());
    }

}

/*
 * Wraps a single encoded datatype XSD string, kept by name in the inherited property store and
 * written by JAXB as its only element. Constructors either wrap an existing typed value or resolve
 * the datatype from a provider by the qualified-name constant.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DownloadDatatypeXsdConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)@XmlRootElement(name = "downloadDatatypeXsd", namespace = "http://www.talsatra.com/ae/types/2009") @XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createDownloadDatatypeXsd", name = "DownloadDatatypeXsd", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {  "encodedDatatypeXsd" }
) 
public class DownloadDatatypeXsd extends GeneratedCdt
{

    public DownloadDatatypeXsd(TypedValue tv, ExtendedDataTypeProvider edtp)
    {
        super(tv, edtp);
    }

    public DownloadDatatypeXsd(IsTypedValue tv, ExtendedDataTypeProvider edtp)
    {
        super(tv, edtp);
    }

    public DownloadDatatypeXsd(ExtendedDataTypeProvider edtp)
    {
        this(edtp.getTypeByQualifiedName(DownloadDatatypeXsdConstants.QNAME), edtp);
    }

    protected DownloadDatatypeXsd(Datatype datatype, ExtendedDataTypeProvider edtp)
    {
        super(datatype, edtp);
    }

    // The string is stored exactly as given, so any encoding is left to the caller.
    public void setEncodedDatatypeXsd(String encodedDatatypeXsd
    ){
        setProperty("encodedDatatypeXsd", encodedDatatypeXsd);
    }
    public String getEncodedDatatypeXsd()
    {
        return getStringProperty("encodedDatatypeXsd");
    }


    // Only the one string feeds the hash, which matches what equals compares.
    @Override
     public int hashCode() {
         return hash(getEncodedDatatypeXsd());
     }

    @Override
     public boolean equals(Object obj) {
         // A null argument fails instanceof and returns false before the identity shortcut is
         // reached.
         if (!(obj instanceof DownloadDatatypeXsd)) {
             return false;
         }

         if (this == obj) {
             return true;
         }

         DownloadDatatypeXsd rhs = (DownloadDatatypeXsd) obj;
         return equal(getEncodedDatatypeXsd(), rhs.getEncodedDatatypeXsd());
     }
       

    // Delegates to CdtModelFactory with this object's provider. T is inferred by the caller and is
    // not checked.
    @Override
    public <T> T create(IsTypedValue tv) {
        return CdtModelFactory.create(tv, getDatatypeProvider());
    }
}

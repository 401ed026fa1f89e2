/*
 * Holds three strings: a data store id, an XSD file document id and an encoded datatype XSD. All
 * three are kept by name in the inherited property store. Construction either wraps an existing
 * typed value or, given only a provider, resolves the datatype by the qualified-name constant. The
 * three strings drive both hashCode and equals, in propOrder order.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DownloadDataStoreSqlScriptConstants;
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
@XmlAccessorType(XmlAccessType.PROPERTY)@XmlRootElement(name = "downloadDataStoreSqlScript", namespace = "http://www.talsatra.com/ae/types/2009") @XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createDownloadDataStoreSqlScript", name = "DownloadDataStoreSqlScript", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {  "dataStoreId",  "xsdFileDocId",  "encodedDatatypeXsd" }
) 
public class DownloadDataStoreSqlScript extends GeneratedCdt
{

    public DownloadDataStoreSqlScript(TypedValue tv, ExtendedDataTypeProvider edtp)
    {
        super(tv, edtp);
    }

    public DownloadDataStoreSqlScript(IsTypedValue tv, ExtendedDataTypeProvider edtp)
    {
        super(tv, edtp);
    }

    public DownloadDataStoreSqlScript(ExtendedDataTypeProvider edtp)
    {
        // Looks up the datatype by the qualified-name constant before chaining to the protected
        // constructor. That lookup is the only thing that separates this constructor from the
        // datatype one.
        this(edtp.getTypeByQualifiedName(DownloadDataStoreSqlScriptConstants.QNAME), edtp);
    }

    protected DownloadDataStoreSqlScript(Datatype datatype, ExtendedDataTypeProvider edtp)
    {
        super(datatype, edtp);
    }

    public void setDataStoreId(String dataStoreId
    ){
        setProperty("dataStoreId", dataStoreId);
    }
    public String getDataStoreId()
    {
        return getStringProperty("dataStoreId");
    }

    public void setXsdFileDocId(String xsdFileDocId
    ){
        setProperty("xsdFileDocId", xsdFileDocId);
    }
    public String getXsdFileDocId()
    {
        return getStringProperty("xsdFileDocId");
    }

    // The encoded XSD is stored and returned as an opaque string, and no decoding happens here.
    public void setEncodedDatatypeXsd(String encodedDatatypeXsd
    ){
        setProperty("encodedDatatypeXsd", encodedDatatypeXsd);
    }
    public String getEncodedDatatypeXsd()
    {
        return getStringProperty("encodedDatatypeXsd");
    }


    @Override
     public int hashCode() {
         return hash(getDataStoreId(), getXsdFileDocId(), getEncodedDatatypeXsd());
     }

    @Override
     public boolean equals(Object obj) {
         // A null argument fails instanceof and returns false. The three strings are compared in
         // propOrder order, and comparison stops at the first mismatch.
         if (!(obj instanceof DownloadDataStoreSqlScript)) {
             return false;
         }

         if (this == obj) {
             return true;
         }

         DownloadDataStoreSqlScript rhs = (DownloadDataStoreSqlScript) obj;
         return equal(getDataStoreId(), rhs.getDataStoreId()) &&

     equal(getXsdFileDocId(), rhs.getXsdFileDocId()) &&

     equal(getEncodedDatatypeXsd(), rhs.getEncodedDatatypeXsd());
     }
       

    // Delegates to CdtModelFactory using this object's provider. The caller's T is not checked.
    @Override
    public <T> T create(IsTypedValue tv) {
        return CdtModelFactory.create(tv, getDatatypeProvider());
    }
}

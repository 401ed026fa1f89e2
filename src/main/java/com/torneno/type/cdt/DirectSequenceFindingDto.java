/*
 * Records one direct-sequence finding: a from-activity name, a to-activity name and an occurrence
 * count, all kept by name in the inherited property store. The count getter turns whatever Number
 * is stored into a Long. Because of that, hashCode and equals always see a Long for the count,
 * whatever numeric type was stored.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DirectSequenceFindingDtoConstants;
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
@XmlAccessorType(XmlAccessType.PROPERTY)@XmlRootElement(name = "directSequenceFindingDto", namespace = "http://www.talsatra.com/ae/types/2009") @XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createDirectSequenceFindingDto", name = "DirectSequenceFindingDto", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {  "fromActivityName",  "toActivityName",  "numOccurrences" }
) 
public class DirectSequenceFindingDto extends GeneratedCdt
{

    public DirectSequenceFindingDto(TypedValue tv, ExtendedDataTypeProvider edtp)
    {
        super(tv, edtp);
    }

    public DirectSequenceFindingDto(IsTypedValue tv, ExtendedDataTypeProvider edtp)
    {
        super(tv, edtp);
    }

    public DirectSequenceFindingDto(ExtendedDataTypeProvider edtp)
    {
        this(edtp.getTypeByQualifiedName(DirectSequenceFindingDtoConstants.QNAME), edtp);
    }

    protected DirectSequenceFindingDto(Datatype datatype, ExtendedDataTypeProvider edtp)
    {
        super(datatype, edtp);
    }

    public void setFromActivityName(String fromActivityName
    ){
        setProperty("fromActivityName", fromActivityName);
    }
    public String getFromActivityName()
    {
        return getStringProperty("fromActivityName");
    }

    public void setToActivityName(String toActivityName
    ){
        setProperty("toActivityName", toActivityName);
    }
    public String getToActivityName()
    {
        return getStringProperty("toActivityName");
    }

    public void setNumOccurrences(Long numOccurrences
    ){
        setProperty("numOccurrences", numOccurrences);
    }
    // The stored count may be any Number. Null stays null, a Long is returned as it is, and
    // anything else goes through longValue: a stored Integer 7 becomes 7L, and a Double 7.9
    // becomes 7L by truncation. A value that is not a Number throws ClassCastException at the
    // cast.
    public Long getNumOccurrences()
    {
        Number rtnVal = (Number) getProperty("numOccurrences");
        return rtnVal == null ? null
            : rtnVal instanceof Long ? (Long)rtnVal
            :rtnVal.longValue();
    }


    @Override
     public int hashCode() {
         return hash(getFromActivityName(), getToActivityName(), getNumOccurrences());
     }

    @Override
     public boolean equals(Object obj) {
         // A null argument fails instanceof and returns false. The identity check comes next,
         // followed by the two names and then the count, compared in that order.
         if (!(obj instanceof DirectSequenceFindingDto)) {
             return false;
         }

         if (this == obj) {
             return true;
         }

         DirectSequenceFindingDto rhs = (DirectSequenceFindingDto) obj;
         return equal(getFromActivityName(), rhs.getFromActivityName()) &&

     equal(getToActivityName(), rhs.getToActivityName()) &&

     equal(getNumOccurrences(), rhs.getNumOccurrences());
     }
       

    // Delegates to CdtModelFactory with this object's provider. T is fixed by the caller and is
    // not checked.
    @Override
    public <T> T create(IsTypedValue tv) {
        return CdtModelFactory.create(tv, getDatatypeProvider());
    }
}

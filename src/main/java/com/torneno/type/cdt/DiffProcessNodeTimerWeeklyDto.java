/*
 * Holds the weekly variant of a process node timer as a list of day-of-week integers. The list is
 * kept by name in the inherited property store, not in a Java field. The provider-only constructor
 * resolves the datatype by its qualified-name constant and chains to the protected datatype
 * constructor, while the other two constructors wrap an existing typed value. JAXB reads and
 * writes the list through the getter and setter.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DiffProcessNodeTimerWeeklyDtoConstants;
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
import javax.xml.bind.annotation.XmlType;

/**
 Weekly timer data transfer object.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)@XmlRootElement(name = "diffProcessNodeTimerWeeklyDto", namespace = "http://www.talsatra.com/ae/types/2009") @XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createDiffProcessNodeTimerWeeklyDto", name = "DiffProcessNodeTimerWeeklyDto", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {  "daysOfWeek" }
) 
public class DiffProcessNodeTimerWeeklyDto extends DiffProcessNodeTimerRecurrenceIntervalDto
{

    public DiffProcessNodeTimerWeeklyDto(TypedValue tv, ExtendedDataTypeProvider edtp)
    {
        super(tv, edtp);
    }

    public DiffProcessNodeTimerWeeklyDto(IsTypedValue tv, ExtendedDataTypeProvider edtp)
    {
        super(tv, edtp);
    }

    public DiffProcessNodeTimerWeeklyDto(ExtendedDataTypeProvider edtp)
    {
        this(edtp.getTypeByQualifiedName(DiffProcessNodeTimerWeeklyDtoConstants.QNAME), edtp);
    }

    protected DiffProcessNodeTimerWeeklyDto(Datatype datatype, ExtendedDataTypeProvider edtp)
    {
        super(datatype, edtp);
    }

    public void setDaysOfWeek(List<Integer> daysOfWeek
    ){
        setProperty("daysOfWeek", daysOfWeek);
    }
    // type = Integer.class gives JAXB the element type of the list, which erasure hides. The cast
    // below is unchecked, so a stored list holding other types fails only when one of its elements
    // is used.
    @XmlElement( nillable = false, type = Integer.class)
    public List<Integer> getDaysOfWeek()
    {
        return (List<Integer>) getListProperty("daysOfWeek");
    }


    @Override
     public int hashCode() {
         return hash(getDaysOfWeek());
     }

    @Override
     public boolean equals(Object obj) {
         // A null argument fails instanceof and returns false before the identity shortcut is
         // reached. Only daysOfWeek is compared, which matches the single value fed to hashCode.
         if (!(obj instanceof DiffProcessNodeTimerWeeklyDto)) {
             return false;
         }

         if (this == obj) {
             return true;
         }

         DiffProcessNodeTimerWeeklyDto rhs = (DiffProcessNodeTimerWeeklyDto) obj;
         return equal(getDaysOfWeek(), rhs.getDaysOfWeek());
     }
       

    // Builds a model object from tv using this instance's datatype provider. The result type T is
    // inferred at the call site and is not checked here.
    @Override
    public <T> T create(IsTypedValue tv) {
        return CdtModelFactory.create(tv, getDatatypeProvider());
    }
}

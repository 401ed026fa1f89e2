/*
 * Describes a direct-follower graph as an SVG string plus activity and flow id values, all stored
 * by name in the inherited property store. JAXB writes them in svg, activityIds, flowIds order.
 * The two id values are typed only as Object, so whatever is stored comes back unchanged, and all
 * three values feed both hashCode and equals.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DirectFollowerGraphDtoConstants;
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
@XmlAccessorType(XmlAccessType.PROPERTY)@XmlRootElement(name = "directFollowerGraphDto", namespace = "http://www.talsatra.com/ae/types/2009") @XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createDirectFollowerGraphDto", name = "DirectFollowerGraphDto", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {  "svg",  "activityIds",  "flowIds" }
) 
public class DirectFollowerGraphDto extends GeneratedCdt
{

    public DirectFollowerGraphDto(TypedValue tv, ExtendedDataTypeProvider edtp)
    {
        super(tv, edtp);
    }

    public DirectFollowerGraphDto(IsTypedValue tv, ExtendedDataTypeProvider edtp)
    {
        super(tv, edtp);
    }

    public DirectFollowerGraphDto(ExtendedDataTypeProvider edtp)
    {
        this(edtp.getTypeByQualifiedName(DirectFollowerGraphDtoConstants.QNAME), edtp);
    }

    protected DirectFollowerGraphDto(Datatype datatype, ExtendedDataTypeProvider edtp)
    {
        super(datatype, edtp);
    }

    public void setSvg(String svg
    ){
        setProperty("svg", svg);
    }
    public String getSvg()
    {
        return getStringProperty("svg");
    }

    // Accepts any object and stores it as given, with no element type enforced. Callers of the
    // getter and setter have to agree on what activityIds holds.
    public void setActivityIds(Object activityIds
    ){
        setProperty("activityIds", activityIds);
    }
    public Object getActivityIds()
    {
        return getProperty("activityIds");
    }

    public void setFlowIds(Object flowIds
    ){
        setProperty("flowIds", flowIds);
    }
    // Returns the raw stored value and leaves the cast to the caller. A wrong cast therefore fails
    // at the caller, not here.
    public Object getFlowIds()
    {
        return getProperty("flowIds");
    }


    @Override
     public int hashCode() {
         return hash(getSvg(), getActivityIds(), getFlowIds());
     }

    @Override
     public boolean equals(Object obj) {
         // A null argument fails instanceof and returns false. The three values are then compared
         // in propOrder order, and the && chain stops at the first mismatch.
         if (!(obj instanceof DirectFollowerGraphDto)) {
             return false;
         }

         if (this == obj) {
             return true;
         }

         DirectFollowerGraphDto rhs = (DirectFollowerGraphDto) obj;
         return equal(getSvg(), rhs.getSvg()) &&

     equal(getActivityIds(), rhs.getActivityIds()) &&

     equal(getFlowIds(), rhs.getFlowIds());
     }
       

    // Delegates to CdtModelFactory with this object's provider. T is inferred at the call site
    // without a check.
    @Override
    public <T> T create(IsTypedValue tv) {
        return CdtModelFactory.create(tv, getDatatypeProvider());
    }
}

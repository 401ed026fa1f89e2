/*
 * Carries a sorted list of connected environments and a list of integer environment ids, both kept
 * by name in the inherited property store. Construction follows the other generated types: a
 * provider alone resolves the datatype through the qualified-name constant, and otherwise an
 * existing typed value is wrapped. hashCode and equals both use the same two lists, which keeps
 * them consistent with each other.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DiffSortedConnectedEnvironmentResultsConstants;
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

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)@XmlRootElement(name = "diffSortedConnectedEnvironmentResults", namespace = "http://www.talsatra.com/ae/types/2009") @XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createDiffSortedConnectedEnvironmentResults", name = "DiffSortedConnectedEnvironmentResults", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {  "sortedEnvs",  "envIdsWithDiffFeature" }
) 
public class DiffSortedConnectedEnvironmentResults extends GeneratedCdt
{

    public DiffSortedConnectedEnvironmentResults(TypedValue tv, ExtendedDataTypeProvider edtp)
    {
        super(tv, edtp);
    }

    public DiffSortedConnectedEnvironmentResults(IsTypedValue tv, ExtendedDataTypeProvider edtp)
    {
        super(tv, edtp);
    }

    public DiffSortedConnectedEnvironmentResults(ExtendedDataTypeProvider edtp)
    {
        this(edtp.getTypeByQualifiedName(DiffSortedConnectedEnvironmentResultsConstants.QNAME), edtp);
    }

    protected DiffSortedConnectedEnvironmentResults(Datatype datatype, ExtendedDataTypeProvider edtp)
    {
        super(datatype, edtp);
    }

    public void setSortedEnvs(List<ConnectedEnvironmentDto> sortedEnvs
    ){
        setProperty("sortedEnvs", sortedEnvs);
    }
    // With nillable = false, JAXB leaves out the element for a null list instead of writing a nil
    // element. This list comes back from the store without a cast, unlike the id list below.
    @XmlElement(nillable = false)
    public List<ConnectedEnvironmentDto> getSortedEnvs()
    {
        return getListProperty("sortedEnvs");
    }

    public void setEnvIdsWithDiffFeature(List<Integer> envIdsWithDiffFeature
    ){
        setProperty("envIdsWithDiffFeature", envIdsWithDiffFeature);
    }
    // The unchecked cast to List<Integer> does not verify each element. type = Integer.class
    // supplies the element type that JAXB cannot read from the erased generic.
    @XmlElement( nillable = false, type = Integer.class)
    public List<Integer> getEnvIdsWithDiffFeature()
    {
        return (List<Integer>) getListProperty("envIdsWithDiffFeature");
    }


    @Override
     public int hashCode() {
         return hash(getSortedEnvs(), getEnvIdsWithDiffFeature());
     }

    @Override
     public boolean equals(Object obj) {
         // A null argument fails instanceof and yields false. After the identity shortcut,
         // sortedEnvs is compared first, and envIdsWithDiffFeature is compared only if that
         // matches.
         if (!(obj instanceof DiffSortedConnectedEnvironmentResults)) {
             return false;
         }

         if (this == obj) {
             return true;
         }

         DiffSortedConnectedEnvironmentResults rhs = (DiffSortedConnectedEnvironmentResults) obj;
         return equal(getSortedEnvs(), rhs.getSortedEnvs()) &&

     equal(getEnvIdsWithDiffFeature(), rhs.getEnvIdsWithDiffFeature());
     }
       

    // Delegates to CdtModelFactory with this object's provider. The caller's T is not checked.
    @Override
    public <T> T create(IsTypedValue tv) {
        return CdtModelFactory.create(tv, getDatatypeProvider());
    }
}

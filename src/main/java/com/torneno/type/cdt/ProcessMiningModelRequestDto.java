/*
 * Holds the settings of a process-mining model request: a filter set, a flag for rendering the
 * discovered model and an edge threshold, each kept in the inherited property store by key.
 * Getters turn stored values back into Java types, widening any numeric threshold to Double, while
 * hashCode and equals use the same three getters and create delegates to CdtModelFactory.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessMiningModelRequestDtoConstants;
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
Process mining client class implements <code>ProcessMiningModelRequestDto</code>.
*/
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "processMiningModelRequestDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "ProcessMiningModelRequestDto", namespace = "http://www.talsatra.com/ae/types/2009",
    factoryClass = ObjectFactory.class,
    factoryMethod = "createProcessMiningModelRequestDto",
    propOrder = {"filterSet", "renderDiscoveredModel", "edgeThreshold"})
public class ProcessMiningModelRequestDto extends GeneratedCdt {

   public ProcessMiningModelRequestDto(TypedValue value, ExtendedDataTypeProvider provider) {
        super(value, provider);
    }

    public ProcessMiningModelRequestDto(IsTypedValue is, ExtendedDataTypeProvider provider) {
        super(is, provider);
    }

    public ProcessMiningModelRequestDto(ExtendedDataTypeProvider provider) {
        // Resolves the datatype by this type's qualified name, so the provider must know that name
        // first.
        super(provider.getTypeByQualifiedName(ProcessMiningModelRequestDtoConstants.QNAME), provider);
    }

    protected ProcessMiningModelRequestDto(Datatype datatype, ExtendedDataTypeProvider provider) {
      super(datatype, provider);

    }

    /* ****************************************************
     * Strongly-typed getters and setters for properties
     *******************************************************/
     
    public void setFilterSet(ProcessMiningFilterSetDto value) {
        this.setProperty("filterSet", value);
    }

    public ProcessMiningFilterSetDto getFilterSet() {
        return (ProcessMiningFilterSetDto)getProperty("filterSet");
    }
   

    public void setRenderDiscoveredModel(boolean value) {
        this.setProperty("renderDiscoveredModel", value);
    }

    public boolean isRenderDiscoveredModel() {
        // Passes false as the fallback, so the primitive return never has to unbox a missing
        // value.
        return getProperty("renderDiscoveredModel", false);
    }
   

    public void setEdgeThreshold(Double value) {
        this.setProperty("edgeThreshold", value);
    }

    public Double getEdgeThreshold() {
        // Accepts any Number the store holds, not only a Double, before narrowing the type below.
        Number tmp = (Number)getProperty("edgeThreshold");
        if (tmp == null) {
            return null;
        }

        if (tmp instanceof Double) {
            return (Double)tmp;
        }
        // Widens other numeric types, so a stored Integer 3 comes back as 3.0 and then equals a
        // stored Double 3.0.
        return tmp.doubleValue();
    }
   
    @Override
  public int hashCode() {
      // Uses the converted getter values, so the hash depends on the Double form of the threshold
      // and not on the class it was stored as.
      return hash(
            getFilterSet(),
            isRenderDiscoveredModel(),
            getEdgeThreshold());
  }
   
  @Override
   @SuppressWarnings({"rawtypes", "unchecked"})
   public boolean equals(Object obj) {
       // The instanceof test also rejects null, so it runs before the identity check.
       if(!(obj instanceof ProcessMiningModelRequestDto)) {
           return false;
       }
       if(this == obj) {
           return true;
       }

       ProcessMiningModelRequestDto that = (ProcessMiningModelRequestDto)obj;
       return 
          equal(getFilterSet(), that.getFilterSet()) &&
            equal(isRenderDiscoveredModel(), that.isRenderDiscoveredModel()) &&
            equal(getEdgeThreshold(), that.getEdgeThreshold());
   }

   @Override
   public <T> T create(IsTypedValue data) {
       // The unchecked cast to T leaves the result type to the caller.
       return (T) CdtModelFactory.create(data, getDatatypeProvider());
   }
   
}

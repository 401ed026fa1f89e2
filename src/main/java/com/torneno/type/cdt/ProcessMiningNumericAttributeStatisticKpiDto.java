/*
 * Holds the key of a numeric-attribute statistic KPI as an id and an attribute category, stored in
 * the inherited property store by key. The id getter accepts any stored Number and converts it to
 * Long, and hashCode and equals compare the converted values. create builds related objects
 * through CdtModelFactory with this object's datatype provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessMiningNumericAttributeStatisticKpiDtoConstants;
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
Process mining client class implements <code>ProcessMiningNumericAttributeStatisticKpiDto</code>.
*/
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "processMiningNumericAttributeStatisticKpiDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "ProcessMiningNumericAttributeStatisticKpiDto", namespace = "http://www.talsatra.com/ae/types/2009",
    factoryClass = ObjectFactory.class,
    factoryMethod = "createProcessMiningNumericAttributeStatisticKpiDto",
    propOrder = {"id", "attributeCategory"})
public class ProcessMiningNumericAttributeStatisticKpiDto extends GeneratedCdt {

   public ProcessMiningNumericAttributeStatisticKpiDto(TypedValue value, ExtendedDataTypeProvider provider) {
        super(value, provider);
    }

    public ProcessMiningNumericAttributeStatisticKpiDto(IsTypedValue is, ExtendedDataTypeProvider provider) {
        super(is, provider);
    }

    public ProcessMiningNumericAttributeStatisticKpiDto(ExtendedDataTypeProvider provider) {
        // Resolves the datatype by this type's qualified name, so the provider must know that name
        // first.
        super(provider.getTypeByQualifiedName(ProcessMiningNumericAttributeStatisticKpiDtoConstants.QNAME), provider);
    }

    protected ProcessMiningNumericAttributeStatisticKpiDto(Datatype datatype, ExtendedDataTypeProvider provider) {
      super(datatype, provider);

    }

    /* ****************************************************
     * Strongly-typed getters and setters for properties
     *******************************************************/
     
    public void setId(Long value) {
        this.setProperty("id", value);
    }

    public Long getId() {
        // Cast to Number rather than Long so values stored as other numeric types still read; a
        // non-numeric value would throw ClassCastException here.
        Number tmp = (Number)getProperty("id");
        if (tmp == null) {
            return null;
        }

        if (tmp instanceof Long) {
            return (Long)tmp;
        }
        // longValue narrows, truncating toward zero for floating values: a stored Integer 42
        // becomes 42L and a stored Double 7.9 becomes 7.
        return tmp.longValue();
    }
   

    public void setAttributeCategory(String value) {
        this.setProperty("attributeCategory", value);
    }

    public String getAttributeCategory() {
        // Read through the inherited string accessor rather than a cast.
        return getStringProperty("attributeCategory");
    }
   
    @Override
  public int hashCode() {
      // Hashes the converted Long id, so an id stored as Integer 42 and one stored as Long 42 hash
      // the same.
      return hash(
            getId(),
            getAttributeCategory());
  }
   
  @Override
   @SuppressWarnings({"rawtypes", "unchecked"})
   public boolean equals(Object obj) {
       // The instanceof test also rejects null, so it runs before the identity check.
       if(!(obj instanceof ProcessMiningNumericAttributeStatisticKpiDto)) {
           return false;
       }
       if(this == obj) {
           return true;
       }

       ProcessMiningNumericAttributeStatisticKpiDto that = (ProcessMiningNumericAttributeStatisticKpiDto)obj;
       // Compares the converted values, so both ids above also count as equal here.
       return 
          equal(getId(), that.getId()) &&
            equal(getAttributeCategory(), that.getAttributeCategory());
   }

   @Override
   public <T> T create(IsTypedValue data) {
       // The unchecked cast to T leaves the result type to the caller.
       return (T) CdtModelFactory.create(data, getDatatypeProvider());
   }
   
}

/*
 * Holds a page number and page size for paged process-mining queries, stored in the inherited
 * property store by key. Each value has two getters: a _Nullable one that returns null when
 * nothing numeric is stored, and a plain one that turns null into 0. The plain getters are the
 * ones JAXB binds, since the _Nullable ones are XmlTransient, and they also drive hashCode and
 * equals.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessMiningPaginationDtoConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
Process mining client class implements <code>ProcessMiningPaginationDto</code>.
*/
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "processMiningPaginationDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "ProcessMiningPaginationDto", namespace = "http://www.talsatra.com/ae/types/2009",
    factoryClass = ObjectFactory.class,
    factoryMethod = "createProcessMiningPaginationDto",
    propOrder = {"page", "pageLimit"})
public class ProcessMiningPaginationDto extends GeneratedCdt {

   public ProcessMiningPaginationDto(TypedValue value, ExtendedDataTypeProvider provider) {
        super(value, provider);
    }

    public ProcessMiningPaginationDto(IsTypedValue is, ExtendedDataTypeProvider provider) {
        super(is, provider);
    }

    public ProcessMiningPaginationDto(ExtendedDataTypeProvider provider) {
        // Resolves the datatype by this type's qualified name, so the provider must know that name
        // first.
        super(provider.getTypeByQualifiedName(ProcessMiningPaginationDtoConstants.QNAME), provider);
    }

    protected ProcessMiningPaginationDto(Datatype datatype, ExtendedDataTypeProvider provider) {
      super(datatype, provider);

    }

    /* ****************************************************
     * Strongly-typed getters and setters for properties
     *******************************************************/
     
    public void setPage(Integer value) {
        this.setProperty("page", value);
    }

    // XmlTransient keeps JAXB from binding this accessor, so XML always goes through getPage and
    // writes 0 where this method would return null.
    @XmlTransient
    public Integer getPage_Nullable() {
        Number tmp = (Number)getProperty("page");
        if (tmp == null) {
            return null;
        }

        if (tmp instanceof Integer) {
            return (Integer)tmp;
        }
        // intValue narrows by dropping high bits, so a stored Long 5000000000 comes back as
        // 705032704 rather than failing.
        return tmp.intValue();
    }
   
    /**
        Warning: this is a thin proxy for getPage_Nullable.
    */
    @Deprecated
    public Integer getPage() {
        // null becomes 0
        Integer tmp = getPage_Nullable();
        return tmp != null ? tmp : 0;
    }
    

    public void setPageLimit(Integer value) {
        this.setProperty("pageLimit", value);
    }

    @XmlTransient
    public Integer getPageLimit_Nullable() {
        Number tmp = (Number)getProperty("pageLimit");
        if (tmp == null) {
            return null;
        }

        if (tmp instanceof Integer) {
            return (Integer)tmp;
        }
        // Narrows like the page conversion above, including wraparound on values outside the int
        // range.
        return tmp.intValue();
    }
   
    /**
        Warning: this is a thin proxy for getPageLimit_Nullable.
    */
    @Deprecated
    public Integer getPageLimit() {
        // null becomes 0
        Integer tmp = getPageLimit_Nullable();
        return tmp != null ? tmp : 0;
    }
    
    @Override
  public int hashCode() {
      // Hashes the zero-defaulted values, so an unset page and a page of 0 hash the same.
      return hash(
            getPage(),
            getPageLimit());
  }
   
  @Override
   @SuppressWarnings({"rawtypes", "unchecked"})
   public boolean equals(Object obj) {
       // The instanceof test also rejects null, so it runs before the identity check.
       if(!(obj instanceof ProcessMiningPaginationDto)) {
           return false;
       }
       if(this == obj) {
           return true;
       }

       ProcessMiningPaginationDto that = (ProcessMiningPaginationDto)obj;
       // Compares through the zero-defaulted getters, so an object with no page set equals one
       // whose page is 0; switching to the _Nullable getters would change that and the hash would
       // need to follow.
       return 
          equal(getPage(), that.getPage()) &&
            equal(getPageLimit(), that.getPageLimit());
   }

   @Override
   public <T> T create(IsTypedValue data) {
       // The unchecked cast to T leaves the result type to the caller.
       return (T) CdtModelFactory.create(data, getDatatypeProvider());
   }
   
}

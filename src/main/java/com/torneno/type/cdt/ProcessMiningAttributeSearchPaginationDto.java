/*
 * Carries four integer paging settings for an attribute search: a page and a page size, plus a
 * second page and page size for values. Each setting has two readers. The _Nullable getter returns
 * null when the setting is unset, and the deprecated getter maps null to 0. The _Nullable getters
 * are marked transient, so JAXB binds to the deprecated getters and writes 0 for an unset setting.
 * equals and hashCode also go through the deprecated getters.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessMiningAttributeSearchPaginationDtoConstants;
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

@Hidden
@XmlRootElement(
    name = "processMiningAttributeSearchPaginationDto",
    namespace = "http://www.talsatra.com/ae/types/2009"
)
@XmlType(
    name = "ProcessMiningAttributeSearchPaginationDto",
    namespace = "http://www.talsatra.com/ae/types/2009",
    factoryClass = ObjectFactory.class,
    factoryMethod = "createProcessMiningAttributeSearchPaginationDto",
    propOrder = {"page",
        "pageSize",
        "valuesPage",
        "valuesPageSize"}
)
@XmlAccessorType(XmlAccessType.PROPERTY)
public class ProcessMiningAttributeSearchPaginationDto extends GeneratedCdt {
  public ProcessMiningAttributeSearchPaginationDto(TypedValue value, ExtendedDataTypeProvider edtp) {
    super(value, edtp);
  }

  public ProcessMiningAttributeSearchPaginationDto(IsTypedValue value, ExtendedDataTypeProvider edtp) {
    super(value, edtp);
  }

  // Looks up the datatype by its qualified name constant before super runs, so edtp must be
  // non-null.
  public ProcessMiningAttributeSearchPaginationDto(ExtendedDataTypeProvider edtp) {
    super(
        edtp.getTypeByQualifiedName(ProcessMiningAttributeSearchPaginationDtoConstants.QNAME),
        edtp);
  }

  protected ProcessMiningAttributeSearchPaginationDto(Datatype datatype, ExtendedDataTypeProvider edtp) {
    super(datatype, edtp);
  }

  public void setPage(Integer page) {
    setProperty("page", page);
  }

  // XmlTransient keeps JAXB from mapping this getter as a separate page_Nullable property. The
  // page element comes from getPage and setPage, which matches propOrder.
  @XmlTransient
  public Integer getPage_Nullable() {
    Number number = (Number) getProperty("page");
    if (number == null) {
      return null;
    }
    // A stored Long is narrowed by intValue, which keeps its low 32 bits, so Long 4294967297 reads
    // back as 1. A stored Integer is returned unchanged.
    return (number instanceof Integer) ? (Integer) number : number.intValue();
  }

  /**
   * @deprecated     replaced by {@link #getPage_Nullable}
   */
  @Deprecated
  public Integer getPage() {
    final Integer temp_page = getPage_Nullable();
    // Maps null to 0, so through this getter a caller cannot tell an unset page from page 0. Use
    // getPage_Nullable when that difference matters.
    return temp_page != null ? temp_page : (Integer) 0;
  }

  public void setPageSize(Integer pageSize) {
    setProperty("pageSize", pageSize);
  }

  // Transient for the same reason as getPage_Nullable: the pageSize element is bound through
  // getPageSize instead.
  @XmlTransient
  public Integer getPageSize_Nullable() {
    Number number = (Number) getProperty("pageSize");
    if (number == null) {
      return null;
    }
    return (number instanceof Integer) ? (Integer) number : number.intValue();
  }

  /**
   * @deprecated     replaced by {@link #getPageSize_Nullable}
   */
  @Deprecated
  public Integer getPageSize() {
    final Integer temp_pageSize = getPageSize_Nullable();
    // As in getPage, an unset page size reads as 0, the same value JAXB writes for it.
    return temp_pageSize != null ? temp_pageSize : (Integer) 0;
  }

  public void setValuesPage(Integer valuesPage) {
    setProperty("valuesPage", valuesPage);
  }

  @XmlTransient
  public Integer getValuesPage_Nullable() {
    Number number = (Number) getProperty("valuesPage");
    if (number == null) {
      return null;
    }
    return (number instanceof Integer) ? (Integer) number : number.intValue();
  }

  /**
   * @deprecated     replaced by {@link #getValuesPage_Nullable}
   */
  @Deprecated
  public Integer getValuesPage() {
    final Integer temp_valuesPage = getValuesPage_Nullable();
    return temp_valuesPage != null ? temp_valuesPage : (Integer) 0;
  }

  public void setValuesPageSize(Integer valuesPageSize) {
    setProperty("valuesPageSize", valuesPageSize);
  }

  @XmlTransient
  public Integer getValuesPageSize_Nullable() {
    Number number = (Number) getProperty("valuesPageSize");
    if (number == null) {
      return null;
    }
    return (number instanceof Integer) ? (Integer) number : number.intValue();
  }

  /**
   * @deprecated     replaced by {@link #getValuesPageSize_Nullable}
   */
  @Deprecated
  public Integer getValuesPageSize() {
    final Integer temp_valuesPageSize = getValuesPageSize_Nullable();
    return temp_valuesPageSize != null ? temp_valuesPageSize : (Integer) 0;
  }

  // Hashes the null-to-0 values. An instance with page unset and one with page set to 0 therefore
  // hash alike, and equals below also treats them as equal.
  @Override
  public int hashCode() {
    return hash(getPage(),
        getPageSize(),
        getValuesPage(),
        getValuesPageSize());
  }

  @Override
  public boolean equals(Object o) {
    // Returns false for null and for other types before the cast.
    if(!(o instanceof ProcessMiningAttributeSearchPaginationDto)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    final ProcessMiningAttributeSearchPaginationDto other = (ProcessMiningAttributeSearchPaginationDto) o;
    // Compares through the deprecated getters, so each unset setting counts as 0 here.
    return equal(getPage(), other.getPage()) &&
        equal(getPageSize(), other.getPageSize()) &&
        equal(getValuesPage(), other.getValuesPage()) &&
        equal(getValuesPageSize(), other.getValuesPageSize());
  }

  @Override
  public <T> T create(IsTypedValue value) {
    return CdtModelFactory.create(value, getDatatypeProvider());
  }
}

/*
 * Carries pagination settings as three named properties: page, pageSize and a returnAll flag. The
 * page and pageSize properties each have two getters: the _Nullable variant is hidden from XML
 * binding and returns null when the property is unset, while the plain getter substitutes 0 and is
 * the one the property-based XML binding sees. Equality and hashing go through the defaulting
 * getters.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessMiningV3PaginationDtoConstants;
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
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "processMiningV3PaginationDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(
  factoryClass = ObjectFactory.class,
  factoryMethod = "createProcessMiningV3PaginationDto",
  name = "ProcessMiningV3PaginationDto",
  namespace = "http://www.talsatra.com/ae/types/2009",
  propOrder = {
    "page",
    "pageSize",
    "returnAll"
  }
)
public class ProcessMiningV3PaginationDto extends GeneratedCdt {

  /**
   * Constructs an instance backed by the given typed value.
   */
  public ProcessMiningV3PaginationDto(TypedValue value, ExtendedDataTypeProvider edtp) {
    super(value, edtp);
  }

  /**
   * Constructs an instance backed by the given typed value.
   */
  public ProcessMiningV3PaginationDto(IsTypedValue isTypedValue, ExtendedDataTypeProvider edtp) {
    super(isTypedValue, edtp);
  }

  /**
   * Constructs a new instance of this CDT.
   */
  public ProcessMiningV3PaginationDto(ExtendedDataTypeProvider edtp) {
    super(edtp.getTypeByQualifiedName(ProcessMiningV3PaginationDtoConstants.QNAME), edtp);
  }

  /**
   * Constructor to use when CDT extends another CDT.
   */
  protected ProcessMiningV3PaginationDto(Datatype datatype, ExtendedDataTypeProvider edtp) {
    super(datatype, edtp);
  }

  public void setPage(Integer page) {
    setProperty("page", page);
  }

  @XmlTransient
  public Integer getPage_Nullable() {
    // Any stored Number is narrowed to Integer; a Long 3 becomes 3, and a value outside int range
    // loses its high bits through the intValue narrowing.
    Number page = (Number) getProperty("page");
    if (page == null) {
      return null;
    }
    if (page instanceof Integer) {
      return (Integer) page;
    }
    return page.intValue();
  }

  @Deprecated
  public Integer getPage() {
    Integer page = getPage_Nullable();
    // An unset page reads as 0 here, so this getter cannot tell an unset page from page 0;
    // getPage_Nullable keeps that difference.
    return page != null ? page : 0;
  }

  public void setPageSize(Integer pageSize) {
    setProperty("pageSize", pageSize);
  }

  @XmlTransient
  public Integer getPageSize_Nullable() {
    // Same normalization as the page getter: stored Integers pass through, any other Number is
    // narrowed with intValue.
    Number pageSize = (Number) getProperty("pageSize");
    if (pageSize == null) {
      return null;
    }
    if (pageSize instanceof Integer) {
      return (Integer) pageSize;
    }
    return pageSize.intValue();
  }

  @Deprecated
  public Integer getPageSize() {
    Integer pageSize = getPageSize_Nullable();
    // An unset page size also reads as 0 here.
    return pageSize != null ? pageSize : 0;
  }

  public void setReturnAll(Boolean returnAll) {
    setProperty("returnAll", returnAll);
  }

  public Boolean isReturnAll() {
    // Cast directly; an unset flag is returned as null rather than false.
    return (Boolean) getProperty("returnAll");
  }

  @Override
  public int hashCode() {
    // Because the defaulting getters are used, an instance with page unset and one with page set
    // to 0 produce the same hash and compare equal.
    return hash(
        getPage(),
        getPageSize(),
        isReturnAll());
  }

  @Override
  public boolean equals(Object other) {
    // Null and other types fail the instanceof test first, so the cast below cannot fail.
    if (!(other instanceof ProcessMiningV3PaginationDto)) return false;
    if (this == other) return true;
    ProcessMiningV3PaginationDto o = (ProcessMiningV3PaginationDto) other;
    return equal(getPage(), o.getPage())
        && equal(getPageSize(), o.getPageSize())
        && equal(isReturnAll(), o.isReturnAll());
  }

  @Override
  public <T> T create(IsTypedValue value) {
    // Creates the model through the shared factory with this instance's provider; the caller's
    // target type decides T through an unchecked cast.
    return (T) CdtModelFactory.create(value, getDatatypeProvider());
  }
}

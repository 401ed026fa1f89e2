/*
 * Wraps a typed value that describes an attribute search request. It holds a query string and a
 * name, three lists of strings, a nested filter set bean and a nested pagination bean. Each
 * accessor reads or writes one named entry in the inherited property store, and those names match
 * propOrder, which fixes the XML element order. The two nested beans are read back with a cast,
 * and equals and hashCode include all seven properties.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessMiningAttributeSearchRequestDtoConstants;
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
@XmlRootElement(
    name = "processMiningAttributeSearchRequestDto",
    namespace = "http://www.talsatra.com/ae/types/2009"
)
@XmlType(
    name = "ProcessMiningAttributeSearchRequestDto",
    namespace = "http://www.talsatra.com/ae/types/2009",
    factoryClass = ObjectFactory.class,
    factoryMethod = "createProcessMiningAttributeSearchRequestDto",
    propOrder = {"query",
        "searchFor",
        "valuesFrom",
        "types",
        "name",
        "filters",
        "pagination"}
)
@XmlAccessorType(XmlAccessType.PROPERTY)
public class ProcessMiningAttributeSearchRequestDto extends GeneratedCdt {
  public ProcessMiningAttributeSearchRequestDto(TypedValue value, ExtendedDataTypeProvider edtp) {
    super(value, edtp);
  }

  public ProcessMiningAttributeSearchRequestDto(IsTypedValue value, ExtendedDataTypeProvider edtp) {
    super(value, edtp);
  }

  // edtp is used to resolve the datatype by its qualified name constant before the superclass
  // constructor runs, so edtp must be non-null.
  public ProcessMiningAttributeSearchRequestDto(ExtendedDataTypeProvider edtp) {
    super(
        edtp.getTypeByQualifiedName(ProcessMiningAttributeSearchRequestDtoConstants.QNAME),
        edtp);
  }

  protected ProcessMiningAttributeSearchRequestDto(Datatype datatype, ExtendedDataTypeProvider edtp) {
    super(datatype, edtp);
  }

  public void setQuery(String query) {
    setProperty("query", query);
  }

  public String getQuery() {
    return getStringProperty("query");
  }

  public void setSearchFor(List<String> searchFor) {
    setProperty("searchFor", searchFor);
  }

  // nillable = false stops JAXB from emitting xsi:nil for a null list. The same setting is applied
  // to valuesFrom and types.
  @XmlElement(nillable = false)
  public List<String> getSearchFor() {
    return getListProperty("searchFor");
  }

  public void setValuesFrom(List<String> valuesFrom) {
    setProperty("valuesFrom", valuesFrom);
  }

  @XmlElement(nillable = false)
  public List<String> getValuesFrom() {
    return getListProperty("valuesFrom");
  }

  public void setTypes(List<String> types) {
    setProperty("types", types);
  }

  @XmlElement(nillable = false)
  public List<String> getTypes() {
    return getListProperty("types");
  }

  public void setName(String name) {
    setProperty("name", name);
  }

  public String getName() {
    return getStringProperty("name");
  }

  public void setFilters(ProcessMiningFilterSetDto filters) {
    setProperty("filters", filters);
  }

  public ProcessMiningFilterSetDto getFilters() {
    // The stored entry must be a ProcessMiningFilterSetDto or null. Any other type makes this cast
    // throw ClassCastException.
    return (ProcessMiningFilterSetDto) getProperty("filters");
  }

  public void setPagination(ProcessMiningAttributeSearchPaginationDto pagination) {
    setProperty("pagination", pagination);
  }

  public ProcessMiningAttributeSearchPaginationDto getPagination() {
    // Casts the stored entry to the pagination bean, so the entry must be of that type or null. An
    // unset entry returns null, not a bean of zeros.
    return (ProcessMiningAttributeSearchPaginationDto) getProperty("pagination");
  }

  // Hashes the seven properties in propOrder sequence, matching the comparisons made in equals.
  @Override
  public int hashCode() {
    return hash(getQuery(),
        getSearchFor(),
        getValuesFrom(),
        getTypes(),
        getName(),
        getFilters(),
        getPagination());
  }

  @Override
  public boolean equals(Object o) {
    // instanceof rejects null and other types, so the cast below cannot fail.
    if(!(o instanceof ProcessMiningAttributeSearchRequestDto)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    final ProcessMiningAttributeSearchRequestDto other = (ProcessMiningAttributeSearchRequestDto) o;
    // Nested filters and pagination are compared along with the scalar and list properties, so a
    // difference in any of the seven makes the requests unequal.
    return equal(getQuery(), other.getQuery()) &&
        equal(getSearchFor(), other.getSearchFor()) &&
        equal(getValuesFrom(), other.getValuesFrom()) &&
        equal(getTypes(), other.getTypes()) &&
        equal(getName(), other.getName()) &&
        equal(getFilters(), other.getFilters()) &&
        equal(getPagination(), other.getPagination());
  }

  @Override
  public <T> T create(IsTypedValue value) {
    return CdtModelFactory.create(value, getDatatypeProvider());
  }
}

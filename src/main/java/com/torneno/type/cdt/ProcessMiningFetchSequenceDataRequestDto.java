/*
 * Holds a request for sequence data as four named properties (a filter set, a list of sequences, a
 * metric and an options object), all kept in the superclass property store rather than in fields.
 * Each setter writes its value under a fixed property name, and the matching getter reads it back
 * under the same string, so renaming the string on only one side would make the pair disagree.
 * JAXB binds the getter/setter pairs because access is by property, writes elements in propOrder
 * order, and creates instances through the ObjectFactory method named in the type annotation.
 * Equality and hashing walk the same four getters in the same order.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessMiningFetchSequenceDataRequestDtoConstants;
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
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "processMiningFetchSequenceDataRequestDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "ProcessMiningFetchSequenceDataRequestDto", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
        "filters",
        "sequences",
        "metric",
        "options"
}, factoryClass = ObjectFactory.class, factoryMethod = "createProcessMiningFetchSequenceDataRequestDto")
public class ProcessMiningFetchSequenceDataRequestDto extends GeneratedCdt {
  public ProcessMiningFetchSequenceDataRequestDto(TypedValue o, ExtendedDataTypeProvider typeProvider) {
    super(o, typeProvider);
  }

  public ProcessMiningFetchSequenceDataRequestDto(IsTypedValue typedValue, ExtendedDataTypeProvider typeProvider) {
    super(typedValue, typeProvider);
  }

  public ProcessMiningFetchSequenceDataRequestDto(ExtendedDataTypeProvider typeProvider) {
    // Resolves the datatype registered under the qualified-name constant through the provider, so
    // the new object is typed by whatever the provider holds under that name.
    super(typeProvider.getTypeByQualifiedName(ProcessMiningFetchSequenceDataRequestDtoConstants.QNAME), typeProvider);
  }

  protected ProcessMiningFetchSequenceDataRequestDto(Datatype type, ExtendedDataTypeProvider typeProvider) {
    super(type, typeProvider);
  }

  @SuppressWarnings("all")
  public void setFilters(ProcessMiningFilterSetDto value) {
    this.setProperty("filters", value);
  }

  public ProcessMiningFilterSetDto getFilters() {
    // The cast throws ClassCastException if something other than a filter set was stored under
    // this name.
    return (ProcessMiningFilterSetDto) this.getProperty("filters");
  }

  @SuppressWarnings("all")
  public void setSequences(List<ProcessMiningSequenceDto> value) {
    this.setProperty("sequences", value);
  }

  @XmlElement(nillable = false)
  public List<ProcessMiningSequenceDto> getSequences() {
    // Read through the list accessor rather than a cast from getProperty; nillable=false stops
    // JAXB from writing an xsi:nil element for this list.
    return this.getListProperty("sequences");
  }

  @SuppressWarnings("all")
  public void setMetric(Object value) {
    this.setProperty("metric", value);
  }

  public Object getMetric() {
    return this.getProperty("metric");
  }

  @SuppressWarnings("all")
  public void setOptions(ProcessMiningFetchSequenceDataOptionsDto value) {
    this.setProperty("options", value);
  }

  public ProcessMiningFetchSequenceDataOptionsDto getOptions() {
    return (ProcessMiningFetchSequenceDataOptionsDto) this.getProperty("options");
  }

  @Override
  public int hashCode() {
    // Hashes the same four values that equals compares, in the same order, so two requests that
    // are equal give the same inputs to hash.
    return hash(this.getFilters(), this.getSequences(), this.getMetric(), this.getOptions());
  }

  @Override
  public boolean equals(Object o) {
    // The instanceof test also rejects null, so equals(null) returns false before any getter runs.
    if (!(o instanceof ProcessMiningFetchSequenceDataRequestDto)) {
      return false;
    } else if (this == o) {
      return true;
    } else {
      ProcessMiningFetchSequenceDataRequestDto dto = (ProcessMiningFetchSequenceDataRequestDto) o;
      return equal(this.getFilters(), dto.getFilters()) &&
             equal(this.getSequences(), dto.getSequences()) &&
             equal(this.getMetric(), dto.getMetric()) &&
             equal(this.getOptions(), dto.getOptions());
    }
  }

  @Override
  public <T> T create(IsTypedValue typedValue) {
    // Builds a model for the given typed value through CdtModelFactory, passing this object's
    // datatype provider rather than a new one.
    return CdtModelFactory.create(typedValue, this.getDatatypeProvider());
  }
}

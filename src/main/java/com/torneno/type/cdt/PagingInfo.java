/*
 * Wraps a typed value that holds paging settings: a start index, a batch size and a list of sort
 * entries. Each getter and setter reads or writes one named property of that value through the
 * inherited accessors. Two constructors wrap an existing value, one starts from the datatype found
 * under this type's qualified name, and a protected one lets subclasses pass their own datatype.
 */
package com.torneno.type.cdt;

import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * The PagingInfo type. Its fields are read and written through the typed value it wraps.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "PagingInfo", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createPagingInfo")
public class PagingInfo extends GeneratedCdt {

  public PagingInfo(final TypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public PagingInfo(final IsTypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public PagingInfo(final ExtendedDataTypeProvider dataTypeProvider) {
    // The namespace and local name here match the XmlType annotation, so the looked-up datatype is
    // the one this class binds to.
    super(dataTypeProvider.getTypeByQualifiedName(new QName("http://www.talsatra.com/ae/types/2009", "PagingInfo")), dataTypeProvider);
  }

  protected PagingInfo(final Datatype datatype, final ExtendedDataTypeProvider dataTypeProvider) {
    super(datatype, dataTypeProvider);
  }

  public int getStartIndex() {
    // 0 is passed as the second argument to the lookup, and the result is narrowed through Number,
    // so any numeric stored form is accepted: a stored 2.9 reads as 2.
    return ((Number) getProperty("startIndex", 0)).intValue();
  }

  public void setStartIndex(int value) {
    setProperty("startIndex", value);
  }

  public int getBatchSize() {
    // This is read the same way as the start index, with 0 passed to the lookup and the result
    // narrowed to int.
    return ((Number) getProperty("batchSize", 0)).intValue();
  }

  public void setBatchSize(int value) {
    setProperty("batchSize", value);
  }

  public List<SortInfo> getSort() {
    // Unlike the two int getters, no fallback value is passed to this lookup.
    return getListProperty("sort");
  }

  public void setSort(List<SortInfo> value) {
    setProperty("sort", value);
  }

  @Override
  public <T> T create(final IsTypedValue typedValue) {
    // Passes this object's own provider, so nested values are built against the same set of
    // datatypes as this wrapper.
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
}

/*
 * Exposes a records layout component as typed getters over its stored properties. It extends
 * Component rather than GeneratedCdt and overrides getActions. Each getter reads one property by a
 * fixed key, so each key string must match the field name in the underlying type.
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
 * The RecordsLayout type. Its fields are read and written through the typed value it wraps.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "RecordsLayout", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createRecordsLayout")
public class RecordsLayout extends Component {

  public RecordsLayout(final TypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public RecordsLayout(final IsTypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public RecordsLayout(final ExtendedDataTypeProvider dataTypeProvider) {
    super(dataTypeProvider.getTypeByQualifiedName(new QName("http://www.talsatra.com/ae/types/2009", "RecordsLayout")), dataTypeProvider);
  }

  protected RecordsLayout(final Datatype datatype, final ExtendedDataTypeProvider dataTypeProvider) {
    super(datatype, dataTypeProvider);
  }

  @Override
  public List<Object> getActions() {
    // Reads the list stored under the actions key. The element type is Object, so callers must
    // check each entry's class.
    return getListProperty("actions");
  }

  public String getTitle() {
    return getStringProperty("title");
  }

  public SearchBox getSearchBox() {
    // The cast throws ClassCastException if the stored value is not a SearchBox; a null value
    // passes through as null.
    return (SearchBox) getProperty("searchBox");
  }

  public List<SectionLayout> getUserFilters() {
    // Typed as SectionLayout only through an unchecked generic, so an element of another type
    // fails only when it is read as a SectionLayout.
    return getListProperty("userFilters");
  }

  public List<Object> getContents() {
    return getListProperty("contents");
  }

  @Override
  public <T> T create(final IsTypedValue typedValue) {
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
}

/*
 * Wraps a typed value of the VideoField type as a component that carries a label, and reads its
 * actions, videos and label properties by key. Through getLabel it satisfies HasLabel by reading
 * the "label" string, so code that only knows HasLabel can still obtain it. An instance is built
 * from a TypedValue, an IsTypedValue or a Datatype, or from the provider alone, which resolves the
 * type by qualified name; create passes nested values to CdtModelFactory.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasLabel;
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
 * The VideoField type. Its fields are read and written through the typed value it wraps.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "VideoField", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createVideoField")
public class VideoField extends Component implements HasLabel {

  public VideoField(final TypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public VideoField(final IsTypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public VideoField(final ExtendedDataTypeProvider dataTypeProvider) {
    super(dataTypeProvider.getTypeByQualifiedName(new QName("http://www.talsatra.com/ae/types/2009", "VideoField")), dataTypeProvider);
  }

  protected VideoField(final Datatype datatype, final ExtendedDataTypeProvider dataTypeProvider) {
    super(datatype, dataTypeProvider);
  }

  @Override
  public List<Object> getActions() {
    // Overrides the Component accessor with a read of the "actions" list from this field's own
    // typed value.
    return getListProperty("actions");
  }

  public List<Object> getVideos() {
    // The list is typed as List<Object>, so callers must check or cast each element themselves.
    return getListProperty("videos");
  }

  @Override
  public String getLabel() {
    // Reads the "label" key as a string; this is the value seen by any caller that holds the field
    // as a HasLabel.
    return getStringProperty("label");
  }

  @Override
  public <T> T create(final IsTypedValue typedValue) {
    // Uses this field's provider for nested values, so they resolve types from the same source.
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
}

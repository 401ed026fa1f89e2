/*
 * Presents a related-action link as a Component whose label, source and actions are read from
 * stored properties by key. Implementing HasLabel lets code that handles labelled items reach
 * getLabel without depending on this class.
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
 * The RelatedActionLink type. Its fields are read and written through the typed value it wraps.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "RelatedActionLink", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createRelatedActionLink")
public class RelatedActionLink extends Component implements HasLabel {

  public RelatedActionLink(final TypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public RelatedActionLink(final IsTypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public RelatedActionLink(final ExtendedDataTypeProvider dataTypeProvider) {
    super(dataTypeProvider.getTypeByQualifiedName(new QName("http://www.talsatra.com/ae/types/2009", "RelatedActionLink")), dataTypeProvider);
  }

  protected RelatedActionLink(final Datatype datatype, final ExtendedDataTypeProvider dataTypeProvider) {
    super(datatype, dataTypeProvider);
  }

  @Override
  public List<Object> getActions() {
    // Overrides the Component accessor with a read of the actions key.
    return getListProperty("actions");
  }

  public String getLabel() {
    // Satisfies HasLabel; the key string must match the label field name in the underlying type.
    return getStringProperty("label");
  }

  public Object getSource() {
    // Returned untyped, so callers must check the class of the result before using it.
    return getProperty("source");
  }

  @Override
  public <T> T create(final IsTypedValue typedValue) {
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
}

/*
 * Models the LinkedItem component on Component, reading its actions and its link from the wrapped
 * value. The fresh-instance constructor resolves its type through LinkedItemConstants.QNAME. The
 * link is returned as a raw TypedValue, while create turns nested values into models through
 * CdtModelFactory with this object's provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.LinkedItemConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The LinkedItem type. Its fields are read and written through the typed value it wraps.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "LinkedItem", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createLinkedItem")
public class LinkedItem extends Component {

  public LinkedItem(final TypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public LinkedItem(final IsTypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public LinkedItem(final ExtendedDataTypeProvider dataTypeProvider) {
    // The provider must be non-null, because it is dereferenced before the parent constructor
    // runs.
    super(dataTypeProvider.getTypeByQualifiedName(LinkedItemConstants.QNAME), dataTypeProvider);
  }

  protected LinkedItem(final Datatype datatype, final ExtendedDataTypeProvider dataTypeProvider) {
    super(datatype, dataTypeProvider);
  }

  @Override
  public List<Object> getActions() {
    // Reads the list stored under actions.
    return getListProperty("actions");
  }

  public TypedValue getLink() {
    // Returns the link as a TypedValue rather than a model; to get a model, wrap it in
    // IsTypedValueAdapter and pass it to create.
    return getTypedValueProperty("link");
  }

  @Override
  public <T> T create(final IsTypedValue typedValue) {
    // The factory chooses the model class from the value's own datatype.
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
}

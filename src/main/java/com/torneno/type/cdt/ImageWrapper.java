/*
 * Models the ImageWrapper data type as a Component bound through its getters. Unlike its sibling
 * classes, it takes the QName for a new instance from ImageWrapperConstants.QNAME instead of
 * writing the name inline. getActions reads a list, and getImage reads the image property as an
 * untyped Object. create builds nested models through CdtModelFactory with this object's provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ImageWrapperConstants;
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
 * The ImageWrapper type. Its fields are read and written through the typed value it wraps.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "ImageWrapper", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createImageWrapper")
public class ImageWrapper extends Component {

  /**
   * Wraps an existing suite API value; the overload below takes an IsTypedValue.
   */
  public ImageWrapper(final TypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public ImageWrapper(final IsTypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  /**
   * Takes the type name from ImageWrapperConstants.QNAME, so changing that constant changes which
   * datatype an empty wrapper gets.
   */
  public ImageWrapper(final ExtendedDataTypeProvider dataTypeProvider) {
    super(dataTypeProvider.getTypeByQualifiedName(ImageWrapperConstants.QNAME), dataTypeProvider);
  }

  protected ImageWrapper(final Datatype datatype, final ExtendedDataTypeProvider dataTypeProvider) {
    super(datatype, dataTypeProvider);
  }

  /**
   * Overrides the inherited getActions and reads the list under the literal key actions.
   */
  @Override
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  /**
   * Returns the raw property through getProperty with no cast, leaving its runtime type to the
   * caller.
   */
  public Object getImage() {
    return getProperty("image");
  }

  /**
   * Nested models share this provider; the caller's target type decides T.
   */
  @Override
  public <T> T create(final IsTypedValue typedValue) {
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
}

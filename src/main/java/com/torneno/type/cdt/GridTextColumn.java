/*
 * Models a text column of a grid over a typed value. Constructors wrap a value or start one from
 * the type under GridTextColumnConstants.QNAME. Each getter reads one named field, so label,
 * field, data, links and actions come back as the stored strings and lists, and alignment as an
 * enum constant.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.GridColumnAlignment;
import com.torneno.core.expr.portable.cdt.GridTextColumnConstants;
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

/**
 * The GridTextColumn type. Its fields are read and written through the typed value it wraps.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "GridTextColumn", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createGridTextColumn")
public class GridTextColumn extends Component implements HasLabel {

  public GridTextColumn(final TypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public GridTextColumn(final IsTypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public GridTextColumn(final ExtendedDataTypeProvider dataTypeProvider) {
    super(dataTypeProvider.getTypeByQualifiedName(GridTextColumnConstants.QNAME), dataTypeProvider);
  }

  /**
   * Protected so a subclass can pass its own datatype.
   */
  protected GridTextColumn(final Datatype datatype, final ExtendedDataTypeProvider dataTypeProvider) {
    super(datatype, dataTypeProvider);
  }

  @Override
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  public String getLabel() {
    return getStringProperty("label");
  }

  public String getField() {
    return getStringProperty("field");
  }

  /**
   * Returns the "data" field as a list of plain objects; callers cast the elements themselves.
   */
  public List<Object> getData() {
    return getListProperty("data");
  }

  public List<Object> getLinks() {
    return getListProperty("links");
  }

  /**
   * Returns null when the stored string is null or empty. Otherwise GridColumnAlignment.valueOf
   * needs the exact constant name and throws IllegalArgumentException for any text that differs
   * from a constant's name, even only in case.
   */
  public GridColumnAlignment getAlignment() {
    String value = getStringProperty("alignment");
    return isNullOrEmpty(value) ? null : GridColumnAlignment.valueOf(value);
  }

  /**
   * Delegates to CdtModelFactory with this column's provider; the caller's choice of T is not
   * checked here.
   */
  @Override
  public <T> T create(final IsTypedValue typedValue) {
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
}

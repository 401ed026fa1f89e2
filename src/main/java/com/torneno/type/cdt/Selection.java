/*
 * Models a selection as a single list of Column values, kept under the "columns" property and
 * bound to XML as a nillable element. Instances are built from a provider by the
 * SelectionConstants qualified name or by wrapping an existing typed value. Equality and hashing
 * depend only on the columns list, and create passes a base value to CdtModelFactory with this
 * object's provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.SelectionConstants;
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

@XmlType(
    propOrder = {"columns"},
    name = "Selection",
    namespace = "http://www.talsatra.com/ae/types/2009",
    factoryClass = com.torneno.type.cdt.ObjectFactory.class,
    factoryMethod = "createSelection")
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "selection", namespace = "http://www.talsatra.com/ae/types/2009")
@Hidden
public class Selection extends GeneratedCdt {
  protected Selection(Datatype datatype, ExtendedDataTypeProvider datatypeProvider) {
    super(datatype, datatypeProvider);
  }

  public Selection(ExtendedDataTypeProvider datatypeProvider) {
    this(datatypeProvider.getTypeByQualifiedName(SelectionConstants.QNAME), datatypeProvider);
  }

  public Selection(IsTypedValue base, ExtendedDataTypeProvider datatypeProvider) {
    super(base, datatypeProvider);
  }

  public Selection(TypedValue base, ExtendedDataTypeProvider datatypeProvider) {
    super(base, datatypeProvider);
  }

  public void setColumns(List<Column> columns) {
    setProperty("columns", columns);
  }

  // Marked nillable, so JAXB writes a null list as an element flagged xsi:nil instead of leaving
  // the element out.
  @XmlElement(name = "columns", nillable = true)
  public List<Column> getColumns() {
    return getListProperty("columns");
  }

  @Override
  public int hashCode() {
    // Hashes only the columns, matching equals: two selections with equal column lists compare
    // equal and hash the same.
    return hash(
      //columns
      getColumns());
  }

  @Override
  public boolean equals(Object other) {
    // Null fails the instanceof test, so equals(null) returns false.
    if (!(other instanceof Selection)) {
      return false;
    }

    if (this == other) {
      return true;
    }

    Selection tpother = (Selection) other;
    return
        //columns
        equal(getColumns(), tpother.getColumns());
  }

  @Override
  public <T> T create(IsTypedValue base) {
    // The factory receives this object's provider, so the created value is typed from the same
    // source.
    return CdtModelFactory.create(base, getDatatypeProvider());
  }
}

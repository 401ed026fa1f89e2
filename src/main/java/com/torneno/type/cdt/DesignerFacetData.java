/*
 * Holds four string expressions, a start date, an end date, a minimum and a maximum, as properties
 * of a typed value of the datatype named by DesignerFacetDataConstants.QNAME. Each expression is
 * read and written under a key equal to its property name. No getter is marked required, so any of
 * the four may be absent from the XML form. JAXB writes the expressions in propOrder sequence, and
 * hashCode and equals use all four.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DesignerFacetDataConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The four propOrder names must match both the getter-derived property names and the keys used in
 * setProperty.
 */
@XmlRootElement(
    name = "designerFacetData",
    namespace = "http://www.talsatra.com/ae/types/2009"
)
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(
    name = "DesignerFacetData",
    namespace = "http://www.talsatra.com/ae/types/2009",
    factoryClass = ObjectFactory.class,
    factoryMethod = "createDesignerFacetData",
    propOrder = {
        "startDateExpression",
        "endDateExpression",
        "minExpression",
        "maxExpression",
    }
)
@Hidden
public class DesignerFacetData extends GeneratedCdt {
  public DesignerFacetData(TypedValue value, ExtendedDataTypeProvider dataTypeProvider) {
    super(value, dataTypeProvider);
  }

  public DesignerFacetData(IsTypedValue isTypedValue, ExtendedDataTypeProvider dataTypeProvider) {
    super(isTypedValue, dataTypeProvider);
  }

  // Builds an empty instance of the datatype the provider resolves for QNAME.
  public DesignerFacetData(ExtendedDataTypeProvider dataTypeProvider) {
    super(dataTypeProvider.getTypeByQualifiedName(DesignerFacetDataConstants.QNAME), dataTypeProvider);
  }

  // Protected so that a subclass can supply a different datatype.
  protected DesignerFacetData(Datatype datatype, ExtendedDataTypeProvider dataTypeProvider) {
    super(datatype, dataTypeProvider);
  }

  public void setStartDateExpression(String startDateExpression) {
    this.setProperty("startDateExpression", startDateExpression);
  }

  public String getStartDateExpression() {
    return this.getStringProperty("startDateExpression");
  }

  public void setEndDateExpression(String endDateExpression) {
    this.setProperty("endDateExpression", endDateExpression);
  }

  public String getEndDateExpression() {
    return this.getStringProperty("endDateExpression");
  }

  public void setMinExpression(String minExpression) {
    this.setProperty("minExpression", minExpression);
  }

  public String getMinExpression() {
    return this.getStringProperty("minExpression");
  }

  public void setMaxExpression(String maxExpression) {
    this.setProperty("maxExpression", maxExpression);
  }

  public String getMaxExpression() {
    return this.getStringProperty("maxExpression");
  }

  public int hashCode() {
    // Hashes the four expressions in declaration order, matching equals, so equal objects hash
    // alike.
    return this.hash(this.getStartDateExpression(), this.getEndDateExpression(), this.getMinExpression(), this.getMaxExpression());
  }

  public boolean equals(Object obj) {
    // The instanceof test also rejects null, and the identity check skips the comparison for the
    // same object.
    if (!(obj instanceof DesignerFacetData)) {
      return false;
    } else if (this == obj) {
      return true;
    } else {
      DesignerFacetData other = (DesignerFacetData)obj;
      // Stops at the first expression that differs.
      return this.equal(this.getStartDateExpression(), other.getStartDateExpression()) && this.equal(this.getEndDateExpression(), other.getEndDateExpression()) && this.equal(this.getMinExpression(), other.getMinExpression()) && this.equal(this.getMaxExpression(), other.getMaxExpression());
    }
  }

  // Delegates to CdtModelFactory with this instance's provider, and the caller's target type fixes
  // T.
  public <T> T create(IsTypedValue value) {
    return CdtModelFactory.create(value, this.getDatatypeProvider());
  }
}

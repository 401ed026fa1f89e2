/*
 * Models one row of a self-service analytics dashboard. A row has an integer row id, a label, a
 * height and the list of SelfServiceAnalyticsDashboardItem tiles it holds, stored as named
 * properties and bound to XML in that order. An instance is built from a provider by the qualified
 * name or by wrapping an existing typed value. The row id defaults to 0 and the height to MEDIUM
 * when unset. Equality and hashing compare these defaulted values together with the label and the
 * item list.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.SelfServiceAnalyticsDashboardRowConstants;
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
    propOrder = {
      "rowId",
      "rowLabel",
      "height",
      "dashboardItems"
    },
    name = "SelfServiceAnalyticsDashboardRow",
    namespace = "http://www.talsatra.com/ae/types/2009",
    factoryClass = com.torneno.type.cdt.ObjectFactory.class,
    factoryMethod = "createSelfServiceAnalyticsDashboardRow")
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "selfServiceAnalyticsDashboardRow", namespace = "http://www.talsatra.com/ae/types/2009")
@Hidden
public class SelfServiceAnalyticsDashboardRow extends GeneratedCdt {
  protected SelfServiceAnalyticsDashboardRow(Datatype datatype,
                                              ExtendedDataTypeProvider datatypeProvider) {
    super(datatype, datatypeProvider);
  }

  public SelfServiceAnalyticsDashboardRow(ExtendedDataTypeProvider datatypeProvider) {
    // Resolves the datatype by this type's qualified name and passes it, with the same provider,
    // to the protected constructor.
    this(
      datatypeProvider.getTypeByQualifiedName(
        SelfServiceAnalyticsDashboardRowConstants.QNAME),
      datatypeProvider);
  }

  public SelfServiceAnalyticsDashboardRow(IsTypedValue base, ExtendedDataTypeProvider datatypeProvider) {
    super(base, datatypeProvider);
  }

  public SelfServiceAnalyticsDashboardRow(TypedValue base, ExtendedDataTypeProvider datatypeProvider) {
    super(base, datatypeProvider);
  }

  public void setRowId(int rowId) {
    setProperty("rowId", rowId);
  }

  public int getRowId() {
    // Returns 0 when no row id is stored, so an unset row and a row set to 0 cannot be told apart;
    // any stored Number is narrowed to int.
    return ((Number) getProperty("rowId", Integer.valueOf(0))).intValue();
  }

  public void setRowLabel(String rowLabel) {
    setProperty("rowLabel", rowLabel);
  }

  public String getRowLabel() {
    return getStringProperty("rowLabel");
  }

  public void setHeight(String height) {
    setProperty("height", height);
  }

  @XmlElement(defaultValue = "MEDIUM", required = true)
  public String getHeight() {
    // Defaults to MEDIUM when unset, matching the XML default declared on this getter.
    return getStringProperty("height", "MEDIUM");
  }

  public void setDashboardItems(List<SelfServiceAnalyticsDashboardItem> dashboardItems) {
    setProperty("dashboardItems", dashboardItems);
  }

  @XmlElement(nillable = false)
  public List<SelfServiceAnalyticsDashboardItem> getDashboardItems() {
    // Marked not nillable, so a null list is left out of the XML rather than written as a nil
    // element.
    return getListProperty("dashboardItems");
  }

  @Override
  public int hashCode() {
    // Hashes the same four values that equals compares, including the defaulted id and height.
    return hash(
            getRowId(),
            getRowLabel(),
            getHeight(),
            getDashboardItems());
  }

  @Override
  public boolean equals(Object other) {
    // Null fails the instanceof test, so equals(null) returns false.
    if (!(other instanceof SelfServiceAnalyticsDashboardRow)) {
      return false;
    }

    if (this == other) {
      return true;
    }

    SelfServiceAnalyticsDashboardRow tpother = (SelfServiceAnalyticsDashboardRow) other;
    return
            equal(getRowId(), tpother.getRowId())
                    && equal(getRowLabel(), tpother.getRowLabel())
                    && equal(getHeight(), tpother.getHeight())
                    && equal(getDashboardItems(), tpother.getDashboardItems());
  }

  @Override
  public <T> T create(IsTypedValue base) {
    // The factory receives this row's provider, so the created value is typed from the same
    // source.
    return CdtModelFactory.create(base, getDatatypeProvider());
  }
}

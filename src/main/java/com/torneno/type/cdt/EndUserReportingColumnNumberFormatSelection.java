/*
 * Holds number-format choices for a column: decimal style, decimal places, thousands separator,
 * prefix and suffix. Each choice is a named property in the store inherited from GeneratedCdt.
 * Four of them are String elements marked required in the XML binding; decimalPlaces is an int
 * with no such marker. The getters feed the XML binding (property access in propOrder), equals and
 * hashCode alike. Constructors wrap a typed value, take a Datatype, or resolve it by qualified
 * name; create uses CdtModelFactory.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.EndUserReportingColumnNumberFormatSelectionConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Generated class for type EndUserReportingColumnNumberFormatSelection.
 *
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(
  name = "EndUserReportingColumnNumberFormatSelection",
  namespace = "http://www.talsatra.com/ae/types/2009",
  factoryClass = ObjectFactory.class,
  factoryMethod = "createEndUserReportingColumnNumberFormatSelection",
  propOrder = {
    "decimalStyle",
    "decimalPlaces",
    "thousandsSeparator",
    "prefix",
    "suffix"
  }
)
@XmlRootElement(
  name = "endUserReportingColumnNumberFormatSelection",
  namespace = "http://www.talsatra.com/ae/types/2009"
)
public class EndUserReportingColumnNumberFormatSelection
    extends GeneratedCdt
{

  public EndUserReportingColumnNumberFormatSelection(TypedValue tv, ExtendedDataTypeProvider edtp) {
    super(tv, edtp);
  }

  public EndUserReportingColumnNumberFormatSelection(IsTypedValue itv, ExtendedDataTypeProvider edtp) {
    super(itv, edtp);
  }

  // Gets the Datatype from the provider by the qualified name in the constants class, binding a
  // fresh instance to this type.
  public EndUserReportingColumnNumberFormatSelection(ExtendedDataTypeProvider edtp) {
    super(
      edtp.getTypeByQualifiedName(EndUserReportingColumnNumberFormatSelectionConstants.QNAME),
      edtp
    );
  }

  protected EndUserReportingColumnNumberFormatSelection(Datatype dt, ExtendedDataTypeProvider edtp) {
    super(dt, edtp);
  }

  @XmlElement(required = true)
  public String getDecimalStyle() {
    return this.getStringProperty("decimalStyle");
  }

  public void setDecimalStyle(String decimalStyle) {
    this.setProperty("decimalStyle", decimalStyle);
  }

  // Unlike the String properties, this getter has no @XmlElement(required = true), so the binding
  // does not mark decimalPlaces as a required element.
  public int getDecimalPlaces() {
    // Calls the two-argument getProperty with 0 and reads the result as a Number; intValue
    // truncates toward zero, so a stored Double of 2.7 yields 2 and a stored Long yields its low
    // 32 bits.
    return ((Number) this.getProperty("decimalPlaces", 0)).intValue();
  }

  public void setDecimalPlaces(int decimalPlaces) {
    // The int is autoboxed to an Integer before storage, which the getter's Number cast accepts.
    this.setProperty("decimalPlaces", decimalPlaces);
  }

  @XmlElement(required = true)
  public String getThousandsSeparator() {
    return this.getStringProperty("thousandsSeparator");
  }

  public void setThousandsSeparator(String thousandsSeparator) {
    this.setProperty("thousandsSeparator", thousandsSeparator);
  }

  @XmlElement(required = true)
  public String getPrefix() {
    return this.getStringProperty("prefix");
  }

  public void setPrefix(String prefix) {
    this.setProperty("prefix", prefix);
  }

  @XmlElement(required = true)
  public String getSuffix() {
    return this.getStringProperty("suffix");
  }

  public void setSuffix(String suffix) {
    this.setProperty("suffix", suffix);
  }

  @Override
  public int hashCode() {
    // Combines all five getter values in propOrder; the int from getDecimalPlaces is autoboxed for
    // the hash helper. A new property must be added here and in equals together.
    return hash(
      this.getDecimalStyle(),
      this.getDecimalPlaces(),
      this.getThousandsSeparator(),
      this.getPrefix(),
      this.getSuffix()
    );
  }

  @Override
  public boolean equals(Object rhs) {
    // Null and other types fail the instanceof test first; the identity check then skips the
    // field-by-field comparison for the same object.
    if (!(rhs instanceof EndUserReportingColumnNumberFormatSelection)) {
        return false;
    } else if (this == rhs) {
        return true;
    } else {
      final EndUserReportingColumnNumberFormatSelection endUserReportingColumnNumberFormatSelection = (EndUserReportingColumnNumberFormatSelection) rhs;
      // Checks the properties in order through the inherited equal helper, and && stops at the
      // first mismatch, so a differing decimal style is found before the later getters run.
      return (equal(this.getDecimalStyle(), endUserReportingColumnNumberFormatSelection.getDecimalStyle()) && equal(this.getDecimalPlaces(), endUserReportingColumnNumberFormatSelection.getDecimalPlaces())) && equal(this.getThousandsSeparator(), endUserReportingColumnNumberFormatSelection.getThousandsSeparator()) && equal(this.getPrefix(), endUserReportingColumnNumberFormatSelection.getPrefix()) && equal(this.getSuffix(), endUserReportingColumnNumberFormatSelection.getSuffix());
    }
  }

  @Override
  public <T extends Object> T create(IsTypedValue itv) {
    // Builds the new object through CdtModelFactory with this instance's provider, so it resolves
    // types the same way.
    return CdtModelFactory.create(itv, this.getDatatypeProvider());
  }

}

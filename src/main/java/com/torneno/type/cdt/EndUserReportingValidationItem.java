/*
 * Holds a validation message as two required String elements, title and message. Both are kept as
 * named properties in the store inherited from GeneratedCdt. The accessors read and write that
 * store by name, and the XML binding (property access, title before message), equals and hashCode
 * all go through them. Instances wrap a typed value, take a Datatype, or resolve it by qualified
 * name; create passes other typed values to CdtModelFactory.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.EndUserReportingValidationItemConstants;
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
 * Generated class for type EndUserReportingValidationItem.
 *
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(
  name = "EndUserReportingValidationItem",
  namespace = "http://www.talsatra.com/ae/types/2009",
  factoryClass = ObjectFactory.class,
  factoryMethod = "createEndUserReportingValidationItem",
  propOrder = {
    "title",
    "message"
  }
)
@XmlRootElement(
  name = "endUserReportingValidationItem",
  namespace = "http://www.talsatra.com/ae/types/2009"
)
public class EndUserReportingValidationItem
    extends GeneratedCdt
{

  public EndUserReportingValidationItem(TypedValue tv, ExtendedDataTypeProvider edtp) {
    super(tv, edtp);
  }

  public EndUserReportingValidationItem(IsTypedValue itv, ExtendedDataTypeProvider edtp) {
    super(itv, edtp);
  }

  // Resolves the Datatype from the qualified name in the constants class, so the provider alone is
  // enough to make an empty instance.
  public EndUserReportingValidationItem(ExtendedDataTypeProvider edtp) {
    super(
      edtp.getTypeByQualifiedName(EndUserReportingValidationItemConstants.QNAME),
      edtp
    );
  }

  protected EndUserReportingValidationItem(Datatype dt, ExtendedDataTypeProvider edtp) {
    super(dt, edtp);
  }

  @XmlElement(required = true)
  public String getTitle() {
    // Reads the title from the inherited property store by name; the setter below writes to the
    // same key, so both must keep the same spelling.
    return this.getStringProperty("title");
  }

  public void setTitle(String title) {
    this.setProperty("title", title);
  }

  @XmlElement(required = true)
  public String getMessage() {
    return this.getStringProperty("message");
  }

  public void setMessage(String message) {
    this.setProperty("message", message);
  }

  @Override
  public int hashCode() {
    // Hashes the same two values that equals compares, keeping the two methods consistent for use
    // in hash-based collections.
    return hash(this.getTitle(), this.getMessage());
  }

  @Override
  public boolean equals(Object rhs) {
    if (!(rhs instanceof EndUserReportingValidationItem)) {
        return false;
    } else if (this == rhs) {
        return true;
    } else {
      final EndUserReportingValidationItem endUserReportingValidationItem = (EndUserReportingValidationItem) rhs;
      // Both title and message must match through the inherited equal helper; the title is
      // compared first and a mismatch stops the check.
      return equal(this.getTitle(), endUserReportingValidationItem.getTitle()) && equal(this.getMessage(), endUserReportingValidationItem.getMessage());
    }
  }

  @Override
  public <T extends Object> T create(IsTypedValue itv) {
    // Delegates to CdtModelFactory with this instance's provider, so the created object shares its
    // type lookup.
    return CdtModelFactory.create(itv, this.getDatatypeProvider());
  }

}

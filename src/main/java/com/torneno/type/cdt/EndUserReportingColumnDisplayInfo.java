/*
 * Holds a record with two required XML elements, displayFn and alignmentFn. Both are kept as
 * untyped properties in the store inherited from GeneratedCdt. The accessors read and write that
 * store by name, and the XML binding, equals and hashCode all go through those accessors.
 * Constructors wrap an existing typed value, take a Datatype, or look the type up by its qualified
 * name; create builds other typed values through CdtModelFactory.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.EndUserReportingColumnDisplayInfoConstants;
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
 * Generated class for type EndUserReportingColumnDisplayInfo.
 *
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(
  name = "EndUserReportingColumnDisplayInfo",
  namespace = "http://www.talsatra.com/ae/types/2009",
  factoryClass = ObjectFactory.class,
  factoryMethod = "createEndUserReportingColumnDisplayInfo",
  propOrder = {
    "displayFn",
    "alignmentFn"
  }
)
@XmlRootElement(
  name = "endUserReportingColumnDisplayInfo",
  namespace = "http://www.talsatra.com/ae/types/2009"
)
public class EndUserReportingColumnDisplayInfo
    extends GeneratedCdt
{

  public EndUserReportingColumnDisplayInfo(TypedValue tv, ExtendedDataTypeProvider edtp) {
    super(tv, edtp);
  }

  public EndUserReportingColumnDisplayInfo(IsTypedValue itv, ExtendedDataTypeProvider edtp) {
    super(itv, edtp);
  }

  // Looks up the Datatype by the qualified name from the constants class, so callers need only the
  // provider to get an empty instance of this type.
  public EndUserReportingColumnDisplayInfo(ExtendedDataTypeProvider edtp) {
    super(
      edtp.getTypeByQualifiedName(EndUserReportingColumnDisplayInfoConstants.QNAME),
      edtp
    );
  }

  protected EndUserReportingColumnDisplayInfo(Datatype dt, ExtendedDataTypeProvider edtp) {
    super(dt, edtp);
  }

  @XmlElement(required = true)
  public Object getDisplayFn() {
    // Returns the stored value as a plain Object with no cast, so whatever was set comes back as
    // is and callers must check its type themselves.
    return this.getProperty("displayFn");
  }

  // Accepts any Object, so nothing here checks what kind of value is stored under displayFn.
  public void setDisplayFn(Object displayFn) {
    this.setProperty("displayFn", displayFn);
  }

  @XmlElement(required = true)
  public Object getAlignmentFn() {
    return this.getProperty("alignmentFn");
  }

  public void setAlignmentFn(Object alignmentFn) {
    this.setProperty("alignmentFn", alignmentFn);
  }

  @Override
  public int hashCode() {
    // Hashes the two values that equals compares; both come back as Object, so the result depends
    // on their own hashing.
    return hash(this.getDisplayFn(), this.getAlignmentFn());
  }

  @Override
  public boolean equals(Object rhs) {
    if (!(rhs instanceof EndUserReportingColumnDisplayInfo)) {
        return false;
    } else if (this == rhs) {
        return true;
    } else {
      final EndUserReportingColumnDisplayInfo endUserReportingColumnDisplayInfo = (EndUserReportingColumnDisplayInfo) rhs;
      // Both properties are compared with the inherited equal helper, displayFn first, and both
      // must match for the result to be true.
      return equal(this.getDisplayFn(), endUserReportingColumnDisplayInfo.getDisplayFn()) && equal(this.getAlignmentFn(), endUserReportingColumnDisplayInfo.getAlignmentFn());
    }
  }

  @Override
  public <T extends Object> T create(IsTypedValue itv) {
    // Delegates to CdtModelFactory with this instance's provider, so created objects share its
    // type lookup.
    return CdtModelFactory.create(itv, this.getDatatypeProvider());
  }

}

/*
 * Pairs a record type, a relationship configuration and a logical expression into one filter
 * value, stored as keyed properties on a typed value. It extends GeneratedCdt rather than
 * Component and carries no actions list. Each getter casts the stored value back to its declared
 * type. hashCode and equals both go through those getters, so they see exactly what the setters
 * stored.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.RelatedRecordSyncFilterConstants;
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
 * The three propOrder names set the XML element order. Unmarshalling uses the
 * createRelatedRecordSyncFilter factory method, since no constructor is argument-free.
 */
@Hidden
@XmlRootElement( namespace = "http://www.talsatra.com/ae/types/2009", name = "relatedRecordSyncFilter" )
@XmlType( name = "RelatedRecordSyncFilter", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createRelatedRecordSyncFilter", propOrder = {
    "recordType",
    "relationship",
    "logicalExpression",
} )
@XmlAccessorType( XmlAccessType.PROPERTY )
public class RelatedRecordSyncFilter extends GeneratedCdt {

  public RelatedRecordSyncFilter(TypedValue typedValue, ExtendedDataTypeProvider edtp) {
    super(typedValue, edtp);
  }

  public RelatedRecordSyncFilter(IsTypedValue isTypedValue, ExtendedDataTypeProvider edtp) {
    super(isTypedValue, edtp);
  }

  // Builds an empty filter from the datatype registered under this type's qualified name.
  public RelatedRecordSyncFilter(ExtendedDataTypeProvider edtp) {
    super(edtp.getTypeByQualifiedName(RelatedRecordSyncFilterConstants.QNAME), edtp);
  }

  // Protected, so only subclasses and this package can supply a datatype directly.
  protected RelatedRecordSyncFilter(Datatype dt, ExtendedDataTypeProvider edtp) {
    super(dt, edtp);
  }

  public void setRecordType(DesignerDtoRecordType recordType) {
    setProperty("recordType", recordType);
  }

  public DesignerDtoRecordType getRecordType() {
    // A value of another type under the recordType key makes this cast throw ClassCastException.
    return (DesignerDtoRecordType) getProperty("recordType");
  }

  public void setRelationship(DesignerDtoRecordRelationshipCfg relationship) {
    setProperty("relationship", relationship);
  }

  public DesignerDtoRecordRelationshipCfg getRelationship() {
    return (DesignerDtoRecordRelationshipCfg) getProperty("relationship");
  }

  public void setLogicalExpression(LogicalExpression logicalExpression) {
    setProperty("logicalExpression", logicalExpression);
  }

  public LogicalExpression getLogicalExpression() {
    return (LogicalExpression) getProperty("logicalExpression");
  }

  @Override
  public int hashCode() {
    // Hashes all three properties. Two filters with the same record type, relationship and
    // expression hash alike.
    return hash(getRecordType(), getRelationship(), getLogicalExpression());
  }

  @Override
  public boolean equals(Object obj) {
    // Non-matching types and null both return false here.
    if (!(obj instanceof RelatedRecordSyncFilter)) {
      return false;
    }
    if (this == obj) {
      return true;
    }

    RelatedRecordSyncFilter cdt = (RelatedRecordSyncFilter) obj;

    // Comparison stops at the first property that differs.
    return true &&
        equal(getRecordType(), cdt.getRecordType()) &&
        equal(getRelationship(), cdt.getRelationship()) &&
        equal(getLogicalExpression(), cdt.getLogicalExpression());

  }

  @Override
  public <T> T create(IsTypedValue isTypedValue) {
    // Uses CdtModelFactory with this filter's datatype provider to create the requested value.
    return CdtModelFactory.<T>create(isTypedValue, getDatatypeProvider());
  }

}

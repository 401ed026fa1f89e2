/*
 * Carries one error-message string as the error part of an aggregated result, mapped to XML under
 * the annotated name and namespace. The setter and getter share the key "errorMessage" through
 * setProperty and getStringProperty. Equality and hashing depend on that message alone.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessMiningAggregatedDataV3ErrorDtoConstants;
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
 * CDT
 *
 * Error of an aggregated Process Mining V3 result.
 *
 * <h4>Fields</h4>
 *
 * <table border="1" style="border-collapse:collapse; border: solid 1px; width:100%">
 * <tr><th>Field</th><th>Type</th></tr>
 * <tr><td>errorMessage</td><td><code>String</code></td></tr>
 * </table>
 */
@Hidden
@XmlRootElement(name = "processMiningAggregatedDataV3ErrorDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "ProcessMiningAggregatedDataV3ErrorDto", namespace ="http://www.talsatra.com/ae/types/2009",
         factoryClass = ObjectFactory.class, factoryMethod = "createProcessMiningAggregatedDataV3ErrorDto",
         propOrder = {"errorMessage"})
public class ProcessMiningAggregatedDataV3ErrorDto extends GeneratedCdt {

  public ProcessMiningAggregatedDataV3ErrorDto(TypedValue tv, ExtendedDataTypeProvider edtp) {
    super(tv, edtp);
  }

  public ProcessMiningAggregatedDataV3ErrorDto(IsTypedValue t, ExtendedDataTypeProvider edtp) {
    super(t, edtp);
  }

  // The type is resolved from the provider's lookup of the qualified-name constant, so only a
  // provider is needed to build an empty error.
  public ProcessMiningAggregatedDataV3ErrorDto(ExtendedDataTypeProvider edtp){
    super(edtp.getTypeByQualifiedName(ProcessMiningAggregatedDataV3ErrorDtoConstants.QNAME), edtp);
  }

  protected ProcessMiningAggregatedDataV3ErrorDto(Datatype dataType, ExtendedDataTypeProvider edtp) {
    super(dataType, edtp);
  }

  // Stored under "errorMessage", the same key getErrorMessage reads, so the two strings must not
  // drift apart.
  public void setErrorMessage(String errorMessage) {
    setProperty("errorMessage", errorMessage);
  }

  public String getErrorMessage() {
    return getStringProperty("errorMessage");
  }

  // Hashes only the message, the one field equals compares.
  @Override
  public int hashCode() {
    return hash(
       getErrorMessage()
    );
  }

  @Override
  @SuppressWarnings("checkstyle:needbraces")
  public boolean equals(Object obj) {
    // Null and foreign types fail the instanceof test. Otherwise two errors are equal when their
    // messages match through the inherited equal helper.
    if (!(obj instanceof ProcessMiningAggregatedDataV3ErrorDto)) return false;
    if (this == obj) return true;
    final ProcessMiningAggregatedDataV3ErrorDto other = (ProcessMiningAggregatedDataV3ErrorDto) obj;
    return    equal(this.getErrorMessage(), other.getErrorMessage());
  }

  // Delegates to CdtModelFactory with this object's provider. The unchecked cast means the
  // caller's target type decides T.
  @Override
  @SuppressWarnings("unchecked")
  public <T> T create(IsTypedValue tv) {
    return (T) CdtModelFactory.create(tv, getDatatypeProvider());
  }
}

/*
 * Collects the outcome of a validation step as eight named properties: two flags, two error
 * strings, an external log id, a mining process UUID, and two nested DTOs for the log and the
 * mining process. Each value is stored and read by name through the inherited property accessors,
 * with getters casting the stored value back to its declared type. Equality and hashing cover all
 * eight values, so nested DTOs contribute through their own equals and hashCode.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessMiningValidationDtoConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "processMiningValidationDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(
  factoryClass = ObjectFactory.class,
  factoryMethod = "createProcessMiningValidationDto",
  name = "ProcessMiningValidationDto",
  namespace = "http://www.talsatra.com/ae/types/2009",
  propOrder = {
    "showWaitingRoom",
    "logError",
    "objectError",
    "shouldLoadChildReducers",
    "externalLogId",
    "processMiningLog",
    "miningProcessUuid",
    "miningProcess"
  }
)
public class ProcessMiningValidationDto extends GeneratedCdt {

  /**
   * Constructs an instance backed by the given typed value.
   */
  public ProcessMiningValidationDto(TypedValue value, ExtendedDataTypeProvider edtp) {
    super(value, edtp);
  }

  /**
   * Constructs an instance backed by the given typed value.
   */
  public ProcessMiningValidationDto(IsTypedValue isTypedValue, ExtendedDataTypeProvider edtp) {
    super(isTypedValue, edtp);
  }

  /**
   * Constructs a new instance of this CDT.
   */
  public ProcessMiningValidationDto(ExtendedDataTypeProvider edtp) {
    // Resolves the datatype by this type's qualified-name constant, so the provider must recognize
    // that name for the new instance to have a type.
    super(edtp.getTypeByQualifiedName(ProcessMiningValidationDtoConstants.QNAME), edtp);
  }

  /**
   * Constructor to use when CDT extends another CDT.
   */
  protected ProcessMiningValidationDto(Datatype datatype, ExtendedDataTypeProvider edtp) {
    super(datatype, edtp);
  }

  public void setShowWaitingRoom(Boolean showWaitingRoom) {
    setProperty("showWaitingRoom", showWaitingRoom);
  }

  public Boolean isShowWaitingRoom() {
    // Cast directly, so the stored value must be a Boolean or null; an unset flag reads as null,
    // not false.
    return (Boolean) getProperty("showWaitingRoom");
  }

  public void setLogError(String logError) {
    setProperty("logError", logError);
  }

  public String getLogError() {
    // Returns whatever string was stored; an unset error and an empty one are not merged here.
    return getStringProperty("logError");
  }

  public void setObjectError(String objectError) {
    setProperty("objectError", objectError);
  }

  public String getObjectError() {
    return getStringProperty("objectError");
  }

  public void setShouldLoadChildReducers(Boolean shouldLoadChildReducers) {
    setProperty("shouldLoadChildReducers", shouldLoadChildReducers);
  }

  public Boolean isShouldLoadChildReducers() {
    // Same rule as the other flag: only a Boolean or null may be stored, and null is passed back
    // unchanged.
    return (Boolean) getProperty("shouldLoadChildReducers");
  }

  public void setExternalLogId(String externalLogId) {
    setProperty("externalLogId", externalLogId);
  }

  public String getExternalLogId() {
    return getStringProperty("externalLogId");
  }

  public void setProcessMiningLog(ProcessMiningLogDto processMiningLog) {
    // The matching getter casts the stored value to ProcessMiningLogDto, so the property must hold
    // that type or null.
    setProperty("processMiningLog", processMiningLog);
  }

  public ProcessMiningLogDto getProcessMiningLog() {
    // A stored value of any other type makes this cast throw ClassCastException.
    return (ProcessMiningLogDto) getProperty("processMiningLog");
  }

  public void setMiningProcessUuid(String miningProcessUuid) {
    setProperty("miningProcessUuid", miningProcessUuid);
  }

  public String getMiningProcessUuid() {
    return getStringProperty("miningProcessUuid");
  }

  public void setMiningProcess(ProcessMiningGridItemDto miningProcess) {
    setProperty("miningProcess", miningProcess);
  }

  public ProcessMiningGridItemDto getMiningProcess() {
    // Casts the stored value to ProcessMiningGridItemDto; the property must hold that type or
    // null.
    return (ProcessMiningGridItemDto) getProperty("miningProcess");
  }

  @Override
  public int hashCode() {
    // The nested log and process DTOs are hashed through their own hashCode, so a change inside
    // either one changes this hash.
    return hash(
        isShowWaitingRoom(),
        getLogError(),
        getObjectError(),
        isShouldLoadChildReducers(),
        getExternalLogId(),
        getProcessMiningLog(),
        getMiningProcessUuid(),
        getMiningProcess());
  }

  @Override
  public boolean equals(Object other) {
    // The instanceof test rejects null before the identity check.
    if (!(other instanceof ProcessMiningValidationDto)) return false;
    if (this == other) return true;
    ProcessMiningValidationDto o = (ProcessMiningValidationDto) other;
    // Nested DTOs are compared with their own equals, so two validations are equal only when their
    // nested log and process values match too.
    return equal(isShowWaitingRoom(), o.isShowWaitingRoom())
        && equal(getLogError(), o.getLogError())
        && equal(getObjectError(), o.getObjectError())
        && equal(isShouldLoadChildReducers(), o.isShouldLoadChildReducers())
        && equal(getExternalLogId(), o.getExternalLogId())
        && equal(getProcessMiningLog(), o.getProcessMiningLog())
        && equal(getMiningProcessUuid(), o.getMiningProcessUuid())
        && equal(getMiningProcess(), o.getMiningProcess());
  }

  @Override
  public <T> T create(IsTypedValue value) {
    // Delegates to the shared factory with this object's provider; the unchecked cast lets the
    // caller's expected type decide T.
    return (T) CdtModelFactory.create(value, getDatatypeProvider());
  }
}

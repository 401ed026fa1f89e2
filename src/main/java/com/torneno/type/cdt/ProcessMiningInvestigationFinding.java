/*
 * Holds one finding row as named properties on a GeneratedCdt base, with typed accessors that JAXB
 * binds in propOrder sequence. Each setter stores its value under a string key that the matching
 * getter reads back. Numeric getters convert any stored Number to Long or Double, while the two
 * Object-typed properties return whatever was stored. hashCode and equals use the same ten
 * getters. Adding a property therefore means a getter and setter pair, a propOrder entry and a
 * place in both methods.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessMiningInvestigationFindingConstants;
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
 * PROPERTY access binds JAXB through the getter and setter pairs, and each propOrder entry must
 * name one of them.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "processMiningInvestigationFinding", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createProcessMiningInvestigationFinding", namespace = "http://www.talsatra.com/ae/types/2009", name = "ProcessMiningInvestigationFinding", 
    propOrder = {
      "finding",
      "findingText",
      "volume",
      "volumeUnit",
      "volumeHelpTooltip",
      "impact",
      "progressPercentage",
      "badgeText",
      "badgeTooltip",
      "switchViewData"
    })
public class ProcessMiningInvestigationFinding extends GeneratedCdt {

  public ProcessMiningInvestigationFinding(TypedValue tv, ExtendedDataTypeProvider provider) {
    super(tv, provider);
  }
  
  public ProcessMiningInvestigationFinding(IsTypedValue tv, ExtendedDataTypeProvider provider) {
    super(tv, provider);
  }

  public ProcessMiningInvestigationFinding(ExtendedDataTypeProvider provider) {
    // Fetches the datatype registered under the ProcessMiningInvestigationFindingConstants
    // qualified name from the provider, so callers need not supply a Datatype.
    super(provider.getTypeByQualifiedName(ProcessMiningInvestigationFindingConstants.QNAME), provider);
  }

  protected ProcessMiningInvestigationFinding(Datatype datatype, ExtendedDataTypeProvider provider) {
    super(datatype, provider);
  }
  
  public void setFinding(Object finding) {
    // Accepts any Object and stores it without conversion. getFinding returns it as Object, so
    // callers must cast it to whatever type they put in.
    setProperty("finding", finding);
  }
  
  public Object getFinding() {
    return getProperty("finding");
  }
  
  public void setFindingText(String findingText) {
    setProperty("findingText", findingText);
  }
  
  public String getFindingText() {
    return getStringProperty("findingText");
  }
  
  public void setVolume(Long volume) {
    setProperty("volume", volume);
  }
  
  public Long getVolume() {
    // Reads the value as Number so other numeric types also work; an Integer 12 comes back as 12L,
    // and a Double 2.9 as 2 after longValue truncation.
    Number val = (Number) getProperty("volume");
    if (val == null) {
      return null;
    } else if (val instanceof Long) {
      return (Long) val;
    }
    return val.longValue();
  }
  
  public void setVolumeUnit(String volumeUnit) {
    setProperty("volumeUnit", volumeUnit);
  }
  
  public String getVolumeUnit() {
    return getStringProperty("volumeUnit");
  }
  
  public void setVolumeHelpTooltip(String volumeHelpTooltip) {
    setProperty("volumeHelpTooltip", volumeHelpTooltip);
  }
  
  public String getVolumeHelpTooltip() {
    return getStringProperty("volumeHelpTooltip");
  }
  
  public void setImpact(Double impact) {
    setProperty("impact", impact);
  }
  
  public Double getImpact() {
    // Reads the value as Number so a stored Long or Integer also works; for example, Long 3
    // returns 3.0 through doubleValue. A non-numeric value fails the cast with ClassCastException.
    Number val = (Number) getProperty("impact");
    if (val == null) {
      return null;
    } else if (val instanceof Double) {
      return (Double) val;
    }
    return val.doubleValue();
  }
  
  public void setProgressPercentage(Double progressPercentage) {
    setProperty("progressPercentage", progressPercentage);
  }
  
  public Double getProgressPercentage() {
    // Same Number-to-Double conversion as getImpact, so a progress value stored as Integer 50
    // returns 50.0.
    Number val = (Number) getProperty("progressPercentage");
    if (val == null) {
      return null;
    } else if (val instanceof Double) {
      return (Double) val;
    }
    return val.doubleValue();
  }
  
  public void setBadgeText(String badgeText) {
    setProperty("badgeText", badgeText);
  }
  
  public String getBadgeText() {
    return getStringProperty("badgeText");
  }
  
  public void setBadgeTooltip(String badgeTooltip) {
    setProperty("badgeTooltip", badgeTooltip);
  }
  
  public String getBadgeTooltip() {
    return getStringProperty("badgeTooltip");
  }
  
  public void setSwitchViewData(Object switchViewData) {
    // Like finding, this value is stored and returned as a plain Object with no conversion.
    setProperty("switchViewData", switchViewData);
  }
  
  public Object getSwitchViewData() {
    return getProperty("switchViewData");
  }

  @Override
  public int hashCode() {
    // Built from the same ten getters that equals compares, so objects that compare equal also
    // hash alike.
    return hash(getFinding(), getFindingText(), getVolume(), getVolumeUnit(), getVolumeHelpTooltip(), getImpact(), getProgressPercentage(), getBadgeText(), getBadgeTooltip(), getSwitchViewData());
  }
  
  @Override
  public boolean equals(Object obj) {
    // The instanceof test runs before the identity check, so null yields false without reaching
    // the cast.
    if (!(obj instanceof ProcessMiningInvestigationFinding)) {
      return false;
    } else if (this == obj) {
      return true;
    }
    
    ProcessMiningInvestigationFinding cdtObj = (ProcessMiningInvestigationFinding) obj;
    // Numeric properties are compared after getter conversion. An impact stored as Integer 2 and
    // one stored as Double 2.0 both reach the comparison as Double 2.0.
    return equal(getFinding(), cdtObj.getFinding()) &&
            equal(getFindingText(), cdtObj.getFindingText()) &&
            equal(getVolume(), cdtObj.getVolume()) &&
            equal(getVolumeUnit(), cdtObj.getVolumeUnit()) &&
            equal(getVolumeHelpTooltip(), cdtObj.getVolumeHelpTooltip()) &&
            equal(getImpact(), cdtObj.getImpact()) &&
            equal(getProgressPercentage(), cdtObj.getProgressPercentage()) &&
            equal(getBadgeText(), cdtObj.getBadgeText()) &&
            equal(getBadgeTooltip(), cdtObj.getBadgeTooltip()) &&
            equal(getSwitchViewData(), cdtObj.getSwitchViewData());
  }

  @Override
  public <T> T create(IsTypedValue tv) {
    // Delegates to CdtModelFactory with this object's own datatype provider.
    return CdtModelFactory.create(tv, getDatatypeProvider());
  }
  
}

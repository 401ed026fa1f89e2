/*
 * Holds the column headers, their help tooltips and a list of ProcessMiningInvestigationFinding
 * rows for one findings page, stored as named properties on a GeneratedCdt base. Setters and
 * getters share string keys, and JAXB binds the getters in propOrder sequence. hashCode and equals
 * are built from the same five getters, so a new property has to be added to both along with a
 * getter and setter pair and a propOrder entry.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessMiningInvestigationFindingsPageConstants;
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

/**
 * PROPERTY access binds JAXB through the getter and setter pairs, and the propOrder entries must
 * match those property names.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "processMiningInvestigationFindingsPage", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createProcessMiningInvestigationFindingsPage", namespace = "http://www.talsatra.com/ae/types/2009", name = "ProcessMiningInvestigationFindingsPage", 
    propOrder = {
      "findingHeader",
      "findingHeaderHelpTooltip",
      "impactHeader",
      "impactHeaderHelpTooltip",
      "findings"
    })
public class ProcessMiningInvestigationFindingsPage extends GeneratedCdt {

  public ProcessMiningInvestigationFindingsPage(TypedValue tv, ExtendedDataTypeProvider provider) {
    super(tv, provider);
  }
  
  public ProcessMiningInvestigationFindingsPage(IsTypedValue tv, ExtendedDataTypeProvider provider) {
    super(tv, provider);
  }

  public ProcessMiningInvestigationFindingsPage(ExtendedDataTypeProvider provider) {
    // Fetches the datatype registered under the ProcessMiningInvestigationFindingsPageConstants
    // qualified name from the provider, so callers need not supply a Datatype.
    super(provider.getTypeByQualifiedName(ProcessMiningInvestigationFindingsPageConstants.QNAME), provider);
  }

  protected ProcessMiningInvestigationFindingsPage(Datatype datatype, ExtendedDataTypeProvider provider) {
    super(datatype, provider);
  }
  
  public void setFindingHeader(String findingHeader) {
    setProperty("findingHeader", findingHeader);
  }
  
  public String getFindingHeader() {
    return getStringProperty("findingHeader");
  }
  
  public void setFindingHeaderHelpTooltip(String findingHeaderHelpTooltip) {
    setProperty("findingHeaderHelpTooltip", findingHeaderHelpTooltip);
  }
  
  public String getFindingHeaderHelpTooltip() {
    return getStringProperty("findingHeaderHelpTooltip");
  }
  
  public void setImpactHeader(String impactHeader) {
    setProperty("impactHeader", impactHeader);
  }
  
  public String getImpactHeader() {
    return getStringProperty("impactHeader");
  }
  
  public void setImpactHeaderHelpTooltip(String impactHeaderHelpTooltip) {
    setProperty("impactHeaderHelpTooltip", impactHeaderHelpTooltip);
  }
  
  public String getImpactHeaderHelpTooltip() {
    return getStringProperty("impactHeaderHelpTooltip");
  }
  
  public void setFindings(List<ProcessMiningInvestigationFinding> findings) {
    // The key must match the one getFindings reads through getListProperty, or the list would not
    // be found again.
    setProperty("findings", findings);
  }
  
  // With nillable false, a null findings list is left out of the XML rather than written as a nil
  // element.
  @XmlElement(nillable = false)
  public List<ProcessMiningInvestigationFinding> getFindings() {
    return getListProperty("findings");
  }

  @Override
  public int hashCode() {
    // Uses the same five getters as equals, so equal pages hash alike.
    return hash(getFindingHeader(), getFindingHeaderHelpTooltip(), getImpactHeader(), getImpactHeaderHelpTooltip(), getFindings());
  }
  
  @Override
  public boolean equals(Object obj) {
    // The instanceof test runs first, so null returns false before the cast.
    if (!(obj instanceof ProcessMiningInvestigationFindingsPage)) {
      return false;
    } else if (this == obj) {
      return true;
    }
    
    ProcessMiningInvestigationFindingsPage cdtObj = (ProcessMiningInvestigationFindingsPage) obj;
    // The findings lists are compared as whole values after the header strings, in the same order
    // of fields that hashCode uses.
    return equal(getFindingHeader(), cdtObj.getFindingHeader()) &&
            equal(getFindingHeaderHelpTooltip(), cdtObj.getFindingHeaderHelpTooltip()) &&
            equal(getImpactHeader(), cdtObj.getImpactHeader()) &&
            equal(getImpactHeaderHelpTooltip(), cdtObj.getImpactHeaderHelpTooltip()) &&
            equal(getFindings(), cdtObj.getFindings());
  }

  @Override
  public <T> T create(IsTypedValue tv) {
    // Delegates to CdtModelFactory with this page's own datatype provider.
    return CdtModelFactory.create(tv, getDatatypeProvider());
  }
  
}

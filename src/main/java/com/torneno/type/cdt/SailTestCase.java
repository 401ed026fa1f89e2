/*
 * Represents a test case as a description, an ordered list of SailTestStep entries and a muted
 * flag, each kept under a string key in the GeneratedCdt property store. JAXB marshals it through
 * the getters in propOrder order and builds instances with ObjectFactory.createSailTestCase.
 * equals and hashCode both use all three getters.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.SailTestCaseConstants;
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

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "sailTestCase", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "SailTestCase", namespace = "http://www.talsatra.com/ae/types/2009",
        factoryClass = ObjectFactory.class, factoryMethod = "createSailTestCase",
        propOrder = {
        "description",
        "steps",
        "muted"}
)
public class SailTestCase extends GeneratedCdt {
    public SailTestCase(TypedValue tv, ExtendedDataTypeProvider edtp) {
        super(tv, edtp);
    }

    public SailTestCase(IsTypedValue iTv, ExtendedDataTypeProvider edtp) {
        super(iTv, edtp);
    }

    public SailTestCase(ExtendedDataTypeProvider edtp) {
        // Resolves the SailTestCase datatype by its qualified name constant from the provider.
        super(edtp.getTypeByQualifiedName(SailTestCaseConstants.QNAME), edtp);
    }

    protected SailTestCase(Datatype datatype, ExtendedDataTypeProvider datatypeProvider) {
        super(datatype, datatypeProvider);
    }

    public void setDescription (String description) {
        this.setProperty("description", description);
    }

    @XmlElement(nillable = true, required = false)
    public String getDescription () {
        return this.getStringProperty("description");
    }

    public void setSteps (List<SailTestStep> steps) {
        this.setProperty("steps", steps);
    }

    // With nillable set, JAXB can mark a missing value as nil; the list comes from the typed list
    // accessor, not a cast.
    @XmlElement(nillable = true, required = false)
    public List<SailTestStep> getSteps () {
        return this.getListProperty("steps");
    }

    public void setMuted (Boolean muted) {
        this.setProperty("muted", muted);
    }

    // No fallback and no XmlElement annotation, unlike isIsDefault in RuleTestConfig; an unset
    // flag is returned as whatever the store yields for a missing key.
    public Boolean isMuted () {
        return (Boolean)this.getProperty("muted");
    }

    @Override
    public int hashCode() {
        return hash(this.getDescription(), this.getSteps(), this.isMuted());
    }

    @Override
    public boolean equals(Object o) {
        if(!(o instanceof SailTestCase)) {
            return false;
        } else if(this == o) {
            return true;
        } else {
            SailTestCase that = (SailTestCase)o;
            // A null argument fails instanceof and returns false; otherwise description, steps and
            // muted must all match.
            return equal(this.getDescription(), that.getDescription()) && equal(this.getSteps(), that.getSteps()) && equal(this.isMuted(), that.isMuted());
        }
    }

    @Override
    public <T> T create(IsTypedValue iTv) {
        // Delegates to CdtModelFactory with this test case's provider; T is unchecked and set by
        // the caller.
        return CdtModelFactory.create(iTv, this.getDatatypeProvider());
    }
}

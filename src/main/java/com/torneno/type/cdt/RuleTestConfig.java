/*
 * Holds one named rule test configuration as a typed-value record: its name, a list of
 * RuleInputTestConfig entries, a RuleTestAssertions object and a default flag. Each value is read
 * and written by string key through the inherited property accessors, not through Java fields.
 * JAXB marshals it through the getter/setter pairs in propOrder order and builds instances through
 * ObjectFactory, since no constructor takes zero arguments. equals and hashCode compare the same
 * four getters, so a new property has to be added to the accessors, propOrder, equals and hashCode
 * together.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.RuleTestConfigConstants;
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
@XmlRootElement(name = "ruleTestConfig", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "RuleTestConfig", namespace = "http://www.talsatra.com/ae/types/2009",
        factoryClass = ObjectFactory.class, factoryMethod = "createRuleTestConfig",
        propOrder = {
        "name",
        "ruleInputTestConfigs",
        "assertions",
        "isDefault"}
)
public class RuleTestConfig extends GeneratedCdt {
    public RuleTestConfig(TypedValue tv, ExtendedDataTypeProvider edtp) {
        super(tv, edtp);
    }

    public RuleTestConfig(IsTypedValue iTv, ExtendedDataTypeProvider edtp) {
        super(iTv, edtp);
    }

    // Resolves the datatype by the RuleTestConfigConstants qualified name, so the provider must
    // know that type before this constructor runs.
    public RuleTestConfig(ExtendedDataTypeProvider edtp) {
        super(edtp.getTypeByQualifiedName(RuleTestConfigConstants.QNAME), edtp);
    }

    // Reachable only from subclasses and this package; takes the datatype directly with no lookup.
    protected RuleTestConfig(Datatype datatype, ExtendedDataTypeProvider datatypeProvider) {
        super(datatype, datatypeProvider);
    }

    public void setName (String name) {
        this.setProperty("name", name);
    }

    public String getName () {
        return this.getStringProperty("name");
    }

    public void setRuleInputTestConfigs (List<RuleInputTestConfig> ruleInputTestConfigs) {
        this.setProperty("ruleInputTestConfigs", ruleInputTestConfigs);
    }

    @XmlElement(nillable = true, required = false)
    public List<RuleInputTestConfig> getRuleInputTestConfigs () {
        return this.getListProperty("ruleInputTestConfigs");
    }

    public void setAssertions (RuleTestAssertions assertions) {
        this.setProperty("assertions", assertions);
    }

    @XmlElement(nillable = true, required = false)
    public RuleTestAssertions getAssertions () {
        return (RuleTestAssertions)this.getProperty("assertions");
    }

    public void setIsDefault (Boolean isDefault) {
        this.setProperty("isDefault", isDefault);
    }

    @XmlElement(required = false, defaultValue = "false")
    public Boolean isIsDefault () {
        // A missing flag falls back to the false passed here, which matches the XML defaultValue
        // above.
        return this.getProperty("isDefault", Boolean.valueOf(false));
    }

    @Override
    public int hashCode() {
        return hash(this.getName(), this.getRuleInputTestConfigs(), this.getAssertions(), this.isIsDefault());
    }

    @Override
    public boolean equals(Object o) {
        // The instanceof test comes first, so a null argument returns false; a subclass instance
        // passes it and is compared on these four properties only.
        if(!(o instanceof RuleTestConfig)) {
            return false;
        } else if(this == o) {
            return true;
        } else {
            RuleTestConfig that = (RuleTestConfig)o;
            return equal(this.getName(), that.getName()) && equal(this.getRuleInputTestConfigs(), that.getRuleInputTestConfigs()) && equal(this.getAssertions(), that.getAssertions()) && equal(this.isIsDefault(), that.isIsDefault());
        }
    }

    @Override
    public <T> T create(IsTypedValue iTv) {
        return CdtModelFactory.create(iTv, this.getDatatypeProvider());
    }
}

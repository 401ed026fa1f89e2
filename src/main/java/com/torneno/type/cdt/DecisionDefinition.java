/*
 * Wraps a typed decision-table value whose fields sit in the property store inherited from
 * GeneratedCdt, exposed as typed getters and setters keyed by property name. JAXB reads and writes
 * the object through these accessor pairs in propOrder sequence, so each property needs a getter
 * and a setter with matching names. The hit policy is kept as the enum constant's name string and
 * parsed back on read, while the other properties are stored as given. equals and hashCode read
 * every property through the same getters.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DecisionDefinitionConstants;
import com.torneno.core.expr.portable.cdt.DecisionHitPolicy;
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
@XmlRootElement(name = "decisionDefinition", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "DecisionDefinition", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createDecisionDefinition", propOrder = {
    "hitPolicy",
    "inputs",
    "outputs",
    "rules",
    "ruleDefinition",
    "isUnique",
    "defaultOutputs",
    "defaultAnnotation"
})
@XmlAccessorType(XmlAccessType.PROPERTY)
public class DecisionDefinition extends GeneratedCdt {

    // Wraps an existing typed value; the provider is kept so create can build wrappers for nested
    // elements later.
    public DecisionDefinition(TypedValue value, ExtendedDataTypeProvider eldp) {
        super(value, eldp);
    }

    public DecisionDefinition(IsTypedValue value, ExtendedDataTypeProvider eldp) {
        super(value, eldp);
    }

    // Starts an empty instance, resolving its datatype from the provider by the qualified name in
    // DecisionDefinitionConstants.
    public DecisionDefinition(ExtendedDataTypeProvider eldp) {
        super(eldp.getTypeByQualifiedName(DecisionDefinitionConstants.QNAME), eldp);
    }

    // Protected so subclasses can supply their own datatype instead of the fixed qualified name.
    protected DecisionDefinition(Datatype datatype, ExtendedDataTypeProvider eldp) {
        super(datatype, eldp);
    }

    public void setHitPolicy(DecisionHitPolicy hitPolicy) {
        // Stores the constant's name rather than the enum, so the property holds a plain string; a
        // null policy stores null.
        setProperty("hitPolicy", hitPolicy != null ? hitPolicy.name() : null);
    }

    public DecisionHitPolicy getHitPolicy() {
        String hitPolicyStr = getStringProperty("hitPolicy");
        // Null and empty both read as no policy; any other string goes to valueOf, which throws
        // IllegalArgumentException if it names no DecisionHitPolicy constant, so a constant c
        // written by setHitPolicy(c) as c.name() reads back as c.
        return (isNullOrEmpty(hitPolicyStr)) ? null : DecisionHitPolicy.valueOf(hitPolicyStr);
    }

    public void setInputs(List<DecisionInput> inputs) {
        setProperty("inputs", inputs);
    }

    @XmlElement(nillable = false)
    public List<DecisionInput> getInputs() {
        // The cast is unchecked, so the element types are not verified when the list is returned.
        return (List<DecisionInput>) getListProperty("inputs");
    }

    public void setOutputs(List<DecisionOutput> outputs) {
        setProperty("outputs", outputs);
    }

    @XmlElement(nillable = false)
    public List<DecisionOutput> getOutputs() {
        return (List<DecisionOutput>) getListProperty("outputs");
    }

    public void setRules(List<DecisionRule> rules) {
        setProperty("rules", rules);
    }

    @XmlElement(nillable = false)
    public List<DecisionRule> getRules() {
        return (List<DecisionRule>) getListProperty("rules");
    }

    public void setRuleDefinition(RuleDefinition ruleDefinition) {
        setProperty("ruleDefinition", ruleDefinition);
    }

    public RuleDefinition getRuleDefinition() {
        return (RuleDefinition) getProperty("ruleDefinition");
    }

    public void setIsUnique(Boolean isUnique) {
        setProperty("isUnique", isUnique);
    }

    public Boolean isIsUnique() {
        return (Boolean) getProperty("isUnique");
    }

    public void setDefaultOutputs(List<DecisionRuleOutput> defaultOutputs) {
        setProperty("defaultOutputs", defaultOutputs);
    }

    @XmlElement(nillable = false)
    public List<DecisionRuleOutput> getDefaultOutputs() {
        return (List<DecisionRuleOutput>) getListProperty("defaultOutputs");
    }

    public void setDefaultAnnotation(String defaultAnnotation) {
        setProperty("defaultAnnotation", defaultAnnotation);
    }

    public String getDefaultAnnotation() {
        return getStringProperty("defaultAnnotation");
    }

    @Override
    public int hashCode() {
        return hash(getHitPolicy(),
                    getInputs(),
                    getOutputs(),
                    getRules(),
                    getRuleDefinition(),
                    isIsUnique(),
                    getDefaultOutputs(),
                    getDefaultAnnotation());
    }

    @Override
    public boolean equals(Object o) {
        // The instanceof test comes first, so a null argument returns false before the cast is
        // reached.
        if (!(o instanceof DecisionDefinition))
            return false;
        if (this == o)
            return true;
        DecisionDefinition that = (DecisionDefinition) o;
        // Compares the same properties in the same order as hashCode, which keeps the two methods
        // in step.
        return equal(getHitPolicy(), that.getHitPolicy()) &&
                 equal(getInputs(), that.getInputs()) &&
                 equal(getOutputs(), that.getOutputs()) &&
                 equal(getRules(), that.getRules()) &&
                 equal(getRuleDefinition(), that.getRuleDefinition()) &&
                 equal(isIsUnique(), that.isIsUnique()) &&
                 equal(getDefaultOutputs(), that.getDefaultOutputs()) &&
                 equal(getDefaultAnnotation(), that.getDefaultAnnotation());
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T create(IsTypedValue elem) {
        // Builds the wrapper for a nested element through CdtModelFactory using this instance's
        // provider; because the cast to T is unchecked, a mismatched expected type shows up as a
        // ClassCastException where the caller assigns the result.
        return (T) CdtModelFactory.create(elem, getDatatypeProvider());
    }
}

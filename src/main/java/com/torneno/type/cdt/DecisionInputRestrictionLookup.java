/*
 * Holds the restriction on a decision input as two pairs of properties, a literal list and an
 * expression, one pair for labels and one for values, all stored by name in the property store
 * inherited from GeneratedCdt. JAXB maps each getter and setter pair in propOrder order, and
 * equals and hashCode cover all four properties. Nothing here ties a list to its expression, so
 * both members of a pair can be set at once.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DecisionInputRestrictionLookupConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;
import com.torneno.type.refs.Expression;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlRootElement(name = "decisionInputRestrictionLookup", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "DecisionInputRestrictionLookup", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createDecisionInputRestrictionLookup", propOrder = {
    "allowedLabels",
    "allowedLabelsExpr",
    "allowedValues",
    "allowedValuesExpr"
})
@XmlAccessorType(XmlAccessType.PROPERTY)
public class DecisionInputRestrictionLookup extends GeneratedCdt {

    public DecisionInputRestrictionLookup(TypedValue value, ExtendedDataTypeProvider eldp) {
        super(value, eldp);
    }

    public DecisionInputRestrictionLookup(IsTypedValue value, ExtendedDataTypeProvider eldp) {
        super(value, eldp);
    }

    // Creates an empty instance typed by the qualified name in
    // DecisionInputRestrictionLookupConstants.
    public DecisionInputRestrictionLookup(ExtendedDataTypeProvider eldp) {
        super(eldp.getTypeByQualifiedName(DecisionInputRestrictionLookupConstants.QNAME), eldp);
    }

    protected DecisionInputRestrictionLookup(Datatype datatype, ExtendedDataTypeProvider eldp) {
        super(datatype, eldp);
    }

    public void setAllowedLabels(List<String> allowedLabels) {
        setProperty("allowedLabels", allowedLabels);
    }

    @XmlElement(nillable = false)
    public List<String> getAllowedLabels() {
        // Unchecked cast; the stored elements are not checked to be strings.
        return (List<String>) getListProperty("allowedLabels");
    }

    public void setAllowedLabelsExpr(Expression allowedLabelsExpr) {
        setProperty("allowedLabelsExpr", allowedLabelsExpr);
    }

    public Expression getAllowedLabelsExpr() {
        // The cast to Expression fails with ClassCastException if a value of another type was
        // stored under this name.
        return (Expression) getProperty("allowedLabelsExpr");
    }

    public void setAllowedValues(List<TypedValue> allowedValues) {
        setProperty("allowedValues", allowedValues);
    }

    @XmlElement(nillable = false)
    public List<TypedValue> getAllowedValues() {
        // Read through the inherited typed-value list helper instead of getListProperty, so no
        // cast is needed here.
        return getTypedValueListProperty("allowedValues");
    }

    public void setAllowedValuesExpr(Expression allowedValuesExpr) {
        setProperty("allowedValuesExpr", allowedValuesExpr);
    }

    public Expression getAllowedValuesExpr() {
        return (Expression) getProperty("allowedValuesExpr");
    }

    @Override
    public int hashCode() {
        return hash(getAllowedLabels(),
                    getAllowedLabelsExpr(),
                    getAllowedValues(),
                    getAllowedValuesExpr());
    }

    @Override
    public boolean equals(Object o) {
        // The instanceof test comes first, so a null argument returns false before the cast is
        // reached.
        if (!(o instanceof DecisionInputRestrictionLookup))
            return false;
        if (this == o)
            return true;
        DecisionInputRestrictionLookup that = (DecisionInputRestrictionLookup) o;
        // Same four properties and order as hashCode, so the two methods agree on which fields
        // matter.
        return equal(getAllowedLabels(), that.getAllowedLabels()) &&
                 equal(getAllowedLabelsExpr(), that.getAllowedLabelsExpr()) &&
                 equal(getAllowedValues(), that.getAllowedValues()) &&
                 equal(getAllowedValuesExpr(), that.getAllowedValuesExpr());
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T create(IsTypedValue elem) {
        // Delegates nested-element construction to CdtModelFactory with this instance's provider;
        // the unchecked cast to T leaves type mismatches to surface at the caller.
        return (T) CdtModelFactory.create(elem, getDatatypeProvider());
    }
}

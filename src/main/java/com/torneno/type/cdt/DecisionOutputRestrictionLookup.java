/*
 * Holds the restriction on a decision output with the same shape as the input restriction: a
 * literal list and an expression for labels, and another pair for values, each stored by name in
 * the GeneratedCdt property store. JAXB maps the four accessor pairs in propOrder order, and
 * equals and hashCode compare all four. A list and its matching expression are independent, and
 * either or both may be set.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DecisionOutputRestrictionLookupConstants;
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
@XmlRootElement(name = "decisionOutputRestrictionLookup", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "DecisionOutputRestrictionLookup", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createDecisionOutputRestrictionLookup", propOrder = {
    "allowedLabels",
    "allowedLabelsExpr",
    "allowedValues",
    "allowedValuesExpr"
})
@XmlAccessorType(XmlAccessType.PROPERTY)
public class DecisionOutputRestrictionLookup extends GeneratedCdt {

    public DecisionOutputRestrictionLookup(TypedValue value, ExtendedDataTypeProvider eldp) {
        super(value, eldp);
    }

    public DecisionOutputRestrictionLookup(IsTypedValue value, ExtendedDataTypeProvider eldp) {
        super(value, eldp);
    }

    // Creates an empty instance typed by the qualified name in
    // DecisionOutputRestrictionLookupConstants.
    public DecisionOutputRestrictionLookup(ExtendedDataTypeProvider eldp) {
        super(eldp.getTypeByQualifiedName(DecisionOutputRestrictionLookupConstants.QNAME), eldp);
    }

    protected DecisionOutputRestrictionLookup(Datatype datatype, ExtendedDataTypeProvider eldp) {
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
        if (!(o instanceof DecisionOutputRestrictionLookup))
            return false;
        if (this == o)
            return true;
        DecisionOutputRestrictionLookup that = (DecisionOutputRestrictionLookup) o;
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

/*
 * Holds the analysis of one cell: an operation from DiffDecisionUnigridOperation, a base cell
 * value, a compared cell value and an isEmptyCell flag. The operation is stored as text and turned
 * back into the enum on each read, while the other properties are kept as typed values or a
 * Boolean. As with the other types here, JAXB uses the named ObjectFactory method and writes the
 * elements in propOrder sequence.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DiffDecisionUnigridCellAnalysisConstants;
import com.torneno.core.expr.portable.cdt.DiffDecisionUnigridOperation;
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
@XmlRootElement(name = "diffDecisionUnigridCellAnalysis", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createDiffDecisionUnigridCellAnalysis", name = "DiffDecisionUnigridCellAnalysis", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = { "operation", "baseCellValue", "comparedCellValue", "isEmptyCell" })
public class DiffDecisionUnigridCellAnalysis extends GeneratedCdt {
	public DiffDecisionUnigridCellAnalysis(TypedValue tv, ExtendedDataTypeProvider edtp) {
		super(tv, edtp);
	}
	
	public DiffDecisionUnigridCellAnalysis(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
		super(tv, edtp);
	}		
	
	public DiffDecisionUnigridCellAnalysis(ExtendedDataTypeProvider edtp) {
		super(edtp.getTypeByQualifiedName(DiffDecisionUnigridCellAnalysisConstants.QNAME), edtp);
	}

	protected DiffDecisionUnigridCellAnalysis(Datatype cdt, ExtendedDataTypeProvider edtp) {
		super(cdt, edtp);
	}	

	public void setOperation(DiffDecisionUnigridOperation operation) {
		// Stores the constant's name() string instead of the enum, or null when operation is null,
		// so each constant is kept as its declared name.
		setProperty("operation", operation != null ? operation.name() : null);
	 }
	 public DiffDecisionUnigridOperation getOperation() {
		// Reverses the setter: null or empty text gives null, and any other text goes through
		// Enum.valueOf, which throws IllegalArgumentException when no constant has exactly that
		// name.
		String val = getStringProperty("operation");
		return isNullOrEmpty(val) ? null : DiffDecisionUnigridOperation.valueOf(val);
	 }
	public void setBaseCellValue(TypedValue baseCellValue) {
		setProperty("baseCellValue", baseCellValue);
	 }
	 public TypedValue getBaseCellValue() {
		return getTypedValueProperty("baseCellValue");
	 }
	public void setComparedCellValue(TypedValue comparedCellValue) {
		setProperty("comparedCellValue", comparedCellValue);
	 }
	 public TypedValue getComparedCellValue() {
		return getTypedValueProperty("comparedCellValue");
	 }
	public void setIsEmptyCell(Boolean isEmptyCell) {
		setProperty("isEmptyCell", isEmptyCell);
	 }
	 // The flag's property name already starts with is, so the Boolean getter becomes
	 // isIsEmptyCell; a non-Boolean stored value throws ClassCastException.
	 public Boolean isIsEmptyCell() {
		return (Boolean)getProperty("isEmptyCell");
	 }

	@Override
    public int hashCode() {
        // Because this hashes the parsed getOperation result, stored text that names no constant
        // makes hashCode throw, and equals as well.
        return hash(getOperation(), getBaseCellValue(), getComparedCellValue(), isIsEmptyCell());
    }

	@Override
    public boolean equals(Object obj) {
        boolean isEqual = false;
        if (obj instanceof DiffDecisionUnigridCellAnalysis) {
            if (this == obj) {
                isEqual = true;
            } else {
                DiffDecisionUnigridCellAnalysis other = (DiffDecisionUnigridCellAnalysis)obj;
isEqual = equal(this.getOperation(), other.getOperation()) && equal(this.getBaseCellValue(), other.getBaseCellValue()) && equal(this.getComparedCellValue(), other.getComparedCellValue()) && equal(this.isIsEmptyCell(), other.isIsEmptyCell());
            }
        }
        return isEqual;
    }

	@Override
    public <T> T create(IsTypedValue tv){
        return CdtModelFactory.create(tv, getDatatypeProvider());
    }

}

package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DiffProcessFormDtoConstants;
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
 * propOrder sets the order of all nine XML elements. Adding a property means adding its key here,
 * its accessors, and its term in equals and hashCode.
 */
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "diffProcessFormDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "DiffProcessFormDto", namespace = "http://www.talsatra.com/ae/types/2009",
factoryClass = ObjectFactory.class, factoryMethod = "createDiffProcessFormDto", propOrder = {
    "type",
    "interfaceName",
    "interfaceUuid",
    "interfaceRuleInputs",
    "allowInProgressSave",
    "captureLocationOnSubmission",
    "definition",
    "isExpression",
    "isDeprecated"
})
@Hidden
public class DiffProcessFormDto
    extends GeneratedCdt
{


    public DiffProcessFormDto(TypedValue typedValue, ExtendedDataTypeProvider edtp) {
        super(typedValue, edtp);
    }

    public DiffProcessFormDto(IsTypedValue isTypedValue, ExtendedDataTypeProvider edtp) {
        super(isTypedValue, edtp);
    }

    public DiffProcessFormDto(ExtendedDataTypeProvider edtp) {
        // Resolves the datatype by this type's qualified name, so the provider must already know
        // that name.
        super(edtp.getTypeByQualifiedName(DiffProcessFormDtoConstants.QNAME), edtp);
    }


    protected DiffProcessFormDto(Datatype dt, ExtendedDataTypeProvider edtp) {
        super(dt, edtp);
    }



    /**
     * Sets the value for the type property.
     *
     */
    public void setType(String value) {
        setProperty("type", value);
    }

    /**
     * Returns the value for the type property.
     *
     */
    public  String  getType() {
        return getStringProperty("type");
    }

    /**
     * Sets the value for the interfaceName property.
     *
     */
    public void setInterfaceName(DiffSensitiveNameData value) {
        setProperty("interfaceName", value);
    }

    /**
     * Returns the value for the interfaceName property.
     *
     */
    public  DiffSensitiveNameData  getInterfaceName() {
        // The stored value is cast to DiffSensitiveNameData. Equality and hashing of this form
        // therefore depend on that class's own equals and hashCode.
        return (DiffSensitiveNameData) getProperty("interfaceName");
    }

    /**
     * Sets the value for the interfaceUuid property.
     *
     */
    public void setInterfaceUuid(String value) {
        setProperty("interfaceUuid", value);
    }

    /**
     * Returns the value for the interfaceUuid property.
     *
     */
    public  String  getInterfaceUuid() {
        return getStringProperty("interfaceUuid");
    }

    /**
     * Sets the value for the interfaceRuleInputs property.
     *
     */
    public void setInterfaceRuleInputs(List<DiffProcessFormRuleInputDto> value) {
        setProperty("interfaceRuleInputs", value);
    }

    /**
     * Returns the value for the interfaceRuleInputs property.
     *
     */
    @XmlElement(nillable=false)
    public  List<DiffProcessFormRuleInputDto>  getInterfaceRuleInputs() {
        // Elements are DiffProcessFormRuleInputDto values. With nillable=false, an unset list is
        // omitted from the XML rather than written as nil.
        return getListProperty("interfaceRuleInputs");
    }

    /**
     * Sets the value for the allowInProgressSave property.
     *
     */
    public void setAllowInProgressSave(Boolean value) {
        setProperty("allowInProgressSave", value);
    }

    /**
     * Returns the value for the allowInProgressSave property.
     *
     */
    public  Boolean  isAllowInProgressSave() {
        // A stored value that is neither Boolean nor null throws ClassCastException on this cast.
        return (Boolean) getProperty("allowInProgressSave");
    }

    /**
     * Sets the value for the captureLocationOnSubmission property.
     *
     */
    public void setCaptureLocationOnSubmission(Boolean value) {
        setProperty("captureLocationOnSubmission", value);
    }

    /**
     * Returns the value for the captureLocationOnSubmission property.
     *
     */
    public  Boolean  isCaptureLocationOnSubmission() {
        return (Boolean) getProperty("captureLocationOnSubmission");
    }

    /**
     * Sets the value for the definition property.
     *
     */
    public void setDefinition(String value) {
        setProperty("definition", value);
    }

    /**
     * Returns the value for the definition property.
     *
     */
    public  String  getDefinition() {
        return getStringProperty("definition");
    }

    /**
     * Sets the value for the isExpression property.
     *
     */
    public void setIsExpression(Boolean value) {
        // The key keeps its "is" prefix, which makes the getter isIsExpression. Key, getter and
        // propOrder entry must change together. The same holds for isDeprecated.
        setProperty("isExpression", value);
    }

    /**
     * Returns the value for the isExpression property.
     *
     */
    public  Boolean  isIsExpression() {
        return (Boolean) getProperty("isExpression");
    }

    /**
     * Sets the value for the isDeprecated property.
     *
     */
    public void setIsDeprecated(Boolean value) {
        setProperty("isDeprecated", value);
    }

    /**
     * Returns the value for the isDeprecated property.
     *
     */
    public  Boolean  isIsDeprecated() {
        return (Boolean) getProperty("isDeprecated");
    }


    public int hashCode() {
        // Hashes all nine properties, in the same order equals compares them. Values are read
        // live, so mutating a property after insertion into a hash set strands the entry.
        return hash(getType(), getInterfaceName(), getInterfaceUuid(), getInterfaceRuleInputs(), isAllowInProgressSave(), isCaptureLocationOnSubmission(), getDefinition(), isIsExpression(), isIsDeprecated());
    }

    public boolean equals(Object other) {
        // instanceof rejects null before the identity shortcut. Subclass instances also pass.
        if (!(other instanceof DiffProcessFormDto)) return false;
        if (this==other) return true;

        DiffProcessFormDto typedOther = (DiffProcessFormDto) other;
        return
            equal(getType(), typedOther.getType()) && equal(getInterfaceName(), typedOther.getInterfaceName()) && equal(getInterfaceUuid(), typedOther.getInterfaceUuid()) && equal(getInterfaceRuleInputs(), typedOther.getInterfaceRuleInputs()) && equal(isAllowInProgressSave(), typedOther.isAllowInProgressSave()) && equal(isCaptureLocationOnSubmission(), typedOther.isCaptureLocationOnSubmission()) && equal(getDefinition(), typedOther.getDefinition()) && equal(isIsExpression(), typedOther.isIsExpression()) && equal(isIsDeprecated(), typedOther.isIsDeprecated());
    }

    public <T> T create(final IsTypedValue typedValue) {
        // T is unchecked here. A mismatch surfaces as a ClassCastException at the caller's
        // assignment.
        return CdtModelFactory.create(typedValue,getDatatypeProvider());
    }
}

package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.GridLayoutConstants;
import com.torneno.core.expr.portable.cdt.HasInstructions;
import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.core.expr.portable.cdt.HasLabelPosition;
import com.torneno.core.expr.portable.cdt.LabelPosition;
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
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * Grid layout component whose properties are all kept by name in the underlying typed value
 * through setProperty and the typed getters. propOrder fixes the XML element order, and hashCode
 * and equals cover the same properties in that order.
 */
@Hidden
@XmlAccessorType( XmlAccessType.PROPERTY )
@XmlRootElement(name = "gridLayout", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createGridLayout", name = "GridLayout", propOrder = { "label", "instructions", "columnHeaders", "rowHeaders", "footers", "columnConfigs", "rowConfigs", "contents", "validations", "labelPosition", "actions", "addRowLink", "totalCount", "helpTooltip", "emptyGridMessage", "startIndex", "endIndex", "rowHeader", "isRowDragAndDropEnabled", "dragAndDropMetricKey", "allowRowReordering", "rowOrderTooltip", "rowOrderData", "rowOrderField" })
public class GridLayout extends Component
    implements 
        HasInstructions,
        HasLabel,
        HasLabelPosition,
        HasContents,
        HasHelpTooltip,
        HasValidations,
        IsLayout
{

    public GridLayout(TypedValue typedValue, ExtendedDataTypeProvider edtProvider) {
        super(typedValue, edtProvider);
    }

    public GridLayout(IsTypedValue isTypedValue, ExtendedDataTypeProvider edtProvider) {
        super(isTypedValue,  edtProvider);
    }

    public GridLayout(ExtendedDataTypeProvider edtProvider) {
        // Looks up the GridLayout datatype by its qualified name, so a new instance starts with no
        // properties set and every getter returns its default.
        super(edtProvider.getTypeByQualifiedName(GridLayoutConstants.QNAME), edtProvider);
    }

    protected GridLayout(Datatype datatype, ExtendedDataTypeProvider edtProvider) {
        super(datatype, edtProvider);
    }

    public void setLabel(String label) {
        setProperty("label", label);
    }

    /**
     * The label identifies the component to the user.
     * Its position depends on the value of <code>labelPosition</code>.
     */
    @Override
    public String getLabel() {
        return getStringProperty("label");
    }

    public void setInstructions(String instructions) {
        setProperty("instructions", instructions);
    }

    /** The instructions explain how to populate or modify the component's value. */
    @Override
    public String getInstructions() {
        return getStringProperty("instructions");
    }

    public void setColumnHeaders(List<Object> columnHeaders) {
        setProperty("columnHeaders", columnHeaders);
    }

    /** List of column headers. */
    @XmlElement(nillable = false)
    public List<Object> getColumnHeaders() {
        return getListProperty("columnHeaders");
    }

    public void setRowHeaders(List<Object> rowHeaders) {
        setProperty("rowHeaders", rowHeaders);
    }

    /** List of row headers. */
    @XmlElement(nillable = false)
    public List<Object> getRowHeaders() {
        return getListProperty("rowHeaders");
    }

    public void setFooters(List<Object> footers) {
        setProperty("footers", footers);
    }

    /** List of footers. */
    @XmlElement(nillable = false)
    public List<Object> getFooters() {
        return getListProperty("footers");
    }

    public void setColumnConfigs(List<GridColumnConfiguration> columnConfigs) {
        setProperty("columnConfigs", columnConfigs);
    }

    /** List of column configurations associated with this grid. */
    @XmlElement(nillable = false)
    public List<GridColumnConfiguration> getColumnConfigs() {
        return getListProperty("columnConfigs");
    }

    public void setRowConfigs(List<GridRowConfiguration> rowConfigs) {
        setProperty("rowConfigs", rowConfigs);
    }

    /** List of row configurations associated with this grid. */
    @XmlElement(nillable = false)
    public List<GridRowConfiguration> getRowConfigs() {
        return getListProperty("rowConfigs");
    }

    @Override
    public void setContents(List<Object> contents) {
        setProperty("contents", contents);
    }

    /** List that contains the values for each row/column pair of the grid. */
    @Override
    @XmlElement(nillable = false)
    public List<Object> getContents() {
        return getListProperty("contents");
    }

    public void setValidations(List<ValidationMessage> validations) {
        setProperty("validations", validations);
    }

    /** A list of ValidationMessage objects. */
    @Override
    @XmlElement(nillable = false)
    public List<ValidationMessage> getValidations() {
        return getListProperty("validations");
    }

    public void setLabelPosition(LabelPosition labelPosition) {
        // The enum is stored as its name string rather than the enum itself, and null clears the
        // property.
        setProperty("labelPosition", labelPosition !=null? labelPosition.name() : null );
    }

    /** GridLayout label position; defaults to ABOVE. */
    @Override
    @XmlElement(defaultValue = "ABOVE")
    public LabelPosition getLabelPosition() {
        // An unset property reads as ABOVE, so unset and an explicit ABOVE cannot be told apart.
        String value = getStringProperty("labelPosition", LabelPosition.ABOVE.name());
        // An empty stored string yields null instead of reaching valueOf, which would throw on "".
        // A name that LabelPosition does not define still throws IllegalArgumentException.
        return isNullOrEmpty(value) ? null :  LabelPosition.valueOf(value);
    }

    public void setActions(List<Object> actions) {
        setProperty("actions", actions);
    }

    /** List of actions associated with this grid. */
    @Override
    @XmlElement(nillable = false)
    public List<Object> getActions() {
        return getListProperty("actions");
    }

    public void setAddRowLink(Object addRowLink) {
        setProperty("addRowLink", addRowLink);
    }

    /** A component used for adding rows to a grid. */
    public Object getAddRowLink() {
        return getProperty("addRowLink");
    }

    public void setTotalCount(Integer totalCount) {
        setProperty("totalCount", totalCount);
    }

    /** Total number of items in a grid. */
    @XmlTransient
    public Integer getTotalCount_Nullable() {
        // The stored value may be any Number, not only an Integer. Anything else fails this cast
        // with ClassCastException.
        Number v = (Number) getProperty("totalCount");
        // A non-Integer value is narrowed with intValue, so 7L becomes 7 and 7.9 becomes 7. A long
        // outside the int range wraps.
        return null == v ? null : (v instanceof Integer) ? ((Integer) v) : v.intValue();
    }

    /** A 0 return value is possible even if the property is not set. Refer to getTotalCount_Nullable for a Null safe method. */
    @Deprecated
    public Integer getTotalCount() {
        // Unset maps to 0, so an unset total and an explicit 0 look the same here and in hashCode
        // and equals.
        Integer r = getTotalCount_Nullable();
        return null == r ? 0 : r;
    }

    public void setHelpTooltip(String helpTooltip) {
        setProperty("helpTooltip", helpTooltip);
    }

    /** Text shown in a help tooltip for this grid. */
    @Override
    public String getHelpTooltip() {
        return getStringProperty("helpTooltip");
    }

    public void setEmptyGridMessage(String emptyGridMessage) {
        setProperty("emptyGridMessage", emptyGridMessage);
    }

    /** Message displayed when the grid has no data. */
    public String getEmptyGridMessage() {
        return getStringProperty("emptyGridMessage");
    }

    public void setStartIndex(Integer startIndex) {
        setProperty("startIndex", startIndex);
    }

    /** If you want to show paging info for a grid, you can add the startIndex. */
    @XmlTransient
    public Integer getStartIndex_Nullable() {
        Number v = (Number) getProperty("startIndex");
        return null == v ? null : (v instanceof Integer) ? ((Integer) v) : v.intValue();
    }

    /** A 0 return value is possible even if the property is not set. Refer to getStartIndex_Nullable for a Null safe method. */
    @Deprecated
    public Integer getStartIndex() {
        // Same zero mapping as getTotalCount, so null and 0 match in equality.
        Integer r = getStartIndex_Nullable();
        return null == r ? 0 : r;
    }

    public void setEndIndex(Integer endIndex) {
        setProperty("endIndex", endIndex);
    }

    /** If you want to show paging info for a grid, you can add the endIndex. */
    @XmlTransient
    public Integer getEndIndex_Nullable() {
        Number v = (Number) getProperty("endIndex");
        return null == v ? null : (v instanceof Integer) ? ((Integer) v) : v.intValue();
    }

    /** A 0 return value is possible even if the property is not set. Refer to getEndIndex_Nullable for a Null safe method. */
    @Deprecated
    public Integer getEndIndex() {
        // Same zero mapping as getTotalCount, so null and 0 match in equality.
        Integer r = getEndIndex_Nullable();
        return null == r ? 0 : r;
    }

    public void setRowHeader(int rowHeader) {
        setProperty("rowHeader", rowHeader);
    }

    /** Number of row headers. */
    public int getRowHeader() {
        // Unset reads as 0. Any stored Number is truncated to int.
        return ((Number) getProperty("rowHeader", 0)).intValue();
    }

    public void setIsRowDragAndDropEnabled(boolean isRowDragAndDropEnabled) {
        setProperty("isRowDragAndDropEnabled", isRowDragAndDropEnabled);
    }

    /** If set to 'true' the user will see draggers in the rows of the grid */
    public boolean isIsRowDragAndDropEnabled() {
        // Unset reads as false.
        return getProperty("isRowDragAndDropEnabled", false);
    }

    public void setDragAndDropMetricKey(String dragAndDropMetricKey) {
        setProperty("dragAndDropMetricKey", dragAndDropMetricKey);
    }

    /** If "isRowDragAndDropEnabled" is set to true, this field will be used as a key for row reordering metric tracking. */
    public String getDragAndDropMetricKey() {
        return getStringProperty("dragAndDropMetricKey");
    }

    public void setAllowRowReordering(boolean allowRowReordering) {
        setProperty("allowRowReordering", allowRowReordering);
    }

    /** Allow the rows in an editable table to be re-orderable. */
    @XmlElement(defaultValue = "false")
    public boolean isAllowRowReordering() {
        // Unset reads as false, which matches the XML defaultValue.
        return getProperty("allowRowReordering", false);
    }

    public void setRowOrderTooltip(Boolean rowOrderTooltip) {
        setProperty("rowOrderTooltip", rowOrderTooltip);
    }

    /** Show tooltip with extra instructions for users to save row orders. */
    @XmlElement(defaultValue="true")
    public Boolean isRowOrderTooltip() {
        // Unset reads as true, which matches the XML defaultValue, although the setter also
        // accepts null.
        return getProperty("rowOrderTooltip", true);
    }

    public void setRowOrderData(String rowOrderData) {
        setProperty("rowOrderData", rowOrderData);
    }

    public String getRowOrderData() {
        return getStringProperty("rowOrderData");
    }

    public void setRowOrderField(Object rowOrderField) {
        setProperty("rowOrderField", rowOrderField);
    }

    /** A number record field used to store the position of the sorted rows. */
    public Object getRowOrderField() {
        return getProperty("rowOrderField");
    }
    @Override
      public int hashCode() {
    // Built from the getters, so defaults count: an unset totalCount, startIndex or endIndex
    // hashes like 0, and an unset labelPosition hashes like ABOVE. Any property added to equals
    // must be added here too.
    return hash(getLabel(), getInstructions(), getColumnHeaders(), getRowHeaders(), getFooters(), getColumnConfigs(), getRowConfigs(), getContents(),  getValidations(), getLabelPosition(), getActions(),  getAddRowLink(), getTotalCount(), getHelpTooltip(), getEmptyGridMessage(), getStartIndex(), getEndIndex(), getRowHeader(), isIsRowDragAndDropEnabled(), getDragAndDropMetricKey(), isAllowRowReordering(), isRowOrderTooltip(), getRowOrderData(), getRowOrderField());
    }

    @Override
      public boolean equals(Object o) {
        // This check also returns false for null, before the cast below.
        if (!(o instanceof GridLayout)) {
            return false;
        }
    if (this == o) {
        return true;
    }
    GridLayout other = (GridLayout) o;
    // Compares through the getters, so defaulted values are equal to explicit ones. For example,
    // an unset startIndex equals a startIndex of 0.
    return equal(getLabel(),other.getLabel()) && equal(getInstructions(),other.getInstructions()) && equal(getColumnHeaders(),other.getColumnHeaders()) && equal(getRowHeaders(),other.getRowHeaders()) && equal(getFooters(),other.getFooters()) && equal(getColumnConfigs(),other.getColumnConfigs()) && equal(getRowConfigs(),other.getRowConfigs()) && equal(getContents(),other.getContents()) && equal( getValidations(),other.getValidations()) && equal(getLabelPosition(),other.getLabelPosition()) && equal(getActions(),other.getActions()) && equal(getAddRowLink(),other.getAddRowLink()) && equal(getTotalCount(),other.getTotalCount()) && equal(getHelpTooltip(),other.getHelpTooltip()) && equal(getEmptyGridMessage(),other.getEmptyGridMessage()) && equal(getStartIndex(),other.getStartIndex()) && equal(getEndIndex(),other.getEndIndex()) && equal(getRowHeader(),other.getRowHeader()) && equal(isIsRowDragAndDropEnabled(),other.isIsRowDragAndDropEnabled()) && equal(getDragAndDropMetricKey(),other.getDragAndDropMetricKey()) && equal(isAllowRowReordering(),other.isAllowRowReordering()) && equal(isRowOrderTooltip(),other.isRowOrderTooltip()) && equal(getRowOrderData(),other.getRowOrderData()) && equal(getRowOrderField(),other.getRowOrderField());
    }

    @Override
      public <T> T create(IsTypedValue isTypedValue) {
      // The new model shares this instance's datatype provider.
      return CdtModelFactory.create(isTypedValue,  getDatatypeProvider());
    }

        @Override
        public boolean isValid() {
            // With no validations, whether null or empty, the grid counts as valid.
            final List<ValidationMessage> validations = getValidations();
            if (validations == null || validations.isEmpty()) {
                return true;
            }
            // Stops at the first message that is not valid, so a single invalid entry makes the
            // whole grid invalid.
            for (ValidationMessage vm : validations) {
                if (!vm.isValid()) {
                    return false;
                }
            }
            return true;
        }

        public void addValidationMessage(final ValidationMessage valMsg) {
            // Appends to the list returned by getValidations.
            getValidations().add(valMsg);
        }

        public void addValidationMessage(final String message) {
            // The message is built with this grid's datatype provider so it resolves types the
            // same way as the grid.
            final ValidationMessage vm = new ValidationMessage(getDatatypeProvider());
            vm.message(message);
            addValidationMessage(vm);
        }

}

/*
 * Wraps a typed value that describes a paged grid component and exposes each of its fields as a
 * getter/setter pair. Every setter stores its argument by name through the inherited setProperty,
 * and every getter reads it back by the same name, often with a default. Enum fields are stored as
 * their name strings and parsed back with valueOf. Integer fields are read as any Number and
 * narrowed to int. hashCode and equals read every field through these getters, so defaults and
 * null-to-zero mappings take part in comparisons.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.GridBorderStyle;
import com.torneno.core.expr.portable.cdt.GridHeight;
import com.torneno.core.expr.portable.cdt.GridSelectionStyle;
import com.torneno.core.expr.portable.cdt.GridShowSelectionCount;
import com.torneno.core.expr.portable.cdt.GridSpacing;
import com.torneno.core.expr.portable.cdt.HasDisabled;
import com.torneno.core.expr.portable.cdt.HasReadOnly;
import com.torneno.core.expr.portable.cdt.HasRequired;
import com.torneno.core.expr.portable.cdt.PagingGridLayoutConstants;
import com.torneno.core.expr.portable.cdt.RowStyle;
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
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB reads and writes through the getter/setter pairs (PROPERTY access) and builds new instances
 * through ObjectFactory.createPagingGridLayout. propOrder fixes the element order in the XML and
 * must name each serialized property, so a new pair needs an entry here. The _Nullable getters are
 * XmlTransient, so only the int-returning getters appear in the XML.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "pagingGridLayout", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(
  factoryClass = ObjectFactory.class,
  factoryMethod = "createPagingGridLayout",
  name = "PagingGridLayout",
  namespace = "http://www.talsatra.com/ae/types/2009",
  propOrder = { "disabled", "readOnly", "required", "value", "saveInto", "validations", "columns", "totalCount", "identifiers", "emptyGridMessage", "numRowsToDisplay", "pagingText", "firstPageLabel", "prevPageLabel", "nextPageLabel", "lastPageLabel", "hideLastLink", "actions", "spacing", "borderStyle", "rowStyle", "selectionStyle", "maxSelections", "showSelectionCount", "addRowLink", "height", "rowHeader", "showJumpControls", "disabledIdentifiers", "pagingAccessibilityText", "isRowDragAndDropEnabled", "removeAndReorderOffset", "dragAndDropMetricKey", "isColumnDragAndDropEnabled", "showHeaderCellDividers", "alternateRowShadeColor", "gridAsyncLoadingState" }
)
public class PagingGridLayout
  extends Component
  implements HasDisabled, HasReadOnly, HasRequired, HasValidations {

  // Wraps an existing typed value. The provider is kept for later lookups such as create and new
  // validation messages.
  public PagingGridLayout(TypedValue typedValue, ExtendedDataTypeProvider edtp) {
    super(typedValue, edtp);
  }

  // Same as the TypedValue form, but starts from an IsTypedValue holder.
  public PagingGridLayout(IsTypedValue isTypedValue, ExtendedDataTypeProvider edtp) {
    super(isTypedValue, edtp);
  }

  // Builds a new layout by looking up the datatype registered under
  // PagingGridLayoutConstants.QNAME in the given provider.
  public PagingGridLayout(ExtendedDataTypeProvider edtp) {
    super(edtp.getTypeByQualifiedName(PagingGridLayoutConstants.QNAME), edtp);
  }

  // Lets subclasses pass a datatype other than the one registered under the layout's qualified
  // name.
  protected PagingGridLayout(Datatype datatype, ExtendedDataTypeProvider edtp) {
    super(datatype, edtp);
  }

  public void setDisabled(boolean disabled) {
    setProperty("disabled", disabled);
  }

  // Returns false when the property has never been set, so an unset flag and an explicit false
  // look the same.
  public boolean isDisabled() {
    return getProperty("disabled", false);
  }

  public void setReadOnly(boolean readOnly) {
    setProperty("readOnly", readOnly);
  }

  public boolean isReadOnly() {
    return getProperty("readOnly", false);
  }

  public void setRequired(boolean required) {
    setProperty("required", required);
  }

  public boolean isRequired() {
    return getProperty("required", false);
  }

  public void setValue(Object value) {
    setProperty("value", value);
  }

  // The value is untyped. Whatever was stored is returned as is, or null when unset.
  public Object getValue() {
    return getProperty("value");
  }

  public void setSaveInto(List<String> saveInto) {
    setProperty("saveInto", saveInto);
  }

  // Because nillable is true, JAXB writes a null list as an element marked xsi:nil instead of
  // leaving it out. The element is typed with the schema type Save.
  @XmlElement(nillable = true)
  @XmlSchemaType(name = "Save", namespace = "http://www.talsatra.com/ae/types/2009")
  public List<String> getSaveInto() {
    return getListProperty("saveInto");
  }

  public void setValidations(List<ValidationMessage> validations) {
    setProperty("validations", validations);
  }

  // Because nillable is false, a null list is left out of the XML rather than written as nil.
  @XmlElement(nillable = false)
  public List<ValidationMessage> getValidations() {
    return getListProperty("validations");
  }

  public void setColumns(List<Object> columns) {
    setProperty("columns", columns);
  }

  @XmlElement(nillable = false)
  public List<Object> getColumns() {
    return getListProperty("columns");
  }

  // Boxed, so null can be stored to clear the count.
  public void setTotalCount(Integer totalCount) {
    setProperty("totalCount", totalCount);
  }

  // Casts the stored value to Number because it need not be an Integer. An Integer is returned
  // unchanged, and any other Number is narrowed with intValue. For example, a Long 42 gives 42,
  // and a Double 12.7 gives 12. A non-numeric stored value makes the cast throw
  // ClassCastException.
  @XmlTransient
  public Integer getTotalCount_Nullable() {
    Number n = (Number) getProperty("totalCount");
    return n == null ? null : n instanceof Integer ? (Integer) n : n.intValue();
  }

  // Maps an unset count to 0, so callers cannot tell "unset" from "zero". hashCode and equals use
  // this form, so a layout with no count equals one with count 0.
  @Deprecated
  public Integer getTotalCount() {
    Integer v = getTotalCount_Nullable();
    return v != null ? v.intValue() : 0;
  }

  public void setIdentifiers(List<Object> identifiers) {
    setProperty("identifiers", identifiers);
  }

  @XmlElement(nillable = true)
  public List<Object> getIdentifiers() {
    return getListProperty("identifiers");
  }

  public void setEmptyGridMessage(String emptyGridMessage) {
    setProperty("emptyGridMessage", emptyGridMessage);
  }

  public String getEmptyGridMessage() {
    return getStringProperty("emptyGridMessage");
  }

  public void setNumRowsToDisplay(Integer numRowsToDisplay) {
    setProperty("numRowsToDisplay", numRowsToDisplay);
  }

  // Uses the same Number narrowing as getTotalCount_Nullable: an Integer is returned unchanged,
  // and any other Number goes through intValue.
  @XmlTransient
  public Integer getNumRowsToDisplay_Nullable() {
    Number n = (Number) getProperty("numRowsToDisplay");
    return n == null ? null : n instanceof Integer ? (Integer) n : n.intValue();
  }

  // An unset value reads as 0 here. hashCode and equals use this form, so unset and 0 compare
  // equal.
  @Deprecated
  public Integer getNumRowsToDisplay() {
    Integer v = getNumRowsToDisplay_Nullable();
    return v != null ? v.intValue() : 0;
  }

  public void setPagingText(String pagingText) {
    setProperty("pagingText", pagingText);
  }

  public String getPagingText() {
    return getStringProperty("pagingText");
  }

  public void setFirstPageLabel(String firstPageLabel) {
    setProperty("firstPageLabel", firstPageLabel);
  }

  public String getFirstPageLabel() {
    return getStringProperty("firstPageLabel");
  }

  public void setPrevPageLabel(String prevPageLabel) {
    setProperty("prevPageLabel", prevPageLabel);
  }

  public String getPrevPageLabel() {
    return getStringProperty("prevPageLabel");
  }

  public void setNextPageLabel(String nextPageLabel) {
    setProperty("nextPageLabel", nextPageLabel);
  }

  public String getNextPageLabel() {
    return getStringProperty("nextPageLabel");
  }

  public void setLastPageLabel(String lastPageLabel) {
    setProperty("lastPageLabel", lastPageLabel);
  }

  public String getLastPageLabel() {
    return getStringProperty("lastPageLabel");
  }

  public void setHideLastLink(Boolean hideLastLink) {
    setProperty("hideLastLink", hideLastLink);
  }

  // Returns null when never set. There is no false default, unlike isDisabled.
  public Boolean isHideLastLink() {
    return (Boolean) getProperty("hideLastLink");
  }

  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }

  @XmlElement(nillable = false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  // Stores the enum's name string rather than the constant, and null clears the value. getSpacing
  // parses the string back.
  public void setSpacing(GridSpacing spacing) {
    setProperty("spacing", spacing == null ? null : spacing.name());
  }

  public GridSpacing getSpacing() {
    String value = getStringProperty("spacing");
    // An empty string is treated like null. A string that is not a GridSpacing constant name makes
    // valueOf throw IllegalArgumentException.
    return isNullOrEmpty(value) ? null : GridSpacing.valueOf(value);
  }

  public void setBorderStyle(GridBorderStyle borderStyle) {
    // Stores the constant's name string, or null to clear it.
    setProperty("borderStyle", borderStyle == null ? null : borderStyle.name());
  }

  public GridBorderStyle getBorderStyle() {
    String value = getStringProperty("borderStyle");
    // Same parsing as getSpacing: null or empty gives null, and an unknown name throws
    // IllegalArgumentException.
    return isNullOrEmpty(value) ? null : GridBorderStyle.valueOf(value);
  }

  public void setRowStyle(RowStyle rowStyle) {
    // Stored as the constant's name string, or null.
    setProperty("rowStyle", rowStyle == null ? null : rowStyle.name());
  }

  public RowStyle getRowStyle() {
    String value = getStringProperty("rowStyle");
    // Null or empty gives null. Otherwise the stored name must match a RowStyle constant.
    return isNullOrEmpty(value) ? null : RowStyle.valueOf(value);
  }

  public void setSelectionStyle(GridSelectionStyle selectionStyle) {
    setProperty("selectionStyle", selectionStyle == null ? null : selectionStyle.name());
  }

  // When unset, the getter falls back to CHECKBOX, the same default the XmlElement annotation
  // declares for the XML.
  @XmlElement(defaultValue = "CHECKBOX")
  public GridSelectionStyle getSelectionStyle() {
    String value = getStringProperty("selectionStyle", GridSelectionStyle.CHECKBOX.name());
    return isNullOrEmpty(value) ? null : GridSelectionStyle.valueOf(value);
  }

  // Takes a primitive int, so this setter cannot store null to clear the value.
  public void setMaxSelections(int maxSelections) {
    setProperty("maxSelections", maxSelections);
  }

  public int getMaxSelections() {
    // Reads as 0 when unset. Any stored Number is narrowed with intValue.
    return ((Number) getProperty("maxSelections", 0)).intValue();
  }

  public void setShowSelectionCount(GridShowSelectionCount showSelectionCount) {
    setProperty(
      "showSelectionCount",
      showSelectionCount == null ? null : showSelectionCount.name()
    );
  }

  // When unset, the getter falls back to AUTO, matching the XmlElement default declared here.
  @XmlElement(defaultValue = "AUTO")
  public GridShowSelectionCount getShowSelectionCount() {
    String value = getStringProperty(
      "showSelectionCount",
      GridShowSelectionCount.AUTO.name()
    );
    return isNullOrEmpty(value) ? null : GridShowSelectionCount.valueOf(value);
  }

  public void setAddRowLink(Object addRowLink) {
    setProperty("addRowLink", addRowLink);
  }

  public Object getAddRowLink() {
    return getProperty("addRowLink");
  }

  public void setHeight(GridHeight height) {
    // Stored as the constant's name string. getHeight returns null for null or empty and parses
    // any other string with valueOf.
    setProperty("height", height == null ? null : height.name());
  }

  public GridHeight getHeight() {
    String value = getStringProperty("height");
    return isNullOrEmpty(value) ? null : GridHeight.valueOf(value);
  }

  public void setRowHeader(int rowHeader) {
    setProperty("rowHeader", rowHeader);
  }

  public int getRowHeader() {
    // Defaults to 0 when unset. Any stored Number is narrowed with intValue.
    return ((Number) getProperty("rowHeader", 0)).intValue();
  }

  public void setShowJumpControls(Boolean showJumpControls) {
    setProperty("showJumpControls", showJumpControls);
  }

  public Boolean isShowJumpControls() {
    // Returns null when never set.
    return (Boolean) getProperty("showJumpControls");
  }

  public void setDisabledIdentifiers(List<Object> disabledIdentifiers) {
    setProperty("disabledIdentifiers", disabledIdentifiers);
  }

  @XmlElement(nillable = false)
  public List<Object> getDisabledIdentifiers() {
    // Because nillable is false, a null list is left out of the XML.
    return getListProperty("disabledIdentifiers");
  }

  public void setPagingAccessibilityText(String pagingAccessibilityText) {
    setProperty("pagingAccessibilityText", pagingAccessibilityText);
  }

  public String getPagingAccessibilityText() {
    return getStringProperty("pagingAccessibilityText");
  }

  public void setIsRowDragAndDropEnabled(boolean isRowDragAndDropEnabled) {
    setProperty("isRowDragAndDropEnabled", isRowDragAndDropEnabled);
  }

  public boolean isIsRowDragAndDropEnabled() {
    // Primitive boolean with a default of false, unlike the column drag-and-drop flag, which
    // returns a nullable Boolean.
    return getProperty("isRowDragAndDropEnabled", false);
  }

  public void setRemoveAndReorderOffset(int removeAndReorderOffset) {
    setProperty("removeAndReorderOffset", removeAndReorderOffset);
  }

  public int getRemoveAndReorderOffset() {
    // Defaults to 0 when unset, and any stored Number is narrowed with intValue.
    return ((Number) getProperty("removeAndReorderOffset", 0)).intValue();
  }

  public void setDragAndDropMetricKey(String dragAndDropMetricKey) {
    setProperty("dragAndDropMetricKey", dragAndDropMetricKey);
  }

  public String getDragAndDropMetricKey() {
    return getStringProperty("dragAndDropMetricKey");
  }

  public void setIsColumnDragAndDropEnabled(Boolean isColumnDragAndDropEnabled) {
    setProperty("isColumnDragAndDropEnabled", isColumnDragAndDropEnabled);
  }

  public Boolean isIsColumnDragAndDropEnabled() {
    // Returns null when never set. There is no default.
    return (Boolean) getProperty("isColumnDragAndDropEnabled");
  }

  public void setShowHeaderCellDividers(Boolean showHeaderCellDividers) {
    setProperty("showHeaderCellDividers", showHeaderCellDividers);
  }

  public Boolean isShowHeaderCellDividers() {
    return (Boolean) getProperty("showHeaderCellDividers");
  }

  public void setAlternateRowShadeColor(String alternateRowShadeColor) {
    setProperty("alternateRowShadeColor", alternateRowShadeColor);
  }

  public String getAlternateRowShadeColor() {
    return getStringProperty("alternateRowShadeColor");
  }

  public void setGridAsyncLoadingState(Object gridAsyncLoadingState) {
    setProperty("gridAsyncLoadingState", gridAsyncLoadingState);
  }

  public Object getGridAsyncLoadingState() {
    return getProperty("gridAsyncLoadingState");
  }

  // Hashes the same getter results that equals compares, so the two lists must be changed
  // together. Primitive results are boxed first. saveInto is not included in either list, so
  // layouts that differ only in saveInto hash the same and compare equal.
  public int hashCode() {
    return hash(
      Boolean.valueOf(isDisabled()),
      Boolean.valueOf(isReadOnly()),
      Boolean.valueOf(isRequired()),
      getValue(),
      getValidations(),
      getColumns(),
      getTotalCount(),
      getIdentifiers(),
      getEmptyGridMessage(),
      getNumRowsToDisplay(),
      getPagingText(),
      getFirstPageLabel(),
      getPrevPageLabel(),
      getNextPageLabel(),
      getLastPageLabel(),
      isHideLastLink(),
      getActions(),
      getSpacing(),
      getBorderStyle(),
      getRowStyle(),
      getSelectionStyle(),
      Integer.valueOf(getMaxSelections()),
      getShowSelectionCount(),
      getAddRowLink(),
      getHeight(),
      Integer.valueOf(getRowHeader()),
      isShowJumpControls(),
      getDisabledIdentifiers(),
      getPagingAccessibilityText(),
      Boolean.valueOf(isIsRowDragAndDropEnabled()),
      Integer.valueOf(getRemoveAndReorderOffset()),
      getDragAndDropMetricKey(),
      isIsColumnDragAndDropEnabled(),
      isShowHeaderCellDividers(),
      getAlternateRowShadeColor(),
      getGridAsyncLoadingState()
    );
  }

  // The instanceof test also rejects null. Subclass instances can equal a PagingGridLayout because
  // the check is not an exact class match.
  public boolean equals(Object obj) {
    if (!(obj instanceof PagingGridLayout)) {
      return false;
    }
    if (this == obj) {
      return true;
    }
    PagingGridLayout that = (PagingGridLayout) obj;
    // Compares getter results pairwise and stops at the first mismatch. Defaults apply on both
    // sides, so an unset selectionStyle equals an explicit CHECKBOX. Likewise, an unset totalCount
    // equals 0.
    return equal(Boolean.valueOf(isDisabled()), Boolean.valueOf(that.isDisabled()))
      &&
      equal(Boolean.valueOf(isReadOnly()), Boolean.valueOf(that.isReadOnly()))
      &&
      equal(Boolean.valueOf(isRequired()), Boolean.valueOf(that.isRequired()))
      &&
      equal(getValue(), that.getValue())
      &&
      equal(getValidations(), that.getValidations())
      &&
      equal(getColumns(), that.getColumns())
      &&
      equal(getTotalCount(), that.getTotalCount())
      &&
      equal(getIdentifiers(), that.getIdentifiers())
      &&
      equal(getEmptyGridMessage(), that.getEmptyGridMessage())
      &&
      equal(getNumRowsToDisplay(), that.getNumRowsToDisplay())
      &&
      equal(getPagingText(), that.getPagingText())
      &&
      equal(getFirstPageLabel(), that.getFirstPageLabel())
      &&
      equal(getPrevPageLabel(), that.getPrevPageLabel())
      &&
      equal(getNextPageLabel(), that.getNextPageLabel())
      &&
      equal(getLastPageLabel(), that.getLastPageLabel())
      &&
      equal(isHideLastLink(), that.isHideLastLink())
      &&
      equal(getActions(), that.getActions())
      &&
      equal(getSpacing(), that.getSpacing())
      &&
      equal(getBorderStyle(), that.getBorderStyle())
      &&
      equal(getRowStyle(), that.getRowStyle())
      &&
      equal(getSelectionStyle(), that.getSelectionStyle())
      &&
      equal(Integer.valueOf(getMaxSelections()), Integer.valueOf(that.getMaxSelections()))
      &&
      equal(getShowSelectionCount(), that.getShowSelectionCount())
      &&
      equal(getAddRowLink(), that.getAddRowLink())
      &&
      equal(getHeight(), that.getHeight())
      &&
      equal(Integer.valueOf(getRowHeader()), Integer.valueOf(that.getRowHeader())) && equal(isShowJumpControls(), that.isShowJumpControls()) && equal(getDisabledIdentifiers(), that.getDisabledIdentifiers()) && equal(getPagingAccessibilityText(), that.getPagingAccessibilityText()) && equal(Boolean.valueOf(isIsRowDragAndDropEnabled()), Boolean.valueOf(that.isIsRowDragAndDropEnabled())) && equal(Integer.valueOf(getRemoveAndReorderOffset()), Integer.valueOf(that.getRemoveAndReorderOffset())) && equal(getDragAndDropMetricKey(), that.getDragAndDropMetricKey()) && equal(isIsColumnDragAndDropEnabled(), that.isIsColumnDragAndDropEnabled()) && equal(isShowHeaderCellDividers(), that.isShowHeaderCellDividers()) && equal(getAlternateRowShadeColor(), that.getAlternateRowShadeColor()) && equal(getGridAsyncLoadingState(), that.getGridAsyncLoadingState());
  }

  // Delegates to CdtModelFactory with this layout's datatype provider. The result type T is chosen
  // by the caller, with no check in this method.
  public <T> T create(IsTypedValue isTypedValue) {
    return CdtModelFactory.create(isTypedValue, getDatatypeProvider());
  }

  // Returns true when there are no validation messages, whether the list is null or empty.
  // Otherwise it returns false as soon as one message reports itself invalid.
  public boolean isValid() {
    List<ValidationMessage> validations = getValidations();
    if (validations != null && !validations.isEmpty()) {
      for (ValidationMessage v : validations) {
        if (!v.isValid()) {
          return false;
        }
      }
    }
    return true;
  }

  public void addValidationMessage(ValidationMessage message) {
    // Appends to whatever list getValidations returns. The message reaches the stored property
    // only if that list is the live stored one, and a null list throws NullPointerException.
    getValidations().add(message);
  }

  public void addValidationMessage(String message) {
    // Wraps the text in a new ValidationMessage built with this layout's datatype provider, then
    // adds it through the overload above.
    ValidationMessage valMessage = new ValidationMessage(getDatatypeProvider());
    valMessage.message(message);
    addValidationMessage(valMessage);
  }
}

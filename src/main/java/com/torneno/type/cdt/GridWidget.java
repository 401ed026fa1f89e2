/*
 * Keeps the settings of a paged, selectable grid as named properties on a typed value and exposes
 * them as getter and setter pairs that JAXB maps in the element order given by propOrder. Each
 * setter writes under a string key that matches its element name, and the matching getter reads
 * that key back through the inherited property helpers, so the two strings must stay identical.
 * Enum settings are stored as constant names and turned back into constants on read, some with a
 * fallback constant, and numeric settings are read as any Number and narrowed to int. Equality,
 * hashing and validity are all computed by calling these getters, not by reading fields, and
 * validation messages can be appended after construction.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.GridBorderStyle;
import com.torneno.core.expr.portable.cdt.GridHeight;
import com.torneno.core.expr.portable.cdt.GridSelectionStyle;
import com.torneno.core.expr.portable.cdt.GridSpacing;
import com.torneno.core.expr.portable.cdt.GridWidgetConstants;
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
 * Represents the Talsatra type GridWidget (root element <code>gridWidget</code>).
 */
@Hidden
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createGridWidget", name = "GridWidget", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
    "columnConfigs",
    "rowConfigs",
    "columnHeaders",
    "contents",
    "validations",
    "addRowLink",
    "totalCount",
    "emptyGridMessage",
    "startIndex",
    "endIndex",
    "borderStyle",
    "spacing",
    "rowStyle",
    "height",
    "allowScrolling",
    "actions",
    "selectable",
    "selectionDisabled",
    "selectionStyle",
    "rowHeader",
    "identifiers",
    "disabledRowIndices",
    "saveInto",
    "value",
    "pagingText",
    "firstPageLabel",
    "prevPageLabel",
    "nextPageLabel",
    "lastPageLabel",
    "pagingAccessibilityText",
    "isRowDragAndDropEnabled",
    "dragAndDropMetricKey"})
@XmlRootElement(name = "gridWidget", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlAccessorType(XmlAccessType.PROPERTY)
public class GridWidget extends Component implements HasContents, HasValidations {

  // Wraps an existing value, whose stored properties the getters below then read.
  public GridWidget(TypedValue value, ExtendedDataTypeProvider datatypeProvider) {
    super(value, datatypeProvider);
  }

  // Same as the TypedValue form, for values that come as IsTypedValue.
  public GridWidget(IsTypedValue value, ExtendedDataTypeProvider datatypeProvider) {
    super(value, datatypeProvider);
  }

  // Starts a new grid by looking up the grid datatype under GridWidgetConstants.QNAME, so it
  // relies on the provider knowing that qualified name.
  public GridWidget(ExtendedDataTypeProvider datatypeProvider) {
    super(datatypeProvider.getTypeByQualifiedName(GridWidgetConstants.QNAME), datatypeProvider);
  }

  // Lets a subclass pass its own datatype while keeping all of the grid accessors.
  protected GridWidget(Datatype type, ExtendedDataTypeProvider datatypeProvider) {
    super(type, datatypeProvider);
  }

  /**
   * Sets <code>xs:element ref="columnConfigs"</code>
   */
  public void setColumnConfigs(List<GridColumnConfiguration> columnConfigs) {
    // The key "columnConfigs" is the link between this setter and getColumnConfigs; renaming one
    // side alone would make reads miss what was written.
    setProperty("columnConfigs", columnConfigs);
  }

  /**
   * Gets <code>xs:element ref="columnConfigs"</code>
   */
  @XmlElement(nillable = false)
  public List<GridColumnConfiguration> getColumnConfigs() {
    // With nillable = false, JAXB leaves the element out for a null list rather than writing an
    // xsi:nil element.
    return getListProperty("columnConfigs");
  }

  /**
   * Sets <code>xs:element ref="rowConfigs"</code>
   */
  public void setRowConfigs(List<GridRowConfiguration> rowConfigs) {
    // Row settings are kept in their own list, separate from the column settings above.
    setProperty("rowConfigs", rowConfigs);
  }

  /**
   * Gets <code>xs:element ref="rowConfigs"</code>
   */
  @XmlElement(nillable = false)
  public List<GridRowConfiguration> getRowConfigs() {
    return getListProperty("rowConfigs");
  }

  /**
   * Sets <code>xs:element ref="columnHeaders"</code>
   */
  public void setColumnHeaders(List<Object> columnHeaders) {
    // Headers are untyped, so any component or text value can be stored per column.
    setProperty("columnHeaders", columnHeaders);
  }

  /**
   * Gets <code>xs:element ref="columnHeaders"</code>
   */
  @XmlElement(nillable = false)
  public List<Object> getColumnHeaders() {
    return getListProperty("columnHeaders");
  }

  /**
   * Sets <code>xs:element ref="contents"</code>
   */
  @Override
  public void setContents(List<Object> contents) {
    // Implements HasContents, so code that works through that interface reaches the same
    // "contents" property.
    setProperty("contents", contents);
  }

  /**
   * Gets <code>xs:element ref="contents"</code>
   */
  @Override
  @XmlElement(nillable = false)
  public List<Object> getContents() {
    // Read back under the same "contents" key that setContents writes.
    return getListProperty("contents");
  }

  /**
   * Sets <code>xs:element ref="validations"</code>
   */
  public void setValidations(List<ValidationMessage> validations) {
    // Not marked @Override, unlike getValidations, so HasValidations only requires the getter.
    setProperty("validations", validations);
  }

  /**
   * Gets <code>xs:element ref="validations"</code>
   */
  @Override
  @XmlElement(nillable = false)
  public List<ValidationMessage> getValidations() {
    // isValid and both addValidationMessage overloads work on the list returned here.
    return getListProperty("validations");
  }

  /**
   * Sets <code>xs:element ref="addRowLink"</code>
   */
  public void setAddRowLink(Object addRowLink) {
    // Untyped, so any component value can be stored as the add-row link.
    setProperty("addRowLink", addRowLink);
  }

  /**
   * Gets <code>xs:element ref="addRowLink"</code>
   */
  public Object getAddRowLink() {
    return getProperty("addRowLink");
  }

  /**
   * Sets <code>xs:element ref="totalCount"</code>
   */
  public void setTotalCount(Integer totalCount) {
    // Stores the Integer as given; the readers below accept any Number under this key.
    setProperty("totalCount", totalCount);
  }

  /**
   * Gets <code>xs:element ref="totalCount"</code>
   * 
   * @return The total count, or null if not set.
   */
  @XmlTransient
  public Integer getTotalCount_Nullable() {
    // Casts to Number, not Integer, so a Long or other numeric type stored under this key is still
    // accepted; a non-numeric value makes this cast throw ClassCastException.
    final Number n = (Number) getProperty("totalCount");
    if (n == null) {
      return null;
    } else if (n instanceof Integer) {
      // An Integer is returned unchanged.
      return (Integer) n;
    } else {
      // Other Number types are narrowed with intValue, which drops fractions and wraps values
      // outside int range: a stored Long of 4294967297 comes back as 1, and a Double of 7.9 as 7.
      return n.intValue();
    }
  }

  /**
   * Gets <code>xs:element ref="totalCount"</code>, defaulting to 0 if null
   * 
   * @return The total count, or 0 if not set.
   */
  @Deprecated
  public Integer getTotalCount() {
    // Maps an absent count to 0, so callers cannot tell it from an explicit 0; use
    // getTotalCount_Nullable when that difference matters. hashCode and equals call this form.
    final Integer totalCount = getTotalCount_Nullable();
    return totalCount != null ? totalCount.intValue() : 0;
  }

  /**
   * Sets <code>xs:element ref="emptyGridMessage"</code>
   */
  public void setEmptyGridMessage(String emptyGridMessage) {
    setProperty("emptyGridMessage", emptyGridMessage);
  }

  /**
   * Gets <code>xs:element ref="emptyGridMessage"</code>
   */
  public String getEmptyGridMessage() {
    return getStringProperty("emptyGridMessage");
  }

  /**
   * Sets <code>xs:element ref="startIndex"</code>
   */
  public void setStartIndex(Integer startIndex) {
    // startIndex and endIndex are stored and read exactly as totalCount is.
    setProperty("startIndex", startIndex);
  }

  /**
   * Gets <code>xs:element ref="startIndex"</code>
   * 
   * @return The start index, or null if not set.
   */
  @XmlTransient
  public Integer getStartIndex_Nullable() {
    // Same Number handling as getTotalCount_Nullable, including the narrowing of non-Integer
    // values.
    final Number n = (Number) getProperty("startIndex");
    if (n == null) {
      return null;
    } else if (n instanceof Integer) {
      return (Integer) n;
    } else {
      return n.intValue();
    }
  }

  /**
   * Gets <code>xs:element ref="startIndex"</code>, defaulting to 0 if null
   * 
   * @return The start index, or 0 if not set.
   */
  @Deprecated
  public Integer getStartIndex() {
    // An absent start index reads as 0 here, the same as an explicit 0.
    final Integer startIndex = getStartIndex_Nullable();
    return startIndex != null ? startIndex.intValue() : 0;
  }

  /**
   * Sets <code>xs:element ref="endIndex"</code>
   */
  public void setEndIndex(Integer endIndex) {
    setProperty("endIndex", endIndex);
  }

  /**
   * Gets <code>xs:element ref="endIndex"</code>
   * 
   * @return The end index, or null if not set.
   */
  @XmlTransient
  public Integer getEndIndex_Nullable() {
    // Same Number handling as the other nullable index readers.
    final Number n = (Number) getProperty("endIndex");
    if (n == null) {
      return null;
    } else if (n instanceof Integer) {
      return (Integer) n;
    } else {
      return n.intValue();
    }
  }

  /**
   * Gets <code>xs:element ref="endIndex"</code>, defaulting to 0 if null
   * 
   * @return The end index, or 0 if not set.
   */
  @Deprecated
  public Integer getEndIndex() {
    // An absent end index reads as 0, so a grid with no indices set reports start 0 and end 0.
    final Integer endIndex = getEndIndex_Nullable();
    return endIndex != null ? endIndex.intValue() : 0;
  }

  /**
   * Sets <code>xs:element ref="borderStyle"</code>
   */
  public void setBorderStyle(GridBorderStyle borderStyle) {
    // Stores the constant's name string, not the enum, and stores null when given null.
    setProperty("borderStyle", (borderStyle != null ? borderStyle.name() : null));
  }

  /**
   * Gets <code>xs:element ref="borderStyle"</code>, defaulting to STANDARD
   * 
   * @return A {@link GridBorderStyle}, or null if the stored name is empty.
   */
  @XmlElement(defaultValue = "STANDARD")
  public GridBorderStyle getBorderStyle() {
    // valueOf needs an exact constant name, so a stored name that matches no GridBorderStyle
    // constant throws IllegalArgumentException here instead of returning a value.
    final String borderStyleName = getStringProperty("borderStyle", GridBorderStyle.STANDARD.name());
    return isNullOrEmpty(borderStyleName) ? null : GridBorderStyle.valueOf(borderStyleName);
  }

  /**
   * Sets <code>xs:element ref="spacing"</code>
   */
  public void setSpacing(GridSpacing spacing) {
    // Stored by constant name, like borderStyle.
    setProperty("spacing", (spacing != null ? spacing.name() : null));
  }

  /**
   * Gets <code>xs:element ref="spacing"</code>, defaulting to STANDARD
   * 
   * @return A {@link GridSpacing}, or null if the stored name is empty.
   */
  @XmlElement(defaultValue = "STANDARD")
  public GridSpacing getSpacing() {
    // Same name-to-constant round trip as getBorderStyle, with the STANDARD name as the fallback.
    final String spacingName = getStringProperty("spacing", GridSpacing.STANDARD.name());
    return isNullOrEmpty(spacingName) ? null : GridSpacing.valueOf(spacingName);
  }

  /**
   * Sets <code>xs:element ref="rowStyle"</code>
   */
  public void setRowStyle(RowStyle rowStyle) {
    // Stored by constant name; the getter falls back to ZEBRA.
    setProperty("rowStyle", (rowStyle != null ? rowStyle.name() : null));
  }

  /**
   * Gets <code>xs:element ref="rowStyle"</code>, defaulting to ZEBRA
   * 
   * @return A {@link RowStyle}, or null if the stored name is empty.
   */
  @XmlElement(defaultValue = "ZEBRA")
  public RowStyle getRowStyle() {
    // Example: with no stored name the fallback "ZEBRA" is parsed and RowStyle.ZEBRA is returned,
    // so an unset style and an explicit ZEBRA read the same.
    final String rowStyleName = getStringProperty("rowStyle", RowStyle.ZEBRA.name());
    return isNullOrEmpty(rowStyleName) ? null : RowStyle.valueOf(rowStyleName);
  }

  /**
   * Sets <code>xs:element ref="height"</code>
   */
  public void setHeight(GridHeight height) {
    // Stored by constant name, like the other enum settings.
    setProperty("height", (height != null ? height.name() : null));
  }

  /**
   * Gets <code>xs:element ref="height"</code>
   * 
   * @return A {@link GridHeight}, or null if not set.
   */
  public GridHeight getHeight() {
    // No fallback name is passed, so if nothing is stored, isNullOrEmpty sees null and the method
    // returns null rather than a constant.
    final String heightName = getStringProperty("height");
    return isNullOrEmpty(heightName) ? null : GridHeight.valueOf(heightName);
  }

  /**
   * Sets <code>xs:element ref="allowScrolling"</code>
   */
  public void setAllowScrolling(Boolean allowScrolling) {
    // Takes a Boolean, so null can be stored, unlike the primitive setters for selectable and
    // selectionDisabled.
    setProperty("allowScrolling", allowScrolling);
  }

  /**
   * Gets <code>xs:element ref="allowScrolling"</code>
   */
  public Boolean isAllowScrolling() {
    // No fallback is given and a cast passes null through, so a caller that unboxes this result
    // must check for null first.
    return (Boolean) getProperty("allowScrolling");
  }

  /**
   * Sets <code>xs:element ref="actions"</code>
   */
  public void setActions(List<Object> actions) {
    // Actions are kept as an untyped list of components.
    setProperty("actions", actions);
  }

  /**
   * Gets <code>xs:element ref="actions"</code>
   */
  @Override
  @XmlElement(nillable = false)
  public List<Object> getActions() {
    // Overrides an inherited declaration, so generic component code reads grid actions through
    // this getter.
    return getListProperty("actions");
  }

  /**
   * Sets <code>xs:element ref="selectable"</code>
   */
  public void setSelectable(boolean selectable) {
    // The primitive is autoboxed before storing, so this setter cannot store null.
    setProperty("selectable", selectable);
  }

  /**
   * Gets <code>xs:element ref="selectable"</code>, defaulting to false if not set.
   */
  public boolean isSelectable() {
    // The Boolean.FALSE fallback is unboxed into the primitive result.
    return getProperty("selectable", Boolean.FALSE);
  }

  /**
   * Sets <code>xs:element ref="selectionDisabled"</code>
   */
  public void setSelectionDisabled(boolean selectionDisabled) {
    // Primitive, like setSelectable, so it stores only true or false.
    setProperty("selectionDisabled", selectionDisabled);
  }

  /**
   * Gets <code>xs:element ref="selectionDisabled"</code>, defaulting to false if not set.
   */
  public boolean isSelectionDisabled() {
    // Falls back to false, so a grid with no stored flag reports selection as enabled.
    return getProperty("selectionDisabled", Boolean.FALSE);
  }

  /**
   * Sets <code>xs:element ref="selectionStyle"</code>
   */
  public void setSelectionStyle(GridSelectionStyle selectionStyle) {
    // Stored by constant name, or null when given null.
    setProperty("selectionStyle", (selectionStyle != null ? selectionStyle.name() : null));
  }

  /**
   * Gets <code>xs:element ref="selectionStyle"</code>
   * 
   * @return A {@link GridSelectionStyle}, or null if not set.
   */
  public GridSelectionStyle getSelectionStyle() {
    // No fallback, so an unset style reads as null; an unknown stored name makes valueOf throw
    // IllegalArgumentException.
    final String selectionStyleName = getStringProperty("selectionStyle");
    return isNullOrEmpty(selectionStyleName) ? null : GridSelectionStyle.valueOf(selectionStyleName);
  }

  /**
   * Sets <code>xs:element ref="rowHeader"</code>
   */
  public void setRowHeader(int rowHeader) {
    // The int is autoboxed to an Integer before storing.
    setProperty("rowHeader", rowHeader);
  }

  /**
   * Gets <code>xs:element ref="rowHeader"</code>, defaulting to 0 if not set.
   */
  public int getRowHeader() {
    // Reads through Number so any stored numeric type works, with Integer 0 as the fallback;
    // intValue narrows like the count readers, so a stored 2.0 reads as 2.
    return ((Number) getProperty("rowHeader", Integer.valueOf(0))).intValue();
  }

  /**
   * Sets <code>xs:element ref="identifiers"</code>
   */
  public void setIdentifiers(List<Object> identifiers) {
    setProperty("identifiers", identifiers);
  }

  /**
   * Gets <code>xs:element ref="identifiers"</code>
   */
  @XmlElement(nillable = true)
  public List<Object> getIdentifiers() {
    // nillable = true lets JAXB write a null list as an xsi:nil element, unlike the nillable =
    // false lists above.
    return getListProperty("identifiers");
  }

  /**
   * Sets <code>xs:element ref="disabledRowIndices"</code>
   */
  public void setDisabledRowIndices(List<Object> disabledRowIndices) {
    // Entries are untyped, so any value can be stored as a row index.
    setProperty("disabledRowIndices", disabledRowIndices);
  }

  /**
   * Gets <code>xs:element ref="disabledRowIndices"</code>
   */
  @XmlElement(nillable = true)
  public List<Object> getDisabledRowIndices() {
    // Also nillable, so a null list is written as an xsi:nil element.
    return getListProperty("disabledRowIndices");
  }

  /**
   * Sets <code>xs:element ref="saveInto"</code>
   */
  public void setSaveInto(List<String> saveTargets) {
    // The parameter is named saveTargets but is stored under the "saveInto" key that getSaveInto
    // reads.
    setProperty("saveInto", saveTargets);
  }

  /**
   * Gets <code>xs:element ref="saveInto"</code>
   */
  @XmlElement(nillable = true)
  @XmlSchemaType(name = "Save", namespace = "http://www.talsatra.com/ae/types/2009")
  public List<String> getSaveInto() {
    // Entries are Strings in Java, while the annotation above declares them as the Save schema
    // type in the component namespace.
    return getListProperty("saveInto");
  }

  /**
   * Sets <code>xs:element ref="value"</code>
   * 
   * @param value The value of the input
   */
  public void setValue(List<Object> value) {
    // The selected value is kept as a list, so it can hold several entries.
    setProperty("value", value);
  }

  /**
   * Gets <code>xs:element ref="value"</code>
   * 
   * @return The value of the input
   */
  @XmlElement(nillable = false)
  public List<Object> getValue() {
    return getListProperty("value");
  }

  /**
   * Sets <code>xs:element ref="pagingText"</code>
   */
  public void setPagingText(String pagingText) {
    // pagingText and the four page labels below are each plain strings under their own key, read
    // with no fallback.
    setProperty("pagingText", pagingText);
  }

  /**
   * Gets <code>xs:element ref="pagingText"</code>
   */
  public String getPagingText() {
    return getStringProperty("pagingText");
  }

  /**
   * Sets <code>xs:element ref="firstPageLabel"</code>
   */
  public void setFirstPageLabel(String firstPageLabel) {
    // Stored as given, with no check on the text.
    setProperty("firstPageLabel", firstPageLabel);
  }

  /**
   * Gets <code>xs:element ref="firstPageLabel"</code>
   */
  public String getFirstPageLabel() {
    return getStringProperty("firstPageLabel");
  }

  /**
   * Sets <code>xs:element ref="prevPageLabel"</code>
   */
  public void setPrevPageLabel(String prevPageLabel) {
    setProperty("prevPageLabel", prevPageLabel);
  }

  /**
   * Gets <code>xs:element ref="prevPageLabel"</code>
   */
  public String getPrevPageLabel() {
    return getStringProperty("prevPageLabel");
  }

  /**
   * Sets <code>xs:element ref="nextPageLabel"</code>
   */
  public void setNextPageLabel(String nextPageLabel) {
    setProperty("nextPageLabel", nextPageLabel);
  }

  /**
   * Gets <code>xs:element ref="nextPageLabel"</code>
   */
  public String getNextPageLabel() {
    return getStringProperty("nextPageLabel");
  }

  /**
   * Sets <code>xs:element ref="lastPageLabel"</code>
   */
  public void setLastPageLabel(String lastPageLabel) {
    setProperty("lastPageLabel", lastPageLabel);
  }

  /**
   * Gets <code>xs:element ref="lastPageLabel"</code>
   */
  public String getLastPageLabel() {
    return getStringProperty("lastPageLabel");
  }

  /**
   * Sets <code>xs:element ref="pagingAccessibilityText"</code>
   */
  public void setPagingAccessibilityText(String pagingAccessibilityText) {
    // Stored as plain text under its own key.
    setProperty("pagingAccessibilityText", pagingAccessibilityText);
  }

  /**
   * Gets <code>xs:element ref="pagingAccessibilityText"</code>
   */
  public String getPagingAccessibilityText() {
    return getStringProperty("pagingAccessibilityText");
  }

  /**
   * Sets <code>xs:element ref="isRowDragAndDropEnabled"</code>
   */
  public void setIsRowDragAndDropEnabled(boolean isRowDragAndDropEnabled) {
    // Primitive, so the stored flag is always true or false.
    setProperty("isRowDragAndDropEnabled", isRowDragAndDropEnabled);
  }

  /**
   * Gets <code>xs:element ref="isRowDragAndDropEnabled"</code>
   * 
   * @return false if isRowDragAndDropEnabled was not set
   */
  public boolean isIsRowDragAndDropEnabled() {
    // The primitive false fallback autoboxes to the same Boolean.FALSE the selection getters use.
    return getProperty("isRowDragAndDropEnabled", false);
  }

  /**
   * Sets <code>xs:element ref="dragAndDropMetricKey"</code>
   */
  public void setDragAndDropMetricKey(String dragAndDropMetricKey) {
    // Stored as given; no getter here interprets the key's content.
    setProperty("dragAndDropMetricKey", dragAndDropMetricKey);
  }

  /**
   * Gets <code>xs:element ref="dragAndDropMetricKey"</code>
   */
  public String getDragAndDropMetricKey() {
    return getStringProperty("dragAndDropMetricKey");
  }

  // Hashes the getter results in a fixed order over the same properties equals compares; saveInto
  // is in neither, so two grids that differ only in save targets hash and compare alike. Defaulted
  // getters feed the hash, so an unset totalCount and an explicit 0 give the same hash.
  @Override
  public int hashCode() {
    return hash(getColumnConfigs(), getRowConfigs(), getColumnHeaders(), getContents(), getValidations(), getAddRowLink(), getTotalCount(),
        getEmptyGridMessage(), getStartIndex(), getEndIndex(), getBorderStyle(), getSpacing(), getRowStyle(), getHeight(), isAllowScrolling(),
        getActions(), isSelectable(), isSelectionDisabled(), getSelectionStyle(), getRowHeader(), getIdentifiers(), getDisabledRowIndices(),
        getValue(), getPagingText(), getFirstPageLabel(), getPrevPageLabel(), getNextPageLabel(), getLastPageLabel(),
        getPagingAccessibilityText(), isIsRowDragAndDropEnabled(), getDragAndDropMetricKey());
  }

  // The instanceof test comes first, so null and unrelated types return false before the identity
  // check; a subclass instance can still compare equal when its grid properties match.
  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof GridWidget)) {
      return false;
    } else if (this == obj) {
      return true;
    } else {
      final GridWidget other = (GridWidget) obj;
      // Compares through the getters, so fallbacks count: an unset rowStyle equals an explicit
      // ZEBRA, and an unset startIndex equals 0. The first differing property ends the chain.
      return equal(getColumnConfigs(), other.getColumnConfigs()) &&
          equal(getRowConfigs(), other.getRowConfigs()) &&
          equal(getColumnHeaders(), other.getColumnHeaders()) &&
          equal(getContents(), other.getContents()) &&
          equal(getValidations(), other.getValidations()) &&
          equal(getAddRowLink(), other.getAddRowLink()) &&
          equal(getTotalCount(), other.getTotalCount()) &&
          equal(getEmptyGridMessage(), other.getEmptyGridMessage()) &&
          equal(getStartIndex(), other.getStartIndex()) &&
          equal(getEndIndex(), other.getEndIndex()) &&
          equal(getBorderStyle(), other.getBorderStyle()) &&
          equal(getSpacing(), other.getSpacing()) &&
          equal(getRowStyle(), other.getRowStyle()) &&
          equal(getHeight(), other.getHeight()) &&
          equal(isAllowScrolling(), other.isAllowScrolling()) &&
          equal(getActions(), other.getActions()) &&
          equal(isSelectable(), other.isSelectable()) &&
          equal(isSelectionDisabled(), other.isSelectionDisabled()) &&
          equal(getSelectionStyle(), other.getSelectionStyle()) &&
          equal(getRowHeader(), other.getRowHeader()) &&
          equal(getIdentifiers(), other.getIdentifiers()) &&
          equal(getDisabledRowIndices(), other.getDisabledRowIndices()) &&
          equal(getValue(), other.getValue()) &&
          equal(getPagingText(), other.getPagingText()) &&
          equal(getFirstPageLabel(), other.getFirstPageLabel()) &&
          equal(getPrevPageLabel(), other.getPrevPageLabel()) &&
          equal(getNextPageLabel(), other.getNextPageLabel()) &&
          equal(getLastPageLabel(), other.getLastPageLabel()) &&
          equal(getPagingAccessibilityText(), other.getPagingAccessibilityText()) &&
          equal(isIsRowDragAndDropEnabled(), other.isIsRowDragAndDropEnabled()) &&
          equal(getDragAndDropMetricKey(), other.getDragAndDropMetricKey());
    }
  }

  // Builds a typed model object from a nested value through CdtModelFactory, using this grid's
  // datatype provider; the result type T is inferred from the caller.
  @Override
  public <T> T create(IsTypedValue typedValue) {
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }

  @Override
  public boolean isValid() {
    // Only the stored list is checked; the grid's other settings play no part in validity.
    final List<ValidationMessage> validationMessages = getValidations();
    // A missing or empty list counts as valid.
    if (validationMessages == null || validationMessages.isEmpty()) {
      return true;
    } else {
      // Stops at the first message that reports itself invalid: for messages valid, invalid,
      // valid, the result is false after the second.
      for (final ValidationMessage validationMessage : validationMessages) {
        if (!validationMessage.isValid()) {
          return false;
        }
      }
      return true;
    }
  }

  public void addValidationMessage(final ValidationMessage validationMessage) {
    // Appends to whatever list getValidations returns, so it relies on that list being non-null
    // and accepting add.
    getValidations().add(validationMessage);
  }

  public void addValidationMessage(final String messageContent) {
    // Builds the message with this grid's datatype provider, sets its text, then reuses the other
    // overload so both paths append the same way.
    final ValidationMessage validationMessage = new ValidationMessage(getDatatypeProvider());
    validationMessage.message(messageContent);
    addValidationMessage(validationMessage);
  }

}

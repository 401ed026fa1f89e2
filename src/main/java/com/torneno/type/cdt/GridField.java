/*
 * Wraps a grid component value as a typed property bag. Each setter stores its argument under a
 * fixed property name through Component's setProperty, and each getter reads it back and converts
 * it to the declared Java type. Enumerations are stored as name strings and parsed back with
 * valueOf, numbers are narrowed from any Number to int, and lists come back as unchecked casts of
 * getListProperty. JAXB reaches the same state through the annotated getters and setters, so the
 * property names, the propOrder list and the XML defaultValue annotations must stay in step.
 * Equality, hashing and the validity check all read through those same getters.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.FieldLayoutInstructionsPosition;
import com.torneno.core.expr.portable.cdt.GridBorderStyle;
import com.torneno.core.expr.portable.cdt.GridFieldConstants;
import com.torneno.core.expr.portable.cdt.GridHeight;
import com.torneno.core.expr.portable.cdt.GridSelectionStyle;
import com.torneno.core.expr.portable.cdt.GridShowSelectionCount;
import com.torneno.core.expr.portable.cdt.GridSpacing;
import com.torneno.core.expr.portable.cdt.HasDisabled;
import com.torneno.core.expr.portable.cdt.HasLabelPosition;
import com.torneno.core.expr.portable.cdt.HasReadOnly;
import com.torneno.core.expr.portable.cdt.HasRequired;
import com.torneno.core.expr.portable.cdt.LabelPosition;
import com.torneno.core.expr.portable.cdt.RecordGridActionsStyle;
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
 * JAXB builds instances through ObjectFactory.createGridField rather than a no-argument
 * constructor and writes elements in propOrder sequence. A new property needs its bean name added
 * here, derived from the getter: for example, isIsRowDragAndDropEnabled maps to
 * isRowDragAndDropEnabled.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name="GridField", namespace="http://www.talsatra.com/ae/types/2009", factoryClass=ObjectFactory.class, factoryMethod="createGridField", propOrder={"label","instructions","columns","saveInto","value","totalCount","identifiers","disabled","readOnly","validations","labelPosition","required","actions","helpTooltip","emptyGridMessage","instructionsPosition","numRowsToDisplay","pagingText","firstPageLabel","prevPageLabel","nextPageLabel","lastPageLabel","hideLastLink","spacing","borderStyle","rowStyle","selectionStyle","maxSelections","showSelectionCount","addRowLink","height","rowHeader","showJumpControls","disabledIdentifiers","accessibilityText","pagingAccessibilityText","isRowDragAndDropEnabled","actionsStyle","removeAndReorderOffset","dragAndDropMetricKey","showHeaderCellDividers","alternateRowShadeColor","gridAsyncLoadingState"})
@XmlRootElement(name="gridField", namespace="http://www.talsatra.com/ae/types/2009")
public class GridField extends Component implements HasDisabled,HasLabelPosition,HasReadOnly,HasRequired,GridLike,HasHelpTooltip,HasValidations
{
  public GridField(TypedValue typedValue,ExtendedDataTypeProvider dtp) {super(typedValue,dtp);}
  public GridField(IsTypedValue value,ExtendedDataTypeProvider dtp){super(value,dtp);}
  // Creates an empty grid by resolving the grid datatype from the provider by its qualified name;
  // the other constructors start from an existing value or datatype instead.
  public GridField(ExtendedDataTypeProvider dtp) { super(dtp.getTypeByQualifiedName(GridFieldConstants.QNAME),dtp); }
  protected GridField(Datatype dt,ExtendedDataTypeProvider dtp) {super(dt,dtp);}

  public void setLabel(String label) {setProperty("label", label);}
  public String getLabel() {return getStringProperty("label");}

  public void setInstructions(String instructions) {setProperty("instructions", instructions);}
  public String getInstructions() {return getStringProperty("instructions");}

  public void setColumns(List<Object> columns) {setProperty("columns", columns);}
  // The list getters cast getListProperty's result without checking element types, so a stored
  // list holding other element types fails only later, where an element is used.
  @XmlElement(nillable=false) 
  public List<Object> getColumns() {return (List<Object>) getListProperty("columns");}

  public void setSaveInto(List<String> saveInto) {setProperty("saveInto", saveInto);}
  // Marked nillable, so JAXB may write an explicit nil element for saveInto, unlike columns, whose
  // element is not nillable.
  @XmlElement(nillable=true) 
  @XmlSchemaType(name="Save", namespace="http://www.talsatra.com/ae/types/2009")
  public List<String> getSaveInto() {return (List<String>) getListProperty("saveInto");}

  public void setValue(Object value) {setProperty("value", value);}
  public Object getValue() {return getProperty("value");}

  public void setTotalCount(Integer totalCount) {setProperty("totalCount", totalCount);}  
  // Reads totalCount as any Number, so values stored as Long or Double still work. A stored
  // Integer is returned as is; otherwise intValue narrows it. For example, a Double of 12.7 gives
  // 12, and a Long above Integer.MAX_VALUE wraps around. It is marked transient, so JAXB sees only
  // the deprecated getter.
  @XmlTransient
  public Integer getTotalCount_Nullable()
  {
    // A stored value that is not a Number makes this cast throw ClassCastException.
    Number num = (Number) getProperty("totalCount");
    if (num == null) return null;
    if (num instanceof Integer) return (Integer)num;
    return num.intValue();
  }  
  // Maps a missing totalCount to 0. Because hashCode and equals use this getter, an absent count
  // and an explicit 0 hash and compare the same.
  @Deprecated
  public Integer getTotalCount()
  {
    Integer nullable = getTotalCount_Nullable();
    return nullable!= null? nullable.intValue():0;
  }

  public void setIdentifiers(List<Object> identifiers) {setProperty("identifiers", identifiers);}
  @XmlElement(nillable=true) 
  public List<Object> getIdentifiers() {return (List<Object>) getListProperty("identifiers");}

  public void setDisabled(boolean disabled) {setProperty("disabled", disabled);}
  // Passes false as the fallback to getProperty, so an unset flag reads as false; readOnly,
  // required and isRowDragAndDropEnabled follow the same pattern.
  public boolean isDisabled() {return getProperty("disabled", false);}

  public void setReadOnly(boolean readOnly) {setProperty("readOnly", readOnly);}
  public boolean isReadOnly() {return getProperty("readOnly", false);}

  public void setValidations(List<ValidationMessage> validations) {setProperty("validations", validations);}
  @XmlElement(nillable=false) 
  public List<ValidationMessage> getValidations() {return (List<ValidationMessage>) getListProperty("validations");}

  public void setLabelPosition(LabelPosition labelPosition)
  {
    // Stores the enum's name string rather than the constant and stores null when given null; the
    // getter parses that string back.
    setProperty("labelPosition", labelPosition != null? labelPosition.name():null);
  }

  @XmlElement(defaultValue="ABOVE")
  public LabelPosition getLabelPosition()
  {
    // Passes ABOVE's name as the fallback, matching the XML defaultValue. A stored empty string
    // still yields null, and a name that is not a LabelPosition constant makes valueOf throw
    // IllegalArgumentException.
    String v = getStringProperty("labelPosition", LabelPosition.ABOVE.name());
    return isNullOrEmpty(v)? null: LabelPosition.valueOf(v);
  }

  public void setRequired(boolean required) {setProperty("required", required);}
  public boolean isRequired() {return getProperty("required", false);}

  public void setActions(List<Object> actions) {setProperty("actions", actions);}
  @XmlElement(nillable=false) 
  public List<Object> getActions() {return (List<Object>) getListProperty("actions");}

  public void setHelpTooltip(String helpTooltip) {setProperty("helpTooltip", helpTooltip);}
  public String getHelpTooltip() {return getStringProperty("helpTooltip");}

  public void setEmptyGridMessage(String emptyGridMessage) {setProperty("emptyGridMessage", emptyGridMessage);}
  public String getEmptyGridMessage() {return getStringProperty("emptyGridMessage");}

  public void setInstructionsPosition(FieldLayoutInstructionsPosition instructionsPosition)
  {
    setProperty("instructionsPosition", instructionsPosition != null? instructionsPosition.name():null);
  }

  public FieldLayoutInstructionsPosition getInstructionsPosition()
  {
    // Unlike labelPosition, no fallback is given here, so an unset position reads as null.
    String v = getStringProperty("instructionsPosition");
    return isNullOrEmpty(v)? null: FieldLayoutInstructionsPosition.valueOf(v);
  }

  public void setNumRowsToDisplay(Integer numRowsToDisplay) {setProperty("numRowsToDisplay", numRowsToDisplay);}  
  // numRowsToDisplay uses the same pair as totalCount: this form keeps null, while the deprecated
  // form below turns null into 0 and is the one used by equals and hashCode.
  @XmlTransient
  public Integer getNumRowsToDisplay_Nullable()
  {
    Number num = (Number) getProperty("numRowsToDisplay");
    if (num == null) return null;
    if (num instanceof Integer) return (Integer)num;
    return num.intValue();
  }  
  @Deprecated
  public Integer getNumRowsToDisplay()
  {
    Integer nullable = getNumRowsToDisplay_Nullable();
    return nullable!= null? nullable.intValue():0;
  }

  public void setPagingText(String pagingText) {setProperty("pagingText", pagingText);}
  public String getPagingText() {return getStringProperty("pagingText");}

  public void setFirstPageLabel(String firstPageLabel) {setProperty("firstPageLabel", firstPageLabel);}
  public String getFirstPageLabel() {return getStringProperty("firstPageLabel");}

  public void setPrevPageLabel(String prevPageLabel) {setProperty("prevPageLabel", prevPageLabel);}
  public String getPrevPageLabel() {return getStringProperty("prevPageLabel");}

  public void setNextPageLabel(String nextPageLabel) {setProperty("nextPageLabel", nextPageLabel);}
  public String getNextPageLabel() {return getStringProperty("nextPageLabel");}

  public void setLastPageLabel(String lastPageLabel) {setProperty("lastPageLabel", lastPageLabel);}
  public String getLastPageLabel() {return getStringProperty("lastPageLabel");}

  public void setHideLastLink(Boolean hideLastLink) {setProperty("hideLastLink", hideLastLink);}
  // A boxed flag with no fallback, so it returns null when unset and callers must tell null apart
  // from false; showJumpControls and showHeaderCellDividers behave the same way.
  public Boolean isHideLastLink() {return (Boolean) getProperty("hideLastLink");}

  public void setSpacing(GridSpacing spacing)
  {
    setProperty("spacing", spacing != null? spacing.name():null);
  }

  @XmlElement(defaultValue="STANDARD")
  public GridSpacing getSpacing()
  {
    // Uses the same fallback-and-parse pattern as labelPosition, with STANDARD as the fallback.
    // borderStyle, rowStyle, selectionStyle, showSelectionCount and actionsStyle do likewise, each
    // with the default named in its XmlElement annotation.
    String v = getStringProperty("spacing", GridSpacing.STANDARD.name());
    return isNullOrEmpty(v)? null: GridSpacing.valueOf(v);
  }

  public void setBorderStyle(GridBorderStyle borderStyle)
  {
    setProperty("borderStyle", borderStyle != null? borderStyle.name():null);
  }

  @XmlElement(defaultValue="STANDARD")
  public GridBorderStyle getBorderStyle()
  {
    String v = getStringProperty("borderStyle", GridBorderStyle.STANDARD.name());
    return isNullOrEmpty(v)? null: GridBorderStyle.valueOf(v);
  }

  public void setRowStyle(RowStyle rowStyle)
  {
    setProperty("rowStyle", rowStyle != null? rowStyle.name():null);
  }

  @XmlElement(defaultValue="ZEBRA")
  public RowStyle getRowStyle()
  {
    String v = getStringProperty("rowStyle", RowStyle.ZEBRA.name());
    return isNullOrEmpty(v)? null: RowStyle.valueOf(v);
  }

  public void setSelectionStyle(GridSelectionStyle selectionStyle)
  {
    setProperty("selectionStyle", selectionStyle != null? selectionStyle.name():null);
  }

  @XmlElement(defaultValue="CHECKBOX")
  public GridSelectionStyle getSelectionStyle()
  {
    String v = getStringProperty("selectionStyle", GridSelectionStyle.CHECKBOX.name());
    return isNullOrEmpty(v)? null: GridSelectionStyle.valueOf(v);
  }

  public void setMaxSelections(int maxSelections) {setProperty("maxSelections", maxSelections);}
  // The fallback 0 is boxed and read back through Number.intValue, so a stored Long or Double is
  // narrowed as in getTotalCount_Nullable; rowHeader and removeAndReorderOffset read the same way.
  public int getMaxSelections() {return ((Number)getProperty("maxSelections", 0)).intValue();}

  public void setShowSelectionCount(GridShowSelectionCount showSelectionCount)
  {
    setProperty("showSelectionCount", showSelectionCount != null? showSelectionCount.name():null);
  }

  @XmlElement(defaultValue="AUTO")
  public GridShowSelectionCount getShowSelectionCount()
  {
    String v = getStringProperty("showSelectionCount", GridShowSelectionCount.AUTO.name());
    return isNullOrEmpty(v)? null: GridShowSelectionCount.valueOf(v);
  }

  public void setAddRowLink(Object addRowLink) {setProperty("addRowLink", addRowLink);}
  public Object getAddRowLink() {return getProperty("addRowLink");}

  public void setHeight(GridHeight height)
  {
    setProperty("height", height != null? height.name():null);
  }

  public GridHeight getHeight()
  {
    // height has no fallback and no XML default, so an unset height reads as null.
    String v = getStringProperty("height");
    return isNullOrEmpty(v)? null: GridHeight.valueOf(v);
  }

  public void setRowHeader(int rowHeader) {setProperty("rowHeader", rowHeader);}
  public int getRowHeader() {return ((Number)getProperty("rowHeader", 0)).intValue();}

  public void setShowJumpControls(Boolean showJumpControls) {setProperty("showJumpControls", showJumpControls);}
  public Boolean isShowJumpControls() {return (Boolean) getProperty("showJumpControls");}

  public void setDisabledIdentifiers(List<Object> disabledIdentifiers) {setProperty("disabledIdentifiers", disabledIdentifiers);}
  @XmlElement(nillable=false) 
  public List<Object> getDisabledIdentifiers() {return (List<Object>) getListProperty("disabledIdentifiers");}

  public void setAccessibilityText(String accessibilityText) {setProperty("accessibilityText", accessibilityText);}
  public String getAccessibilityText() {return getStringProperty("accessibilityText");}

  public void setPagingAccessibilityText(String pagingAccessibilityText) {setProperty("pagingAccessibilityText", pagingAccessibilityText);}
  public String getPagingAccessibilityText() {return getStringProperty("pagingAccessibilityText");}

  public void setIsRowDragAndDropEnabled(boolean isRowDragAndDropEnabled) {setProperty("isRowDragAndDropEnabled", isRowDragAndDropEnabled);}
  public boolean isIsRowDragAndDropEnabled() {return getProperty("isRowDragAndDropEnabled", false);}

  public void setActionsStyle(RecordGridActionsStyle actionsStyle)
  {
    setProperty("actionsStyle", actionsStyle != null? actionsStyle.name():null);
  }

  @XmlElement(defaultValue="TOOLBAR")
  public RecordGridActionsStyle getActionsStyle()
  {
    String v = getStringProperty("actionsStyle", RecordGridActionsStyle.TOOLBAR.name());
    return isNullOrEmpty(v)? null: RecordGridActionsStyle.valueOf(v);
  }

  public void setRemoveAndReorderOffset(int removeAndReorderOffset) {setProperty("removeAndReorderOffset", removeAndReorderOffset);}
  public int getRemoveAndReorderOffset() {return ((Number)getProperty("removeAndReorderOffset", 0)).intValue();}

  public void setDragAndDropMetricKey(String dragAndDropMetricKey) {setProperty("dragAndDropMetricKey", dragAndDropMetricKey);}
  public String getDragAndDropMetricKey() {return getStringProperty("dragAndDropMetricKey");}

  public void setShowHeaderCellDividers(Boolean showHeaderCellDividers) {setProperty("showHeaderCellDividers", showHeaderCellDividers);}
  public Boolean isShowHeaderCellDividers() {return (Boolean) getProperty("showHeaderCellDividers");}

  public void setAlternateRowShadeColor(String alternateRowShadeColor) {setProperty("alternateRowShadeColor", alternateRowShadeColor);}
  public String getAlternateRowShadeColor() {return getStringProperty("alternateRowShadeColor");}

  public void setGridAsyncLoadingState(Object gridAsyncLoadingState) {setProperty("gridAsyncLoadingState", gridAsyncLoadingState);}
  public Object getGridAsyncLoadingState() {return getProperty("gridAsyncLoadingState");}

  public int hashCode()
  {
    // Hashes the same getter results that equals compares, in the same order. saveInto appears in
    // neither, so two grids that differ only in saveInto are equal and hash alike.
    return hash(getLabel(),getInstructions(),getColumns(),getValue(),getTotalCount(),getIdentifiers(),isDisabled(),isReadOnly(),getValidations(),getLabelPosition(),isRequired(),getActions(),getHelpTooltip(),getEmptyGridMessage(),getInstructionsPosition(),getNumRowsToDisplay(),getPagingText(),getFirstPageLabel(),getPrevPageLabel(),getNextPageLabel(),getLastPageLabel(),isHideLastLink(),getSpacing(),getBorderStyle(),getRowStyle(),getSelectionStyle(),getMaxSelections(),getShowSelectionCount(),getAddRowLink(),getHeight(),getRowHeader(),isShowJumpControls(),getDisabledIdentifiers(),getAccessibilityText(),getPagingAccessibilityText(),isIsRowDragAndDropEnabled(),getActionsStyle(),getRemoveAndReorderOffset(),getDragAndDropMetricKey(),isShowHeaderCellDividers(),getAlternateRowShadeColor(),getGridAsyncLoadingState());
  }

  public boolean equals(Object obj)
  {
    // The instanceof test runs first and also rejects null before the identity shortcut.
    if(!(obj instanceof GridField)) return false;
    if(this == obj) return true;
    GridField c = (GridField)obj;
    // Compares the converted getter results rather than the raw stored values. For example, a
    // totalCount stored as Long 5 and one stored as Integer 5 both read as 5 and compare equal.
    return equal(getLabel(),c.getLabel()) && equal(getInstructions(),c.getInstructions()) && equal(getColumns(),c.getColumns()) && equal(getValue(),c.getValue()) && equal(getTotalCount(),c.getTotalCount()) && equal(getIdentifiers(),c.getIdentifiers()) && equal(isDisabled(),c.isDisabled()) && equal(isReadOnly(),c.isReadOnly()) && equal(getValidations(),c.getValidations()) && equal(getLabelPosition(),c.getLabelPosition()) && equal(isRequired(),c.isRequired()) && equal(getActions(),c.getActions()) && equal(getHelpTooltip(),c.getHelpTooltip()) && equal(getEmptyGridMessage(),c.getEmptyGridMessage()) && equal(getInstructionsPosition(),c.getInstructionsPosition()) && equal(getNumRowsToDisplay(),c.getNumRowsToDisplay()) && equal(getPagingText(),c.getPagingText()) && equal(getFirstPageLabel(),c.getFirstPageLabel()) && equal(getPrevPageLabel(),c.getPrevPageLabel()) && equal(getNextPageLabel(),c.getNextPageLabel()) && equal(getLastPageLabel(),c.getLastPageLabel()) && equal(isHideLastLink(),c.isHideLastLink()) && equal(getSpacing(),c.getSpacing()) && equal(getBorderStyle(),c.getBorderStyle()) && equal(getRowStyle(),c.getRowStyle()) && equal(getSelectionStyle(),c.getSelectionStyle()) && equal(getMaxSelections(),c.getMaxSelections()) && equal(getShowSelectionCount(),c.getShowSelectionCount()) && equal(getAddRowLink(),c.getAddRowLink()) && equal(getHeight(),c.getHeight()) && equal(getRowHeader(),c.getRowHeader()) && equal(isShowJumpControls(),c.isShowJumpControls()) && equal(getDisabledIdentifiers(),c.getDisabledIdentifiers()) && equal(getAccessibilityText(),c.getAccessibilityText()) && equal(getPagingAccessibilityText(),c.getPagingAccessibilityText()) && equal(isIsRowDragAndDropEnabled(),c.isIsRowDragAndDropEnabled()) && equal(getActionsStyle(),c.getActionsStyle()) && equal(getRemoveAndReorderOffset(),c.getRemoveAndReorderOffset()) && equal(getDragAndDropMetricKey(),c.getDragAndDropMetricKey()) && equal(isShowHeaderCellDividers(),c.isShowHeaderCellDividers()) && equal(getAlternateRowShadeColor(),c.getAlternateRowShadeColor()) && equal(getGridAsyncLoadingState(),c.getGridAsyncLoadingState());
  }
  
  // Turns a raw typed value into its model object through CdtModelFactory, using this grid's
  // datatype provider; T is chosen by the caller's assignment.
  public <T> T create(IsTypedValue value)
  {
    return CdtModelFactory.create(value, getDatatypeProvider());
  }
  
  @Override
  public boolean isValid()
  {
    // The grid counts as valid when there are no validation messages at all, whether the list is
    // null or empty. Otherwise the loop stops at the first message whose isValid is false. For
    // example, messages [valid, invalid, valid] return false on the second one.
    List<ValidationMessage> messages = getValidations();
    if(messages == null || messages.isEmpty())
    {
      return true;
    }

    for(ValidationMessage message : messages)
    {
      if(!message.isValid())
      {
        return false;
      }
    }
        
    return true;
  }
  
  public void addValidationMessage(ValidationMessage message)
  {
    // Appends to the list returned by getValidations rather than calling setValidations.
    getValidations().add(message);
  }
  
  public void addValidationMessage(String message)
  {
    // Wraps plain text in a new ValidationMessage built with this grid's datatype provider, then
    // reuses the overload above to append it.
    ValidationMessage nvm = new ValidationMessage(getDatatypeProvider());
    nvm.message(message);
    addValidationMessage(nvm);
  }
}

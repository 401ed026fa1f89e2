/*
 * Models a document reconciliation UI component as a typed value whose fields live in the
 * inherited property store, each read and written by key through a getter and setter pair. JAXB
 * binds the element through those pairs in the order given by propOrder. The enum field is kept as
 * its constant name and turned back into the enum when read. Equality and hashing walk the same
 * fourteen getters in the same order. Neither reads saveInto, so two widgets that differ only in
 * where they save compare equal and hash alike.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasDisabled;
import com.torneno.core.expr.portable.cdt.ReconcileAnnotationMode;
import com.torneno.core.expr.portable.cdt.ReconcileDocumentWidgetConstants;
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
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "reconcileDocumentWidget", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "ReconcileDocumentWidget", factoryClass = ObjectFactory.class, factoryMethod = "createReconcileDocumentWidget", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = { "actions", "disabled", "documentLink",
    "ocrData", "customTableData", "value", "typeInfo", "tooltipContent", "annotationMode", "selectedTable", "tableSelectionDialogOpenLink", "tableReconciliations", "saveInto", "isAiSkill", "aiSkillUuid" })
public class ReconcileDocumentWidget extends Component implements HasDisabled, HasSecondaryActions, HasValue {

  public ReconcileDocumentWidget(TypedValue typedVal, ExtendedDataTypeProvider ext) {
    super(typedVal, ext);
  }

  @SuppressWarnings("rawtypes")
  public ReconcileDocumentWidget(IsTypedValue typedVal, ExtendedDataTypeProvider ext) {
    super(typedVal, ext);
  }

  public ReconcileDocumentWidget(ExtendedDataTypeProvider provider) {
    // Looks up this component's datatype by its constant qualified name, so only the provider is
    // needed to create a blank widget.
    super(provider.getTypeByQualifiedName(ReconcileDocumentWidgetConstants.QNAME), provider);
  }

  protected ReconcileDocumentWidget(Datatype dt, ExtendedDataTypeProvider ext) {
    super(dt, ext);
  }

  /**
   * A list of secondary actions displayed in the component.
   */
  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }

  @Override
  @XmlElement(nillable=false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }  

  /**
   * Indicates whether the interface displays read-only instead of the normal interaction elements.
   */
  public void setDisabled(boolean disabled) {
    setProperty("disabled", disabled);
  }

  @Override
  public boolean isDisabled() {
    // False is passed as the default value for the key when reading the flag.
    return getProperty("disabled", false);
  }

  /**
   * For document reconciliation, the link to the document to be displayed.
   */
  public void setDocumentLink(DocumentDownloadLink documentLink) {
    setProperty("documentLink", documentLink);
  }

  public DocumentDownloadLink getDocumentLink() {
    // The cast requires whatever was stored under this key to be a DocumentDownloadLink; any other
    // stored type throws ClassCastException here.
    return (DocumentDownloadLink) getProperty("documentLink");
  }  

  /**
   * The OCR data to use when reconciling a document.
   */
  public void setOcrData(Object ocrData) {
    setProperty("ocrData", ocrData);
  }

  @XmlElement(required=true)
  public Object getOcrData() {
    return getProperty("ocrData");
  }

  /**
   * The custom table data to use when reconciling a document.
   */
  public void setCustomTableData(Object customTableData) {
    setProperty("customTableData", customTableData);
  }

  @XmlElement(required=true)
  public Object getCustomTableData() {
    return getProperty("customTableData");
  }

  /**
   * The value of the component.
   */
  public void setValue(Object value) {
    setProperty("value", value);
  }

  @Override
  @XmlElement(required=true)
  public Object getValue() {
    return getProperty("value");
  }  
  
  /**
   * The type data for the document being reconciled.
   */
  public void setTypeInfo(Object typeInfo) {
    setProperty("typeInfo", typeInfo);
  }

  @XmlElement(required=true)
  public Object getTypeInfo() {
    return getProperty("typeInfo");
  }  
  
  
  /**
   * The tooltip content.
   */
  public void setTooltipContent(Object tooltipContent) {
    setProperty("tooltipContent", tooltipContent);
  }

  @XmlElement(required=true)
  public Object getTooltipContent() {
    return getProperty("tooltipContent");
  }  
  
  /**
   * The display mode of the document.
   */
  public void setAnnotationMode(ReconcileAnnotationMode annotationMode) {
    // Stores the enum's constant name rather than the enum itself, and null for null, so the
    // getter below can rebuild the value with valueOf.
    setProperty("annotationMode", annotationMode != null ? annotationMode.name() : null);
  }

  @XmlElement(required=true)
  public ReconcileAnnotationMode getAnnotationMode() {
    String name = getStringProperty("annotationMode");
    // A null or empty stored name reads back as null. Any other string must match a
    // ReconcileAnnotationMode constant exactly, or valueOf throws IllegalArgumentException; a name
    // written by setAnnotationMode(m) reads back as m.
    return isNullOrEmpty(name) ? null : ReconcileAnnotationMode.valueOf(name);
  }  
  
  /**
   * The table selected for the reconciled data.
   */
  public void setSelectedTable(Object selectedTable) {
    setProperty("selectedTable", selectedTable);
  }

  @XmlElement(nillable=true, required=true)
  public Object getSelectedTable() {
    return getProperty("selectedTable");
  }    
  
  /**
   * A link to open the table selection dialog.
   */
  public void setTableSelectionDialogOpenLink(DynamicLink tableSelectionDialogOpenLink) {
    setProperty("tableSelectionDialogOpenLink", tableSelectionDialogOpenLink);
  }

  @XmlElement(nillable=true, required=true)
  public DynamicLink getTableSelectionDialogOpenLink() {
    // The cast requires the stored value to be a DynamicLink, otherwise it throws
    // ClassCastException.
    return (DynamicLink) getProperty("tableSelectionDialogOpenLink");
  }  
  
  /**
   * Reconciliation data for the tables within a document.
   */
  public void setTableReconciliations(Object tableReconciliations) {
    setProperty("tableReconciliations", tableReconciliations);
  }

  @XmlElement(nillable=true, required=true)
  public Object getTableReconciliations() {
    return getProperty("tableReconciliations");
  }  
  
  /**
   * Where the component stores its data.
   * Valid types: Save
   */
  public void setSaveInto(List<String> saveInto) {
    setProperty("saveInto", saveInto);
  }

  @XmlElement(nillable=true, required=true)
  @XmlSchemaType(name = "Save", namespace = "http://www.talsatra.com/ae/types/2009")
  public List<String> getSaveInto() {
    return getListProperty("saveInto");
  }
  
  /**
   * Indicates whether this widget handles an AI skill or not.
   */
  public void setIsAiSkill(boolean isAiSkill) {
    setProperty("isAiSkill", isAiSkill);
  }

  public boolean isIsAiSkill() {
    // Read with false as the default value for the key, like isDisabled.
    return getProperty("isAiSkill", false);
  }  

  /**
   * The UUID of the AI skill.
   */
  public void setAiSkillUuid(String aiSkillUuid) {
    setProperty("aiSkillUuid", aiSkillUuid);
  }

  @XmlElement(required=true)
  public String getAiSkillUuid() {
    return getStringProperty("aiSkillUuid");
  }  

  @Override
  public int hashCode() {
    // Hashes the same fields, in the same order, that equals compares, which keeps equal widgets
    // at equal hash codes. The annotation mode contributes the rebuilt enum, not the stored
    // string.
    return hash(getActions(),
      isDisabled(),
      getDocumentLink(),
      getOcrData(),
      getCustomTableData(),
      getValue(),
      getTypeInfo(),
      getTooltipContent(),
      getAnnotationMode(),
      getSelectedTable(),
      getTableSelectionDialogOpenLink(),
      getTableReconciliations(),
      isIsAiSkill(),
      getAiSkillUuid());
  }

  @Override
  public boolean equals(Object o) {
    // The instanceof test runs before the identity shortcut, so null and unrelated types return
    // false at once; instances of subclasses pass it.
    if (!(o instanceof ReconcileDocumentWidget)) return false;
    if (this == o) return true;
    ReconcileDocumentWidget c = (ReconcileDocumentWidget) o;
    // Fields are compared pair by pair in declaration order, and the chain stops at the first
    // mismatch.
    return
      equal(getActions(), c.getActions())
      && equal(isDisabled(), c.isDisabled())      
      && equal(getDocumentLink(), c.getDocumentLink())
      && equal(getOcrData(), c.getOcrData())
      && equal(getCustomTableData(), c.getCustomTableData())
      && equal(getValue(), c.getValue())
      && equal(getTypeInfo(), c.getTypeInfo())
      && equal(getTooltipContent(), c.getTooltipContent())
      && equal(getAnnotationMode(), c.getAnnotationMode())
      && equal(getSelectedTable(), c.getSelectedTable())
      && equal(getTableSelectionDialogOpenLink(), c.getTableSelectionDialogOpenLink())
      && equal(getTableReconciliations(), c.getTableReconciliations())
      && equal(isIsAiSkill(), c.isIsAiSkill())
      && equal(getAiSkillUuid(), c.getAiSkillUuid());
  }

  @Override
  public <T> T create(IsTypedValue tv) {
      // Builds a new typed model for tv through CdtModelFactory, using this widget's datatype
      // provider; the result is returned as whatever T the caller expects.
      return CdtModelFactory.create(tv, getDatatypeProvider());
  }
}

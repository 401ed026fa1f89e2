/*
 * Models a search box component whose value, labels, nested dropdown, boolean switches, button
 * styling, save targets and actions live in the inherited property store under the key each getter
 * reads. Several getters carry @Override and answer the contracts of Component or the implemented
 * interfaces. One setting, workingIndicatorStyle, is not a stored property: it is read as an enum
 * from a foreign attribute and has no setter here. JAXB maps the bound getters in propOrder order
 * and builds instances through ObjectFactory, while equals and hashCode also take in the foreign
 * attribute.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasDisabled;
import com.torneno.core.expr.portable.cdt.ProducesValue;
import com.torneno.core.expr.portable.cdt.SearchBoxWidgetConstants;
import com.torneno.core.expr.portable.cdt.WorkingIndicatorStyle;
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

/**
 * propOrder lists twelve elements. workingIndicatorStyle is not among them, because it is read
 * through getEnumForeignAttribute instead of a property key.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "searchBoxWidget", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createSearchBoxWidget", name = "SearchBoxWidget", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
        "value",
        "placeholder",
        "searchButtonLabel",
        "clearIconLabel",
        "searchModeDropdown",
        "isDesigner",
        "hideSearchButton",
        "disabled",
        "searchButtonStyle",
        "searchButtonColor",
        "saveInto",
        "actions"})
public class SearchBoxWidget extends Component implements HasDisabled, ProducesValue<String>, HasPlaceholder, HasValue, HasWorkingIndicatorStyle {
  
  public SearchBoxWidget(TypedValue tv, ExtendedDataTypeProvider edtp) {
    super(tv, edtp);
  }

  public SearchBoxWidget(IsTypedValue itv, ExtendedDataTypeProvider edtp) {
    super(itv, edtp);
  }

  public SearchBoxWidget(ExtendedDataTypeProvider edtp) {
    // Resolves the widget datatype by its qualified-name constant before handing it to Component.
    super(edtp.getTypeByQualifiedName(SearchBoxWidgetConstants.QNAME), edtp);
  }

  protected SearchBoxWidget(Datatype dt, ExtendedDataTypeProvider edtp) {
    super(dt, edtp);
  }
  public void setValue(String value) {
    setProperty("value", value);
  }

  /** -1:1 */
  @Override
  public String getValue() {
    return getStringProperty("value");
  }

  public void setPlaceholder(String placeholder) {
    setProperty("placeholder", placeholder);
  }

  /** -1:1 */
  @Override
  public String getPlaceholder() {
    return getStringProperty("placeholder");
  }

  public void setSearchButtonLabel(String searchButtonLabel) {
    setProperty("searchButtonLabel", searchButtonLabel);
  }

  /** -1:1 */
  public String getSearchButtonLabel() {
    return getStringProperty("searchButtonLabel");
  }

  public void setClearIconLabel(String clearIconLabel) {
	    setProperty("clearIconLabel", clearIconLabel);
	  }

  /** -1:1 */
  public String getClearIconLabel() {
    return getStringProperty("clearIconLabel");
  }
  
  public void setSearchModeDropdown(DropdownField searchModeDropdown) {
	    setProperty("searchModeDropdown", searchModeDropdown);
	}

  /** -1:1 */
  public DropdownField getSearchModeDropdown() {
    // Casts the raw stored object to DropdownField, so an object of another class stored under
    // this key throws ClassCastException.
    return (DropdownField)getProperty("searchModeDropdown");
  }
  
  public void setIsDesigner(boolean isDesigner) {
    setProperty("isDesigner", isDesigner);
  }

  /** -1:1, default: false */
  public boolean isIsDesigner() {
    // Returns false when unset. The doubled "is" prefix pairs this getter with setIsDesigner for
    // the boolean property named isDesigner in propOrder.
    return (boolean) getProperty("isDesigner", false);
  }
  
  public void setHideSearchButton(boolean hideSearchButton) {
	    setProperty("hideSearchButton", hideSearchButton);
	}
  
  /** -1:1, default: false */
    public boolean isHideSearchButton() {
      // Returns false when no value is stored. The cast requires a stored Boolean.
      return (boolean) getProperty("hideSearchButton", false);
    }

  public void setDisabled(boolean disabled) {
    setProperty("disabled", disabled);
  }

  /** -1:1, default: false */
  @Override
  public boolean isDisabled() {
    // Returns false when no value is stored, and satisfies the HasDisabled contract through
    // @Override.
    return (boolean) getProperty("disabled", false);
  }
  
  public void setSearchButtonStyle(String searchButtonStyle) {
	    setProperty("searchButtonStyle", searchButtonStyle);
	  }

	  /** -1:1 */
	  @XmlElement(required = true)
	  public String getSearchButtonStyle() {
	    return getStringProperty("searchButtonStyle");
	  }
	  
  public void setSearchButtonColor(String searchButtonColor) {
	    setProperty("searchButtonColor", searchButtonColor);
	  }

	  /** -1:1 */
	  @XmlElement(required = true)
	  public String getSearchButtonColor() {
	    return getStringProperty("searchButtonColor");
	  }

  public void setSaveInto(List<String> saveInto) {
    setProperty("saveInto", saveInto);
  }

  /** -1:N */
  @Override
  @XmlElement(nillable = true)
  @XmlSchemaType(name = "Save", namespace = "http://www.talsatra.com/ae/types/2009")
  public List<String> getSaveInto() {
    return getListProperty("saveInto");
  }

  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }

  /** -1:N */
  @Override
  @XmlElement(nillable = false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  // This private form passes null as the default, so equals and hashCode compare the lookup result
  // with a null fallback rather than a caller's default.
  private WorkingIndicatorStyle getWorkingIndicatorStyle() {
    return getWorkingIndicatorStyle(null);
  }

  @Override
  public WorkingIndicatorStyle getWorkingIndicatorStyle(WorkingIndicatorStyle defaultVal) {
    // Reads the foreign attribute named workingIndicatorStyle and resolves it against all
    // WorkingIndicatorStyle constants, handing defaultVal to the inherited helper.
    return getEnumForeignAttribute("workingIndicatorStyle", defaultVal, WorkingIndicatorStyle.values());
  }

  @Override
public int hashCode() {
    // hashCode and equals read the same thirteen properties, including the foreign
    // workingIndicatorStyle attribute, so equal widgets always hash alike.
    return hash(getValue(), getPlaceholder(), getSearchButtonLabel(), getClearIconLabel(), getSearchModeDropdown(), isIsDesigner(), isHideSearchButton(), isDisabled(), getSearchButtonStyle(), getSearchButtonColor(), getSaveInto(), getActions(), getWorkingIndicatorStyle());
  }

  @Override
  public boolean equals(Object o) {
    // The type check comes first, so null and other classes return false before any of the
    // thirteen comparisons.
    if (!(o instanceof SearchBoxWidget)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    SearchBoxWidget that = (SearchBoxWidget) o;
    return equal(this.getValue(), that.getValue())
          && equal(this.getPlaceholder(), that.getPlaceholder())
          && equal(this.getSearchButtonLabel(), that.getSearchButtonLabel())
          && equal(this.getClearIconLabel(), that.getClearIconLabel())
          && equal(this.getSearchModeDropdown(), that.getSearchModeDropdown())
          && equal(this.isIsDesigner(), that.isIsDesigner())
          && equal(this.isHideSearchButton(), that.isHideSearchButton())
          && equal(this.isDisabled(), that.isDisabled())
          && equal(this.getSearchButtonStyle(), that.getSearchButtonStyle())
          && equal(this.getSearchButtonColor(), that.getSearchButtonColor())
          && equal(this.getSaveInto(), that.getSaveInto())
          && equal(this.getActions(), that.getActions())
          && equal(this.getWorkingIndicatorStyle(), that.getWorkingIndicatorStyle());
  }

  @Override
  public <T> T create(IsTypedValue itv) {
    // Delegates to CdtModelFactory with this widget's provider, with an unchecked cast to T.
    return (T)CdtModelFactory.create(itv, getDatatypeProvider());
  }

}

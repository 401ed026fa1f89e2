/*
 * Wraps a typed value as a tab button component whose label, icon, default flag, link, contents,
 * tooltips, disabled flag and secondary actions are kept in the inherited property store under
 * string keys. Each setter writes, and each getter reads, the key that matches its property name.
 * JAXB binds the class through those getter and setter pairs and writes elements in the propOrder
 * sequence, so renaming a property means changing the key string, the accessor pair and the
 * propOrder entry together. equals and hashCode read the same nine getters, and create builds new
 * values through CdtModelFactory with this widget's provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasDisabled;
import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.core.expr.portable.cdt.HasLink;
import com.torneno.core.expr.portable.cdt.TabButtonWidgetConstants;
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

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "tabButtonWidget", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = com.torneno.type.cdt.ObjectFactory.class, factoryMethod = "createTabButtonWidget",
    name = "TabButtonWidget", namespace = "http://www.talsatra.com/ae/types/2009",
    propOrder = {"label", "icon", "isDefault", "link", "contents", "tooltip", "browserTooltip", "disabled", "actions"})
public class TabButtonWidget extends Component
    implements HasDisabled, HasLabel, HasLink, HasContents, HasSecondaryActions, IsLayout {

  // Builds the widget over an existing TypedValue; the next constructor does the same for an
  // IsTypedValue wrapper, and both pass the provider on to Component unchanged.
  public TabButtonWidget(final TypedValue typedValue, final ExtendedDataTypeProvider datatypeProvider) {
    super(typedValue, datatypeProvider);
  }
  public TabButtonWidget(final IsTypedValue isTypedValue, final ExtendedDataTypeProvider datatypeProvider) {
    super(isTypedValue, datatypeProvider);
  }

  // Looks up the widget's datatype by the qualified name in TabButtonWidgetConstants, so the
  // provider must already know that type before an empty widget can be made.
  public TabButtonWidget(final ExtendedDataTypeProvider datatypeProvider) {
    super(datatypeProvider.getTypeByQualifiedName(TabButtonWidgetConstants.QNAME), datatypeProvider);
  }

  // Lets a subclass pass in its own datatype instead of the one looked up by qualified name.
  protected TabButtonWidget(Datatype datatype, ExtendedDataTypeProvider datatypeProvider) {
    super(datatype, datatypeProvider);
  }
    



  public void setLabel(final String label) {
    this.setProperty("label", label);
  }

  @Override
  public String getLabel() {
    return super.getStringProperty("label");
  }

  public void setIcon(final RichTextFontAwesomeIcon icon) {
    this.setProperty("icon", icon);
  }

  public RichTextFontAwesomeIcon getIcon() {
    return (RichTextFontAwesomeIcon)this.getProperty("icon");
  }

  public void setIsDefault(final boolean isDefault) {
    this.setProperty("isDefault", isDefault);
  }

  // Passes false as the fallback for the primitive result, so a widget whose default flag was
  // never set reads as not default.
  public boolean isIsDefault() {
    return super.getProperty("isDefault", false);
  }

  public void setLink(final Object link) {
    this.setProperty("link", link);
  }

  @Override
  public Object getLink() {
    return this.getProperty("link");
  }

  @Override
  public void setContents(final List<Object> contents) {
    this.setProperty("contents", contents);
  }

  // nillable = false tells JAXB not to emit an explicit nil element for the contents list.
  @XmlElement(nillable = false)
  @Override
  public List<Object> getContents() {
    return super.getListProperty("contents");
  }

  public void setTooltip(final String tooltip) {
    this.setProperty("tooltip", tooltip);
  }

  public String getTooltip() {
    return super.getStringProperty("tooltip");
  }

  public void setBrowserTooltip(final String browserTooltip) {
    this.setProperty("browserTooltip", browserTooltip);
  }

  public String getBrowserTooltip() {
    return super.getStringProperty("browserTooltip");
  }

  public void setDisabled(final boolean disabled) {
    this.setProperty("disabled", disabled);
  }

  @Override
  public boolean isDisabled() {
    // Uses the same false fallback as isIsDefault, so an unset disabled flag reads as enabled.
    return super.getProperty("disabled", false);
  }

  public void setActions(final List<Object> actions) {
    this.setProperty("actions", actions);
  }

  @XmlElement(nillable = false)
  @Override
  public List<Object> getActions() {
    return super.getListProperty("actions");
  }

  // Hashes exactly the nine values that equals compares, in propOrder sequence, so equal widgets
  // get equal hashes; a new property must be added here and in equals together.
  @Override
  public int hashCode() {
    return hash(this.getLabel(), this.getIcon(), this.isIsDefault(), this.getLink(), this.getContents(),
      this.getTooltip(), this.getBrowserTooltip(), this.isDisabled(), this.getActions());
  }

  @Override
  public boolean equals(final Object o) {
    // The instanceof test runs before the identity check, so null and objects of other classes
    // return false at once; instances of subclasses pass this test.
    if (!(o instanceof TabButtonWidget)) {
      return false;
    }

    if (this == o) {
      return true;
    }

    final TabButtonWidget tabButtonWidget = (TabButtonWidget) o;
    // Compares property by property through the getters, stopping at the first pair that differs;
    // since the getters apply their fallbacks, an unset flag equals an explicit false.
    return equal(this.getLabel(), tabButtonWidget.getLabel()) &&
      equal(this.getIcon(), tabButtonWidget.getIcon()) &&
      equal(this.isIsDefault(), tabButtonWidget.isIsDefault()) &&
      equal(this.getLink(), tabButtonWidget.getLink()) &&
      equal(this.getContents(), tabButtonWidget.getContents()) &&
      equal(this.getTooltip(), tabButtonWidget.getTooltip()) &&
      equal(this.getBrowserTooltip(), tabButtonWidget.getBrowserTooltip()) &&
      equal(this.isDisabled(), tabButtonWidget.isDisabled()) &&
      equal(this.getActions(), tabButtonWidget.getActions());
  }

  // Turns an IsTypedValue into its model object through CdtModelFactory, handing over this
  // widget's datatype provider so the new object shares it.
  @Override
  public <T> T create(IsTypedValue isTypedValue) {
    return CdtModelFactory.create(isTypedValue,this.getDatatypeProvider());
  }

}

/*
 * Describes a loading component that cycles through a list of carousel texts at an interval, with
 * alignment, foreground and background colours, and actions held as named properties in the
 * inherited Component store. getColor meets HasColor. The interval has two getters: a nullable one
 * hidden from XML that passes 2500 as its default, and a deprecated one bound to XML that turns
 * null into 0. equals and hashCode read the interval through the deprecated getter together with
 * the other getters.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ComponentAlign;
import com.torneno.core.expr.portable.cdt.CopilotLoadingWidgetConstants;
import com.torneno.core.expr.portable.cdt.HasColor;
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

// This class was generated from CopilotLoadingWidget
@XmlRootElement(name="copilotLoadingWidget",namespace="http://www.talsatra.com/ae/types/2009")
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name="CopilotLoadingWidget",factoryMethod="createCopilotLoadingWidget",factoryClass=ObjectFactory.class,namespace="http://www.talsatra.com/ae/types/2009",propOrder={"actions","align","carouselTextList","carouselInterval","color","backgroundColor"})
@Hidden
public class CopilotLoadingWidget extends Component implements HasColor {

  public CopilotLoadingWidget(TypedValue tv, ExtendedDataTypeProvider edtp) {
    super(tv, edtp);
  }

  /*Constructor for creating a new instance*/
  public CopilotLoadingWidget(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
    super(tv, edtp);
  }

  /*Constructor for creating a new empty instance*/
  public CopilotLoadingWidget(ExtendedDataTypeProvider edtp) {
    super(edtp.getTypeByQualifiedName(CopilotLoadingWidgetConstants.QNAME), edtp);
  }

  /*Protected constructor for use by sub classes*/
  protected CopilotLoadingWidget(Datatype datatype, ExtendedDataTypeProvider edtp) {
    super(datatype, edtp);
  }

  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }

  @Override
  @XmlElement(nillable=false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  public void setAlign(ComponentAlign align) {
    setProperty("align", (align != null ? align.name() : null));
  }

  @XmlElement(defaultValue="START")
  public ComponentAlign getAlign() {
    // START is passed as the fallback for an absent property, matching the XmlElement default. An
    // empty string maps to null, and an unknown name makes valueOf throw.
    String prop = getStringProperty("align", "START");
    return (isNullOrEmpty(prop)) ? null : ComponentAlign.valueOf(prop);
  }

  public void setCarouselTextList(List<String> carouselTextList) {
    setProperty("carouselTextList", carouselTextList);
  }

  @XmlElement(nillable=false)
  public List<String> getCarouselTextList() {
    return getListProperty("carouselTextList");
  }

  public void setCarouselInterval(Integer carouselInterval) {
    setProperty("carouselInterval", carouselInterval);
  }

  // XmlTransient keeps this getter out of the XML view, which uses getCarouselInterval instead.
  @XmlTransient()
  public Integer getCarouselInterval_Nullable() {
    // 2500 is the fallback for an absent property, matching the XmlElement default on the
    // deprecated getter. A stored Long 3000L is narrowed to 3000.
    Number prop = (Number) getProperty("carouselInterval", 2500);
    if (prop instanceof Integer) return (Integer) prop;
    return (Integer) prop.intValue();
  }

  @Deprecated()
  @XmlElement(defaultValue="2500")
  public Integer getCarouselInterval() {
    Integer nullable = getCarouselInterval_Nullable();
    // A null result becomes 0, so callers of this getter never see null. Any other value passes
    // through unchanged, for example 2500 stays 2500.
    return (nullable != null) ? nullable.intValue() : 0;
  }

  public void setColor(String color) {
    setProperty("color", color);
  }

  @Override
  public String getColor() {
    // Meets HasColor. The string is returned as stored and is not parsed or checked here.
    return getStringProperty("color");
  }

  public void setBackgroundColor(String backgroundColor) {
    setProperty("backgroundColor", backgroundColor);
  }

  public String getBackgroundColor() {
    // This is a plain property read and is not part of HasColor.
    return getStringProperty("backgroundColor");
  }

  @Override
  public int hashCode() {
    // The hash goes through the deprecated getter, so a null interval hashes the same as an
    // explicit 0.
    return hash(getActions(), getAlign(), getCarouselTextList(), getCarouselInterval(), getColor(), getBackgroundColor());
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof CopilotLoadingWidget)) {
        return false;
    }
    if (this == obj) {
        return true;
    }
    CopilotLoadingWidget rhs = (CopilotLoadingWidget)obj;
    
    // All six properties must match. The interval comparison sees 0 in place of null, so a null
    // interval equals an explicit 0.
    return equal(getActions(), rhs.getActions())
        && equal(getAlign(), rhs.getAlign())
        && equal(getCarouselTextList(), rhs.getCarouselTextList())
        && equal(getCarouselInterval(), rhs.getCarouselInterval())
        && equal(getColor(), rhs.getColor())
        && equal(getBackgroundColor(), rhs.getBackgroundColor());
    
  }

  @Override
  public <T> T create(IsTypedValue tv) {
    // Builds a model object for the given value through the shared factory with this component's
    // provider.
    return CdtModelFactory.create(tv, getDatatypeProvider());
  }

}

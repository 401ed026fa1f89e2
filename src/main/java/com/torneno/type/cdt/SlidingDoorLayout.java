/*
 * Wraps a typed value of the sliding door layout datatype as a Component and IsLayout. It holds a
 * rear pane and a front pane, each a ColumnLayout, plus a list of actions and a resizer context.
 * Properties are stored under their propOrder names, and the resizer context is kept as its enum
 * constant name. hashCode and equals cover just the four propOrder properties.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ResizerContext;
import com.torneno.core.expr.portable.cdt.SlidingDoorLayoutConstants;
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
@XmlRootElement(name="slidingDoorLayout", namespace="http://www.talsatra.com/ae/types/2009")
@XmlType(
    name="SlidingDoorLayout",
    namespace="http://www.talsatra.com/ae/types/2009",
    factoryClass=ObjectFactory.class,
    factoryMethod="createSlidingDoorLayout",
    propOrder={ "rearPane", "frontPane", "actions", "resizerContext" }
)
public class SlidingDoorLayout extends Component implements IsLayout {


  public SlidingDoorLayout(TypedValue typedValue, ExtendedDataTypeProvider xtdp) {
    super(typedValue, xtdp);
  }

  public SlidingDoorLayout(IsTypedValue typedValue, ExtendedDataTypeProvider xtdp) {
    super(typedValue, xtdp);
  }

  public SlidingDoorLayout(ExtendedDataTypeProvider xtdp) {
    super(xtdp.getTypeByQualifiedName(SlidingDoorLayoutConstants.QNAME), xtdp);
  }

  protected SlidingDoorLayout(Datatype astType, ExtendedDataTypeProvider xtdp) {
    super(astType, xtdp);
  }

  public void setRearPane(ColumnLayout rearPane) {
    setProperty("rearPane", rearPane);
  }

  @XmlElement(required=true)
  public ColumnLayout getRearPane() {
    // Casts the stored value to ColumnLayout, so a value of any other type fails with
    // ClassCastException.
    return (ColumnLayout)getProperty("rearPane");
  }

  public void setFrontPane(ColumnLayout frontPane) {
    setProperty("frontPane", frontPane);
  }

  @XmlElement(required=true)
  public ColumnLayout getFrontPane() {
    return (ColumnLayout)getProperty("frontPane");
  }

  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }

  @Override @XmlElement(nillable=false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  public void setResizerContext(ResizerContext resizerContext) {
    // Stores the constant's name, which getResizerContext turns back into the enum through
    // valueOf.
    setProperty("resizerContext", (resizerContext != null) ? resizerContext.name() : null);
  }

  @XmlElement(defaultValue="NONE")
  public ResizerContext getResizerContext() {
    // Falls back to the name of NONE, matching the annotation default. A null or empty string
    // yields null instead of reaching valueOf, which throws IllegalArgumentException for an
    // unknown name.
    String enumStr = getStringProperty("resizerContext", ResizerContext.NONE.name());
    return (isNullOrEmpty(enumStr)) ? null : ResizerContext.valueOf(enumStr);
  }

  // Read from the foreign attributes rather than the typed properties, so it is absent from
  // propOrder, hashCode and equals.
  public Boolean getHasTemplates() {
    return getBooleanForeignAttribute("hasTemplates");
  }

  @Override
  public int hashCode() {
    return hash(getRearPane(), getFrontPane(), getActions(), getResizerContext());
  }

  @Override
  public boolean equals(Object instance) {
    if (!(instance instanceof SlidingDoorLayout)) {
      return false;
    }

    if (this == instance) {
      return true;
    }

    SlidingDoorLayout that = (SlidingDoorLayout)instance;
    // Two layouts with the same panes, actions and resizer context are equal whatever hasTemplates
    // reports.
    return equal(getRearPane(), that.getRearPane())
       && equal(getFrontPane(), that.getFrontPane())
       && equal(getActions(), that.getActions())
       && equal(getResizerContext(), that.getResizerContext())
       ;
  }

  @Override
  public <T> T create(IsTypedValue typedValue) {
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }

}

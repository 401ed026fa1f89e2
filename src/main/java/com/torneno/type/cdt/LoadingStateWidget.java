/*
 * Models a component with an actions list, three integer dimensions and an animation type, each
 * stored as a named property in the Component superclass. Integers go in boxed and come back
 * through Number with a default of 0. The animation type is kept as its enum name and parsed back
 * on read. JAXB maps the five getter/setter pairs in propOrder sequence, and equals and hashCode
 * compare the same five getters.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.LoadingAnimationTypes;
import com.torneno.core.expr.portable.cdt.LoadingStateWidgetConstants;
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
 * Class representing the concrete type {@code LoadingStateWidget}.
 *
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "loadingStateWidget", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "LoadingStateWidget", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createLoadingStateWidget", propOrder = { "actions", "width", "height", "borderRadius", "animationType"})
public class LoadingStateWidget extends Component {

  public LoadingStateWidget(TypedValue tv, ExtendedDataTypeProvider datatypes) {
    super(tv, datatypes);
  }

  public LoadingStateWidget(IsTypedValue itv, ExtendedDataTypeProvider datatypes) {
    super(itv, datatypes);
  }

  public LoadingStateWidget(ExtendedDataTypeProvider datatypes) {
    // Resolves the datatype under LoadingStateWidgetConstants.QNAME in the given provider.
    super(datatypes.getTypeByQualifiedName(LoadingStateWidgetConstants.QNAME), datatypes);
  }

  protected LoadingStateWidget(Datatype datatype, ExtendedDataTypeProvider datatypes) {
    super(datatype, datatypes);
  }

  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }

  @Override
  @XmlElement(nillable = false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  public void setWidth(int width) {
    // The int is boxed on storage; getWidth reads it back as any Number, so other numeric types
    // stored under this key are also accepted.
    setProperty("width", width);
  }

  public int getWidth() {
    // Passes 0 as the fallback, then casts to Number and calls intValue. A stored Double 12.7
    // becomes 12. A non-numeric value throws ClassCastException.
    return ((Number) getProperty("width", 0)).intValue();
  }

  public void setHeight(int height) {
    setProperty("height", height);
  }

  public int getHeight() {
    return ((Number) getProperty("height", 0)).intValue();
  }

  public void setBorderRadius(int borderRadius) {
    setProperty("borderRadius", borderRadius);
  }

  public int getBorderRadius() {
    return ((Number) getProperty("borderRadius", 0)).intValue();
  }

  public void setAnimationType(LoadingAnimationTypes animationType) {
    // Stores the constant's name, or null for a null type, so getAnimationType must parse it back.
    setProperty("animationType", animationType != null ? animationType.name() : null);
  }

  @XmlElement(required = true)
  public LoadingAnimationTypes getAnimationType() {
    // No fallback is given, so a null or empty string yields null even though the element is
    // marked required. A name matching no LoadingAnimationTypes constant makes valueOf throw
    // IllegalArgumentException.
    String animationTypeStr = getStringProperty("animationType");
    return isNullOrEmpty(animationTypeStr) ? null : LoadingAnimationTypes.valueOf(animationTypeStr);
  }

  @Override
  public int hashCode() {
    // The int getters are autoboxed here and in the equal calls below; getAnimationType parses on
    // every call, so a bad stored name makes both methods throw.
    return hash(
        getActions(),
        getWidth(),
        getHeight(),
        getBorderRadius(),
        getAnimationType()
    );
  }

  @Override
  public boolean equals(Object obj) {
    if(!(obj instanceof LoadingStateWidget)) {
      return false;
    }
    if(this == obj) {
      return true;
    }
    LoadingStateWidget rhs = (LoadingStateWidget) obj;
    return equal(getActions(), rhs.getActions())
        && equal(getWidth(), rhs.getWidth())
        && equal(getHeight(), rhs.getHeight())
        && equal(getBorderRadius(), rhs.getBorderRadius())
        && equal(getAnimationType(), rhs.getAnimationType());
  }

  @Override
  public <T> T create(IsTypedValue val) {
    return CdtModelFactory.create(val, getDatatypeProvider());
  }

}

/*
 * Wraps a typed value as a progress-bar component. Its percentage, color, label flag, actions and
 * style live in the inherited property store under string keys. Each getter converts the stored
 * value back to a Java type, and the style enum is kept as its name string. equals and hashCode
 * are built from the same five getters, so two widgets match when every converted field matches.
 * create hands other typed values to CdtModelFactory with this widget's type provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasColor;
import com.torneno.core.expr.portable.cdt.ProgressBarStyle;
import com.torneno.core.expr.portable.cdt.ProgressBarWidgetConstants;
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
 * JAXB maps the class through its getter and setter pairs, and propOrder fixes the element order
 * when it marshals. Each name listed there must match a bean property name derived from the
 * accessors.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "progressBarWidget", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "ProgressBarWidget", propOrder = {
    "percentage",
    "color",
    "showProgressLabel",
    "actions",
    "style",
}, namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createProgressBarWidget")
public class ProgressBarWidget
    extends Component 
    implements HasColor
{

    public ProgressBarWidget(TypedValue typedValue, ExtendedDataTypeProvider edtProvider) {
        super(typedValue, edtProvider);
    }

    public ProgressBarWidget(IsTypedValue isTypedValue, ExtendedDataTypeProvider edtProvider) {
        super(isTypedValue, edtProvider);
    }

    // Looks up the progress-bar datatype by its qualified-name constant, so a caller needs only a
    // provider to build a new widget.
    public ProgressBarWidget(ExtendedDataTypeProvider edtProvider) {
        super(edtProvider.getTypeByQualifiedName(ProgressBarWidgetConstants.QNAME), edtProvider);
    }

    protected ProgressBarWidget(Datatype datatype, ExtendedDataTypeProvider edtProvider) {
        super(datatype, edtProvider);
    }

    public void setPercentage(int value) {
        setProperty("percentage", value);
    }

    public int getPercentage() {
        // Passes 0 as the default for the percentage lookup and narrows the returned number with
        // intValue.
        return getProperty("percentage", 0).intValue();
    }

    public void setColor(String value) {
        setProperty("color", value);
    }

    public String getColor() {
        return getStringProperty("color");
    }

    public void setShowProgressLabel(boolean value) {
        setProperty("showProgressLabel", value);
    }

    public boolean isShowProgressLabel() {
        // Passes false as the default for the label-flag lookup.
        return getProperty("showProgressLabel", false);
    }

    public void setActions(List<Object> value) {
        setProperty("actions", value);
    }

    @XmlElement(nillable = false)
    public List<Object> getActions() {
        return getListProperty("actions");
    }

    public void setStyle(ProgressBarStyle value) {
        // Stores the enum constant's name string rather than the constant itself, and stores null
        // when no style is given.
        setProperty("style", value != null ? value.name(): null);
    }

    public ProgressBarStyle getStyle() {
        String str = getStringProperty("style");
        // Reverses setStyle: when isNullOrEmpty accepts the stored string the style is null.
        // Otherwise valueOf maps the name back, and it throws IllegalArgumentException for a
        // string that is not a constant name.
        return isNullOrEmpty(str)? null: ProgressBarStyle.valueOf(str);
    }

    public int hashCode() {
        // Uses the same getters as equals, so widgets that compare equal also hash alike.
        return hash(getPercentage(), getColor(), isShowProgressLabel(), getActions(), getStyle());
    }

    public boolean equals(Object other) {
        if (!(other instanceof ProgressBarWidget)) {
            return false;
        }
        if (this == other) {
            return true;
        }
        ProgressBarWidget cast = ((ProgressBarWidget) other);
        return equal(getPercentage(), cast.getPercentage())&&equal(getColor(), cast.getColor())&&equal(isShowProgressLabel(), cast.isShowProgressLabel())&&equal(getActions(), cast.getActions())&&equal(getStyle(), cast.getStyle());
    }

    public<T >T create(IsTypedValue value) {
        return CdtModelFactory.create(value, getDatatypeProvider());
    }

}

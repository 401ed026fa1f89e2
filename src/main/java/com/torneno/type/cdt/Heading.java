/*
 * Wraps a typed value as a heading component whose fields live in the property store inherited
 * from Component, read and written by string keys. Each setter writes one key, storing an enum
 * choice as its constant name. Each getter reads that key back, turning a name into its enum
 * constant, and most styling keys get a fallback value. JAXB binds the getter/setter pairs as XML
 * elements in propOrder, and equals and hashCode both use the same ten getter results. Adding a
 * field therefore means matching the key string, the propOrder entry, both accessors, equals and
 * hashCode.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ComponentAlign;
import com.torneno.core.expr.portable.cdt.HasColor;
import com.torneno.core.expr.portable.cdt.HasLink;
import com.torneno.core.expr.portable.cdt.HeadingConstants;
import com.torneno.core.expr.portable.cdt.HeadingFontWeight;
import com.torneno.core.expr.portable.cdt.HeadingSize;
import com.torneno.core.expr.portable.cdt.HeadingTag;
import com.torneno.core.expr.portable.cdt.MarginBelow;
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
 * Each propOrder entry must match an accessor property name and the key used with setProperty.
 * When JAXB reads XML, it creates instances through ObjectFactory.createHeading.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(
    name = "heading",
    namespace = "http://www.talsatra.com/ae/types/2009"
)
@XmlType(
    name = "Heading",
    namespace = "http://www.talsatra.com/ae/types/2009",
    factoryClass = ObjectFactory.class,
    factoryMethod = "createHeading",
    propOrder = { "text", "size", "headingTag", "color", "fontWeight", "link", "actions", "align", "marginAbove", "marginBelow" }
)
public class Heading extends Component implements HasColor, HasLink, Formattable {
  public Heading(final TypedValue typedValue, final ExtendedDataTypeProvider datatypeProvider) {
    super(typedValue, datatypeProvider);
  }

  public Heading(final IsTypedValue isTypedValue, final ExtendedDataTypeProvider datatypeProvider) {
    super(isTypedValue, datatypeProvider);
  }

  public Heading(final ExtendedDataTypeProvider datatypeProvider) {
    // Looks up the heading datatype in the provider by its qualified name, so a new empty heading
    // still carries its type.
    super(datatypeProvider.getTypeByQualifiedName(HeadingConstants.QNAME), datatypeProvider);
  }

  protected Heading(final Datatype type, final ExtendedDataTypeProvider datatypeProvider) {
    super(type, datatypeProvider);
  }

  public void setText(String text) {
    setProperty("text", text);
  }

  public String getText() {
    return getStringProperty("text");
  }

  public void setSize(HeadingSize size) {
    // Stores the enum's constant name rather than the enum, and stores null when given null.
    setProperty("size", size != null ? size.name() : null);
  }

  @XmlElement(defaultValue = "MEDIUM_PLUS")
  public HeadingSize getSize() {
    // The two-argument lookup gets MEDIUM_PLUS's name as its fallback. A null or empty stored name
    // gives null. Any other name must match a HeadingSize constant exactly, or valueOf throws
    // IllegalArgumentException; a stored "medium", for example, fails.
    String size = getStringProperty("size", HeadingSize.MEDIUM_PLUS.name());
    return isNullOrEmpty(size) ? null : HeadingSize.valueOf(size);
  }

  public void setHeadingTag(HeadingTag headingTag) {
    setProperty("headingTag", headingTag != null ? headingTag.name() : null);
  }

  @XmlElement(defaultValue = "H3")
  public HeadingTag getHeadingTag() {
    // Decodes the same way as getSize, with H_3's constant name as the fallback.
    String headingTag = getStringProperty("headingTag", HeadingTag.H_3.name());
    return isNullOrEmpty(headingTag) ? null : HeadingTag.valueOf(headingTag);
  }

  public void setColor(String color) {
    setProperty("color", color);
  }

  @Override
  @XmlElement(defaultValue = "STANDARD")
  public String getColor() {
    // Color stays a free string with no enum check, and "STANDARD" is the fallback.
    return getStringProperty("color", "STANDARD");
  }

  public void setFontWeight(HeadingFontWeight fontWeight) {
    setProperty("fontWeight", fontWeight != null ? fontWeight.name() : null);
  }

  @XmlElement(defaultValue = "REGULAR")
  public HeadingFontWeight getFontWeight() {
    String fontWeight = getStringProperty("fontWeight", HeadingFontWeight.REGULAR.name());
    return isNullOrEmpty(fontWeight) ? null : HeadingFontWeight.valueOf(fontWeight);
  }

  public void setLink(Object link) {
    setProperty("link", link);
  }

  @Override
  public Object getLink() {
    // Returns the stored object as is, with no conversion.
    return getProperty("link");
  }

  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }

  @Override
  @XmlElement(nillable = false)
  public List<Object> getActions() {
    // Reads through the list accessor so the result is typed as a List, and the XML element is
    // marked non-nillable.
    return getListProperty("actions");
  }

  public void setAlign(ComponentAlign align) {
    setProperty("align", align != null ? align.name() : null);
  }

  @XmlElement(defaultValue = "START")
  public ComponentAlign getAlign() {
    String align = getStringProperty("align", ComponentAlign.START.name());
    return isNullOrEmpty(align) ? null : ComponentAlign.valueOf(align);
  }

  public void setMarginAbove(MarginBelow marginAbove) {
    setProperty("marginAbove", marginAbove != null ? marginAbove.name() : null);
  }

  @XmlElement(defaultValue = "NONE")
  public MarginBelow getMarginAbove() {
    // Margin above takes its values from the MarginBelow enum, with NONE as fallback; marginBelow
    // falls back to STANDARD instead.
    String marginAbove = getStringProperty("marginAbove", MarginBelow.NONE.name());
    return isNullOrEmpty(marginAbove) ? null : MarginBelow.valueOf(marginAbove);
  }

  public void setMarginBelow(MarginBelow marginBelow) {
    setProperty("marginBelow", marginBelow != null ? marginBelow.name() : null);
  }

  @XmlElement(defaultValue = "STANDARD")
  public MarginBelow getMarginBelow() {
    String marginBelow = getStringProperty("marginBelow", MarginBelow.STANDARD.name());
    return isNullOrEmpty(marginBelow) ? null : MarginBelow.valueOf(marginBelow);
  }

  @Override
  public int hashCode() {
    // Hashes the decoded getter results, the same fields that equals compares, so equal headings
    // produce equal hashes.
    return hash(getText(), getSize(), getHeadingTag(), getColor(), getFontWeight(), getLink(), getActions(),
            getAlign(), getMarginAbove(), getMarginBelow());
  }

  @Override
  public boolean equals(Object obj) {
    // The instanceof test runs first, so null returns false. It also accepts subclasses, which are
    // then compared on these same ten fields.
    if (!(obj instanceof Heading))
      return false;
    if (this == obj)
      return true;
    Heading other = (Heading) obj;
    return equal(getText(), other.getText()) && equal(getSize(), other.getSize()) &&
        equal(getHeadingTag(), other.getHeadingTag()) && equal(getColor(), other.getColor()) &&
        equal(getFontWeight(), other.getFontWeight()) && equal(getLink(), other.getLink()) &&
        equal(getActions(), other.getActions()) && equal(getAlign(), other.getAlign()) &&
        equal(getMarginAbove(), other.getMarginAbove()) && equal(getMarginBelow(), other.getMarginBelow());
  }

  @Override
  public <T> T create(IsTypedValue value) {
    // Delegates to CdtModelFactory with this heading's datatype provider. The result type T is
    // inferred at the call site and is not checked here.
    return CdtModelFactory.create(value, getDatatypeProvider());
  }
}

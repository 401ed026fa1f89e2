/*
 * Holds a feed item's image, title, link, details, timestamp and actions as named properties kept
 * by the Component superclass. Each setter writes one property by its string key and each getter
 * reads it back. JAXB reads and writes the item through these getter and setter pairs in propOrder
 * order, and builds new instances through the ObjectFactory method named in the type annotation.
 * hashCode and equals both go through the same six getters, so two items compare equal when every
 * property value matches.
 */
package com.torneno.type.cdt;

import com.torneno.common.xml.TimestampAdapter;
import com.torneno.core.expr.portable.cdt.FeedItemLayoutConstants;
import com.torneno.core.expr.portable.cdt.HasLink;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import java.sql.Timestamp;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * No constructor takes zero arguments, so JAXB makes instances through
 * ObjectFactory.createFeedItemLayout. The propOrder names must match the bean properties that
 * these getters expose.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(
    name = "FeedItemLayout",
    namespace = "http://www.talsatra.com/ae/types/2009",
    factoryClass = com.torneno.type.cdt.ObjectFactory.class,
    factoryMethod = "createFeedItemLayout",
    propOrder = { "image", "title", "link", "details", "timestamp", "actions" })
@XmlRootElement(name = "feedItemLayout", namespace = "http://www.talsatra.com/ae/types/2009")
public class FeedItemLayout extends Component implements HasLink, IsLayout {

  public FeedItemLayout(final TypedValue typedValue, final ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(typedValue, extendedDataTypeProvider);
  }

  public FeedItemLayout(final IsTypedValue typedValue, final ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(typedValue, extendedDataTypeProvider);
  }

  public FeedItemLayout(final ExtendedDataTypeProvider extendedDataTypeProvider) {
    // Looks up the FeedItemLayout datatype in the provider by its qualified name before calling
    // super, so a new, empty item still starts with its type set.
    super(extendedDataTypeProvider.getTypeByQualifiedName(FeedItemLayoutConstants.QNAME), extendedDataTypeProvider);
  }

  protected FeedItemLayout(final Datatype datatype, final ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(datatype, extendedDataTypeProvider);
  }

  public void setImage(final Object image) {
    setProperty("image", image);
  }

  public Object getImage() {
    return getProperty("image");
  }

  public void setTitle(final String title) {
    setProperty("title", title);
  }
  public String getTitle() {
    return getStringProperty("title");
  }

  public void setLink(final Object link) {
    setProperty("link", link);
  }

  @Override
  public Object getLink() {
    return getProperty("link");
  }

  public void setDetails(final String details) {
    setProperty("details", details);
  }

  public String getDetails() {
    return getStringProperty("details");
  }

  public void setTimestamp(final Timestamp timestamp) {
    setProperty("timestamp", timestamp);
  }

  // Written as an XML Schema dateTime through TimestampAdapter instead of as a raw Timestamp
  // object.
  @XmlElement()
  @XmlSchemaType(name="dateTime")
  @XmlJavaTypeAdapter(TimestampAdapter.class)
  public Timestamp getTimestamp() {
    // The cast throws ClassCastException if the stored value is neither null nor a Timestamp.
    return (Timestamp) getProperty("timestamp");
  }

  public void setActions(final List<Object> actions) {
    setProperty("actions", actions);
  }

  @Override
  @XmlElement(nillable = false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  @Override
  public int hashCode() {
    return hash(getImage(), getTitle(), getLink(), getDetails(), getTimestamp(), getActions());
  }

  @Override
  public boolean equals(Object obj) {
    // A null argument fails the instanceof test and returns false. The identity shortcut is
    // checked only after the type check.
    if(!(obj instanceof FeedItemLayout)) {
      return false;
    }

    if(this == obj) {
      return true;
    }

    FeedItemLayout mInst = (FeedItemLayout)obj;
    return equal(getImage(), mInst.getImage()) && equal(getTitle(), mInst.getTitle()) && equal(getLink(), mInst.getLink()) && equal(getDetails(), mInst.getDetails()) && equal(getTimestamp(), mInst.getTimestamp()) && equal(getActions(), mInst.getActions());
  }

  /**
   * Creates the CDT model object for the given typed value.
   */
  @Override
  public <T> T create(IsTypedValue input) {
    // Passes this item's own datatype provider, so the created object resolves types the same way
    // this one does.
    return CdtModelFactory.create(input, getDatatypeProvider());
  }
}

/*
 * Wraps a typed value as an image group component with four properties: images, isComments,
 * labelPosition and actions. Each setter and getter pair reads and writes the inherited property
 * store under the property's name as a string key. JAXB binds the class through these accessors in
 * propOrder sequence and builds new instances through the ObjectFactory method named in the
 * annotation. The label position enum is stored as its constant name and turned back into the enum
 * on read. equals and hashCode draw on the same four getters, and create hands conversion of
 * further values to CdtModelFactory with this object's datatype provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.LabelPosition;
import com.torneno.core.expr.portable.cdt.NewsEntryImageGroupConstants;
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

@XmlType(name = "NewsEntryImageGroup", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createNewsEntryImageGroup", propOrder = {"images", 
                                                                                                                                                           "isComments", 
                                                                                                                                                           "labelPosition", 
                                                                                                                                                           "actions"})
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "newsEntryImageGroup", namespace = "http://www.talsatra.com/ae/types/2009")
@Hidden
public class NewsEntryImageGroup extends Component {

  public NewsEntryImageGroup(TypedValue value, ExtendedDataTypeProvider dtProvider) {
    super(value, dtProvider);
  }

  public NewsEntryImageGroup(IsTypedValue value, ExtendedDataTypeProvider dtProvider) {
    super(value, dtProvider);
  }

  // Fetches the datatype registered under the NewsEntryImageGroupConstants qualified name, so an
  // empty group can be built from the provider alone.
  public NewsEntryImageGroup(ExtendedDataTypeProvider dtProvider) {
    super(dtProvider.getTypeByQualifiedName(NewsEntryImageGroupConstants.QNAME), dtProvider);
  }

  protected NewsEntryImageGroup(Datatype dt, ExtendedDataTypeProvider dtProvider) {
    super(dt, dtProvider);
  }

  public void setImages( List<Object> images ) {
    setProperty("images", images);
  }

  @XmlElement(required=false, nillable=true)
  public List<Object> getImages() {
    return getListProperty("images");
  }

  public void setIsComments( Boolean isComments ) {
    setProperty("isComments", isComments);
  }

  public Boolean isIsComments() {
    return (Boolean) getProperty("isComments");
  }

  public void setLabelPosition( LabelPosition labelPosition ) {
    // Stores the constant's name() string rather than the enum itself; a null argument is stored
    // as null instead of failing on name().
    setProperty("labelPosition", labelPosition != null ? labelPosition.name() : null);
  }

  @XmlElement(required=false, nillable=false, defaultValue="ABOVE")
  public LabelPosition getLabelPosition() {
    // ABOVE's name is passed as the default, the same value the annotation's defaultValue
    // declares. A null or empty string yields null, and a string that names no constant makes
    // valueOf throw IllegalArgumentException.
    String value = getStringProperty("labelPosition", LabelPosition.ABOVE.name());
    return isNullOrEmpty(value) ? null : LabelPosition.valueOf(value);
  }

  public void setActions( List<Object> actions ) {
    setProperty("actions", actions);
  }

  @Override
  @XmlElement(required=false, nillable=false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  @Override
  public int hashCode() {
    // Uses the same four getters as equals, so two groups that compare equal also hash alike.
    return hash(getImages(), isIsComments(), getLabelPosition(), getActions());
  }

  @Override
  public boolean equals(final Object obj) {
    // A null argument fails instanceof and returns false here, before the identity check runs.
    if (!(obj instanceof NewsEntryImageGroup)) {
      return false;
    }
    if (this == obj) {
      return true;
    }
    NewsEntryImageGroup other = (NewsEntryImageGroup) obj;
    return  equal(getImages(), other.getImages()) &&
            equal(isIsComments(), other.isIsComments()) &&
            equal(getLabelPosition(), other.getLabelPosition()) &&
            equal(getActions(), other.getActions());
  }

  @Override
  public <T> T create(IsTypedValue value) {
    // T is fixed by the caller's assignment and is not checked in this method.
    return CdtModelFactory.create(value, getDatatypeProvider());
  }

}

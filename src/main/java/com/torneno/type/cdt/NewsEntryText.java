/*
 * Models a text component with body text, a text type enum, a comment prefix and a list of
 * actions, all held in the inherited property store under string keys. JAXB serializes them in
 * propOrder sequence. Only commentPrefix and actions carry XmlElement settings; the two text
 * getters use JAXB defaults. The text type is stored as an enum name string and parsed back on
 * read. equals and hashCode share the same four getters, and create delegates conversion to
 * CdtModelFactory.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.NewsEntryTextConstants;
import com.torneno.core.expr.portable.cdt.NewsEntryTextType;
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

@XmlType(name = "NewsEntryText", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createNewsEntryText", propOrder = {"bodyText", 
                                                                                                                                                      "textType", 
                                                                                                                                                      "commentPrefix", 
                                                                                                                                                      "actions"})
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "newsEntryText", namespace = "http://www.talsatra.com/ae/types/2009")
@Hidden
public class NewsEntryText extends Component {

  public NewsEntryText(TypedValue value, ExtendedDataTypeProvider dtProvider) {
    super(value, dtProvider);
  }

  public NewsEntryText(IsTypedValue value, ExtendedDataTypeProvider dtProvider) {
    super(value, dtProvider);
  }

  public NewsEntryText(ExtendedDataTypeProvider dtProvider) {
    // Looks up the datatype under the NewsEntryTextConstants qualified name for building an empty
    // instance from the provider alone.
    super(dtProvider.getTypeByQualifiedName(NewsEntryTextConstants.QNAME), dtProvider);
  }

  protected NewsEntryText(Datatype dt, ExtendedDataTypeProvider dtProvider) {
    super(dt, dtProvider);
  }

  public void setBodyText( String bodyText ) {
    setProperty("bodyText", bodyText);
  }

  public String getBodyText() {
    return getStringProperty("bodyText");
  }

  public void setTextType( NewsEntryTextType textType ) {
    // Saves the constant's name string, and null is stored as null rather than failing on name().
    // getTextType parses this string back.
    setProperty("textType", textType != null ? textType.name() : null);
  }

  public NewsEntryTextType getTextType() {
    String value = getStringProperty("textType");
    // No default is passed here, so a null or empty stored string gives null. A string that
    // matches no NewsEntryTextType constant makes valueOf throw IllegalArgumentException.
    return isNullOrEmpty(value) ? null : NewsEntryTextType.valueOf(value);
  }

  public void setCommentPrefix( Object commentPrefix ) {
    // Typed as Object, so the compiler checks nothing, and callers of getCommentPrefix must cast
    // the result themselves.
    setProperty("commentPrefix", commentPrefix);
  }

  // Marked required and not nillable for JAXB, though the setter accepts null unchecked.
  @XmlElement(required=true, nillable=false)
  public Object getCommentPrefix() {
    return getProperty("commentPrefix");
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
    // Keep this argument list in step with equals; a property added to one but not the other would
    // let equal texts hash differently.
    return hash(getBodyText(), getTextType(), getCommentPrefix(), getActions());
  }

  @Override
  public boolean equals(final Object obj) {
    // A null argument fails instanceof, so equals(null) returns false.
    if (!(obj instanceof NewsEntryText)) {
      return false;
    }
    if (this == obj) {
      return true;
    }
    NewsEntryText other = (NewsEntryText) obj;
    return  equal(getBodyText(), other.getBodyText()) &&
            equal(getTextType(), other.getTextType()) &&
            equal(getCommentPrefix(), other.getCommentPrefix()) &&
            equal(getActions(), other.getActions());
  }

  @Override
  public <T> T create(IsTypedValue value) {
    return CdtModelFactory.create(value, getDatatypeProvider());
  }

}
